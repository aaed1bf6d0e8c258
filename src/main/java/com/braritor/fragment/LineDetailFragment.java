/*
 * Fetches one travel line by the id from the host activity's intent and fills the page from the
 * JSON reply: text fields, two WebViews of HTML, and one row per package. Once the detail arrives,
 * it asks for the line's top comment, which needs the line's name. Tapping a package row records
 * its index and opens the line calendar. When a BeginTime event comes back on the main thread, the
 * recorded index and the picked day open the order screen. A SendReviewEvent without an error
 * refetches the whole detail.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.braritor.activity.CommentActivity;
import com.braritor.activity.LineCalendarActivity;
import com.braritor.activity.LineOrderActivity;
import com.braritor.base.BaseEventFragment;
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
 * 线路详情: the travel line of the intent's "extra_id" (GetLineDetail): name, subtitle, tags,
 * company, its packages, introduction and booking notes, and its top comment (getTopComment), whose
 * 写评论 opens the line's comment box; the tabs scroll to their section. A package opens its
 * calendar, and the day picked there opens the order form of that package.
 */
public class LineDetailFragment extends BaseEventFragment {

    NestedScrollView scrollView;
    TabViewPager liveImage;
    TextView hotelName;
    TextView nameText;
    TextView tagText;
    RadioGroup radio_group;
    LinearLayout introduce_layout;
    LinearLayout reserve_layout;
    GridLayout nearby_layout;
    TextView nearby_title;
    LinearLayout Package;
    View more;
    WebView introduce_web;
    WebView reserve_webview;
    FrameLayout picLayout;
    LinearLayout cardLayout;
    LinearLayout otherLayout;
    TextView corpName;
    RecommendView recomment_view;

    /**
     * Read from the intent in onActivityCreated, before the first request; every request and every
     * intent this page starts uses it.
     */
    String lineId;
    /** The package whose calendar this page opened, until its day comes back; -1 when none. */
    int calendarPosition = -1;

    /**
     * Runs for every getLineDetail reply, including the refetch after a review is sent, so it
     * rebuilds the package rows from scratch each time.
     */
    OnRestCompletedListener detailCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            // requestDone comes before the error check, so it runs for failed replies too.
            requestDone();
            if (response.getError() > 0) {
                LogUtil.d("code: " + response.getError() + " msg: " + response.getMessage());
                return;
            }
            // Fields missing from the JSON come back as null and show as empty text.
            JSONObject line = JSON.parseObject(response.getVal());
            hotelName.setText(line.getString("name"));
            nameText.setText(line.getString("subTitle"));
            tagText.setText(line.getString("tags"));
            corpName.setText(line.getString("corpName"));
            // With a null base URL, the HTML string is loaded as about:blank, with the given MIME
            // type and encoding.
            introduce_web.loadDataWithBaseURL(null, line.getString("introduce"), "text/html", "utf-8", null);
            reserve_webview.loadDataWithBaseURL(null, line.getString("reserveNotice"), "text/html", "utf-8", null);
            // Old rows are removed first, so a refetch does not add a second set.
            Package.removeAllViews();
            JSONArray packages = line.getJSONArray("packages");
            // A reply without a packages array adds no rows.
            for (int i = 0; packages != null && i < packages.size(); i++) {
                View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_restaurant_package, Package, false);
                ((TextView) row.findViewById(R.id.name)).setText(packages.getJSONObject(i).getString("name"));
                ((TextView) row.findViewById(R.id.price)).setText(packages.getJSONObject(i).getString("price"));
                // A final copy of the loop index is needed inside the listener. For example, the
                // third row records 2, which the calendar, and later the order screen, receive as
                // "position".
                final int position = i;
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calendarPosition = position;
                        Intent intent = new Intent(getActivity(), LineCalendarActivity.class);
                        intent.putExtra("extra_id", lineId);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
                Package.addView(row);
            }
            // Captured before the nested request, so the top-comment callback can pass the line's
            // name to the comment view.
            final String name = line.getString("name");
            // The top comment is requested only after the detail succeeds, so a failed detail
            // request also skips the comment.
            getRestMethod().getTopComment(lineId, 0, new OnRestCompletedListener<RestResponse>() {
                @Override
                public void onCompleted(RestResponse response) {
                    requestDone();
                    TopComment top = response.getError() > 0 ? null : JsonUtils.parseObject(response.getVal(), TopComment.class);
                    // A failed reply leaves the comment view as it was.
                    if (top != null) {
                        recomment_view.loadData(top, lineId, name, 0);
                    }
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_line_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("线路详情");
        lineId = getActivity().getIntent().getStringExtra("extra_id");
        // The write-comment action is bound to this line's id before the first request is sent.
        recomment_view.setOnClickWriteComment(CommentActivity.writer(getActivity(), lineId));
        requestServer();
    }

    @Override
    public void requestServer() {
        getRestMethod().getLineDetail(lineId, detailCallback);
    }

    /**
     * 写评论: the comment sent from this page's box shows in its top comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendReviewEvent event) {
        // A reply with an error above 0 is ignored. Otherwise the whole detail is refetched, which
        // also requests the top comment again.
        if (event.getError() <= 0) {
            requestServer();
        }
    }

    /**
     * 套餐 / 介绍 / 须知: scrolls to the section of the tab.
     */
    public void clickScroll(View clicked) {
        // Any button other than the package and introduction ones scrolls to the booking notes.
        View section = clicked.getId() == R.id.package_btn ? Package
                : clicked.getId() == R.id.introduce_btn ? introduce_layout : reserve_layout;
        scrollView.scrollTo(0, section.getTop());
    }

    /**
     * 填写订单: the day picked in the calendar this page opened (a day picked again from the order
     * form goes to that form only).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeginTime beginTime) {
        // With no recorded package (-1), the event is ignored.
        if (calendarPosition < 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), LineOrderActivity.class);
        intent.putExtra("extra_id", lineId);
        intent.putExtra("position", calendarPosition);
        intent.putExtra("begin", beginTime.getBegin());
        // Reset before starting the activity, so that a later BeginTime from the order screen's
        // calendar does not open a second order screen.
        calendarPosition = -1;
        startActivity(intent);
    }
}
