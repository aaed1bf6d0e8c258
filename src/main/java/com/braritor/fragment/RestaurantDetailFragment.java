/*
 * Loads one restaurant by the intent's id and fills its name, address, company, HTML introduction,
 * top comment and package rows from an untyped fastjson object. A failed detail request hides the
 * scroll view and shows the empty view instead. Package rows are rebuilt in choose_layout on each
 * answer, and each row opens its package fragment by id. After a successful comment send, only the
 * top comment is fetched again, labelled with the name already on screen.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.TextureMapView;
import com.braritor.activity.CommentActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.TopComment;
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
 * 餐厅详情: the restaurant of the intent's "extra_id" (GetRestaurantDetails): its name, address,
 * company, introduction, top comment (whose 写评论 opens the restaurant's comment box) and packages;
 * a package opens RestaurantPackageFragment.
 */
public class RestaurantDetailFragment extends BaseEventFragment {

    TabViewPager live_image;
    TextView bus_location;
    WebView webView;
    GridLayout nearby_layout;
    TextView name;
    TextView nearby_title;
    NestedScrollView scrollView;
    View emptyView;
    ImageView bus_phone;
    LinearLayout choose_layout;
    LinearLayout more_layout;
    TextView more;
    TextureMapView novel_mapview;
    FrameLayout picLayout;
    LinearLayout cardLayout;
    LinearLayout otherLayout;
    TextView corpName;
    RecommendView recomment_view;

    /**
     * Read from the activity intent; used for the detail request, the top comment and the comment
     * writer.
     */
    String restaurantId;

    OnRestCompletedListener detailCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            if (response.getError() > 0) {
                LogUtil.d("code: " + response.getError() + " msg: " + response.getMessage());
                // On error the content is swapped for emptyView and no field is filled.
                scrollView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                return;
            }
            // Values are read by key, and getString gives null for a missing key, which leaves
            // that text empty.
            JSONObject detail = JSON.parseObject(response.getVal());
            name.setText(detail.getString("name"));
            bus_location.setText(detail.getString("address"));
            corpName.setText(detail.getString("corpName"));
            webView.loadDataWithBaseURL(null, detail.getString("introduce"), "text/html", "utf-8", null);
            // topComment is optional; when it is absent the comment view keeps what it showed
            // before.
            if (detail.getJSONObject("topComment") != null) {
                recomment_view.loadData(detail.getObject("topComment", TopComment.class), restaurantId, detail.getString("name"), 0);
            }
            // Cleared first so a repeated requestServer does not add duplicate rows.
            choose_layout.removeAllViews();
            JSONArray packages = detail.getJSONArray("packages");
            // The null check is part of the loop condition, so a missing packages array adds no
            // rows.
            for (int i = 0; packages != null && i < packages.size(); i++) {
                addPackage(packages.getJSONObject(i));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_restaurant_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("餐厅详情");
        restaurantId = getActivity().getIntent().getStringExtra("extra_id");
        recomment_view.setOnClickWriteComment(CommentActivity.writer(getActivity(), restaurantId));
        requestServer();
    }

    @Override
    public void requestServer() {
        getRestMethod().getRestaurantDetails(restaurantId, detailCallback);
    }

    /**
     * 写评论: the comment sent from this page's box shows in its top comment (getTopComment).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendReviewEvent event) {
        // Only sends with an error of zero or below trigger a fetch, and only the top comment is
        // fetched, not the whole detail.
        if (event.getError() <= 0) {
            getRestMethod().getTopComment(restaurantId, 0, new OnRestCompletedListener<RestResponse>() {
                @Override
                public void onCompleted(RestResponse response) {
                    requestDone();
                    TopComment top = response.getError() > 0 ? null : JsonUtils.parseObject(response.getVal(), TopComment.class);
                    if (top != null) {
                        // Uses the name currently on screen, which is empty text if the detail
                        // never loaded.
                        recomment_view.loadData(top, restaurantId, name.getText().toString(), 0);
                    }
                }
            });
        }
    }

    /**
     * 套餐一行: name and price; a tap opens the package.
     */
    private void addPackage(final JSONObject pack) {
        // Inflated with choose_layout as the parent for layout params but not attached yet;
        // addView below attaches it.
        View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_restaurant_package, choose_layout, false);
        ((TextView) row.findViewById(R.id.name)).setText(pack.getString("name"));
        ((TextView) row.findViewById(R.id.price)).setText(pack.getString("price"));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's listener keeps its own pack object, so each row opens the id of its
                // own package.
                toNewFragment(new RestaurantPackageFragment().newInstance(pack.getString("id")));
            }
        });
        choose_layout.addView(row);
    }
}
