/*
 * Shows one play's detail page and turns package taps into a calendar-then-order flow.
 * onActivityCreated reads the play id from the activity intent, sets up the comment button and the
 * package list, and then calls requestServer. detailCallback fills the views and chains a
 * top-comment request for the same id. Tapping an unsold package or the submit button stores its
 * position in calendarPosition and opens the calendar. The BeginTime event that comes back uses
 * that position once to open the order form, and a successful SendReviewEvent runs requestServer
 * again.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.braritor.activity.CommentActivity;
import com.braritor.activity.NewnessOrderActivity;
import com.braritor.activity.NovelCalendarActivity;
import com.braritor.adapter.PackageListAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.NewnessPlays;
import com.braritor.bean.TopComment;
import com.braritor.event.BeginTime;
import com.braritor.net.event.review.SendReviewEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.RecommendView;
import com.braritor.widget.TabViewPager;
import com.priralor.okrest.OnRestCompletedListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新奇玩法详情: the play of the intent's "extra_id" (GetnovelPlayDetail): title, prices, description
 * and packages, and its top comment (getTopComment), whose 写评论 opens the play's comment box. A
 * package (or 立即预订, the first one) opens its calendar; the day picked there opens the order
 * form of that package.
 */
public class NewnessPlayDetailsFragment extends BaseEventFragment {

    TabViewPager liveImage;
    TextView timeText;
    TextView tvSign;
    TextView price;
    LinearLayout details;
    TextView hotelFic;
    GridLayout liveGridlayout;
    NestedScrollView scrollView;
    GridLayout nearby_layout;
    TextView nearby_title;
    TextureMapView novel_mapview;
    TextView novel_tag;
    TextView hotelName;
    WebView webView;
    TextView retailprice;
    FrameLayout imageLayout;
    LinearLayout cardLayout;
    LinearLayout otherLayout;
    LinearLayout btnLayout;
    ListView packageListView;
    View package_layout;
    TextView tvLabel;
    TextView novelArrowDown;
    RecommendView recomment_view;
    TextView submit;

    /**
     * Read from the activity intent in onActivityCreated; every request and every launched intent
     * here passes it as extra_id.
     */
    String playId;
    /**
     * Null until the first detail answer parses; clickSubmit and onClick check for that before
     * reading it.
     */
    NewnessPlays play;
    PackageListAdapter packageAdapter;
    /** The package whose calendar this page opened, until its day comes back; -1 when none. */
    int calendarPosition = -1;

    /**
     * Runs once per requestServer call. On an error code above zero it only logs and leaves the
     * views as they were; otherwise it replaces play, refills the page and then asks for the top
     * comment.
     */
    OnRestCompletedListener detailCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            // Called before the error check so it runs on both the error and the success path.
            requestDone();
            if (response.getError() > 0) {
                LogUtil.d("code: " + response.getError() + " msg: " + response.getMessage());
                return;
            }
            play = JsonUtils.parseObject(response.getVal(), NewnessPlays.class);
            hotelName.setText(play.getTitle());
            price.setText(play.getPrice());
            retailprice.setText(play.getRetailPrice());
            webView.loadDataWithBaseURL(null, play.getDetails(), "text/html", "utf-8", null);
            packageAdapter.setData(play.getPackageList());
            // Held in a final local so the nested callback labels the comment with this answer's
            // title, even if a later refresh replaces play.
            final String title = play.getTitle();
            getRestMethod().getTopComment(playId, 0, new OnRestCompletedListener<RestResponse>() {
                @Override
                public void onCompleted(RestResponse response) {
                    requestDone();
                    // An error answer is handled like having no comment, so the comment view keeps
                    // what it showed before.
                    TopComment top = response.getError() > 0 ? null : JsonUtils.parseObject(response.getVal(), TopComment.class);
                    if (top != null) {
                        recomment_view.loadData(top, playId, title, 0);
                    }
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newness_play_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("新奇玩法");
        // This must come before the lines below, because both the comment writer and requestServer
        // take playId.
        playId = getActivity().getIntent().getStringExtra("extra_id");
        recomment_view.setOnClickWriteComment(CommentActivity.writer(getActivity(), playId));
        packageAdapter = new PackageListAdapter(getActivity());
        packageListView.setAdapter(packageAdapter);
        packageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sold-out packages ignore taps. The list index is passed on as "position" to the
                // calendar and then to the order screen.
                if (!packageAdapter.getItem(position).getIsSoldOut()) {
                    openCalendar(position);
                }
            }
        });
        requestServer();
    }

    @Override
    public void requestServer() {
        getRestMethod().getnovelPlayDetail(playId, detailCallback);
    }

    /**
     * 套餐日历: the daily prices of one package, where the day is picked.
     */
    private void openCalendar(int position) {
        // Stored before the activity starts so the BeginTime answer can tell which package the
        // picked day belongs to.
        calendarPosition = position;
        Intent intent = new Intent(getActivity(), NovelCalendarActivity.class);
        intent.putExtra("extra_id", playId);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * 填写订单: the day picked in the calendar this page opened (a day picked again from the order
     * form goes to that form only).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeginTime beginTime) {
        // With no calendar pending from this page the event is ignored, so days picked elsewhere
        // open no order form here.
        if (calendarPosition < 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), NewnessOrderActivity.class);
        intent.putExtra("extra_id", playId);
        intent.putExtra("position", calendarPosition);
        intent.putExtra("begin", beginTime.getBegin());
        // Reset so one pending position leads to exactly one order form.
        calendarPosition = -1;
        startActivity(intent);
    }

    /**
     * 写评论: the comment sent from this page's box shows in its top comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendReviewEvent event) {
        // Error codes above zero are ignored. Zero or less reloads the whole detail, and that
        // reload also fetches the top comment again.
        if (event.getError() <= 0) {
            requestServer();
        }
    }

    /**
     * 展开或收起玩法介绍
     */
    public void clickMore(View v) {
        // Switches between VISIBLE and GONE; a view that is INVISIBLE becomes VISIBLE.
        webView.setVisibility(webView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * 展开或收起套餐
     */
    public void clickPackageLayout(View v) {
        packageListView.setVisibility(packageListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * 立即预订: the first package.
     */
    public void clickSubmit(View v) {
        // Before the detail has arrived, or when the package list is empty, the tap does nothing.
        if (play != null && play.getPackageList() != null && play.getPackageList().size() > 0) {
            openCalendar(0);
        }
    }

    /**
     * 联系客服
     */
    public void onClick() {
        if (play != null && !TextUtils.isEmpty(play.getPhone())) {
            // ACTION_DIAL only puts the number into the dialer and the user still places the call,
            // so no call permission is involved.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + play.getPhone())));
        }
    }
}
