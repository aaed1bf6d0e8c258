/*
 * Shows the aboriginal-help home page for one city and swaps in one of two content fragments based
 * on the server's answer. The city comes from JSON arguments when they exist, otherwise from the
 * default city. The same city is requested again on pull-to-refresh and replaced when a CityHolder
 * event carries a new one. A successful response puts AboriginesHasServiceFragment or
 * AboriginesNoServiceFragment into fl_container, depending on isHasAboriginals. Scrolling the
 * NestedScrollView, clamped to 0–230, drives the header's colours and status bar alpha through
 * setActionBarAlpha.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.CityActivity;
import com.braritor.event.CityHolder;
import com.braritor.base.BaseActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.AborigineHomePage;
import com.braritor.data.GlobalCity;
import com.braritor.data.LocationManager;
import com.braritor.net.response.RestResponse;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboriginesHomePageFragment extends BaseEventFragment{
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout pullToRefresh;
    @BindView(R.id.abo_location)
    TextView aboLocation;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.fl_status)
    FrameLayout flStatus;
    /**
     * The city used by every request. It changes only in onActivityCreated and onEvent, and
     * pull-to-refresh reads whatever value it holds at that moment.
     */
    GlobalCity city;

    /**
     * The city is stored as JSON under "extra_data". Having any arguments at all also hides the
     * location label and sends false as the first argument of
     * AboriginesHasServiceFragment.newInstance.
     */
    public static AboriginesHomePageFragment newInstance(GlobalCity city) {
        AboriginesHomePageFragment aboriginesHomePageFragment = new AboriginesHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_data", JsonUtils.toJSONString(city));
        aboriginesHomePageFragment.setArguments(bundle);
        return aboriginesHomePageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aborigines_home_page,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showProgress(true);
        // The default city is only a fallback, overwritten whenever arguments exist. If they exist
        // but lack "extra_data", the parsed value decides the result.
        city = CityManager.getInstance().getDefaultCity();
        if(getArguments() != null){
            city = JsonUtils.parseObject(getArguments().getString("extra_data"), GlobalCity.class);
        }
        // The label, which opens CityActivity, is shown only when the fragment was created without
        // arguments.
        aboLocation.setVisibility(getArguments() == null ? View.VISIBLE : View.GONE);

        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollByListView(scrollView);
            }
        });
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestServer(city);
            }
        });
        requestServer(city);
    }

    //请求数据，显示城市信息
    public void requestServer(GlobalCity city){
        // The label text is updated before the request, so it shows the new city even while
        // loading or if the request fails.
        aboLocation.setText(city.getCity());
        double lat = LocationManager.getInstance().getLat();
        double lng = LocationManager.getInstance().getLng();
        // The latitude and longitude are read fresh on every call, so each refresh sends the
        // current position with the city id.
        getRestMethod().aboriginalHelpHomePage(city.getId(),
                lat,
                lng,
                new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse response) {
                        // The refresh spinner is stopped and requestDone is called on both
                        // outcomes. A positive error code shows the server message and leaves the
                        // content untouched.
                        pullToRefresh.setRefreshing(false);
                        requestDone();
                        if (response.getError() > 0) {
                            showToast(response.getMessage());
                        } else {
                            // Scrolling to the top fires the scroll listener when the position
                            // changes. That sets alpha to 0, returning the header to its
                            // transparent, white-text state for the new content.
                            scrollView.scrollTo(0,0);
                            final AborigineHomePage homePage = JsonUtils.parseObject(response.getVal(), AborigineHomePage.class);
                            // The server flag picks the child fragment. Each success replaces
                            // whatever fragment was in fl_container.
                            if (homePage.isHasAboriginals()) {
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.fl_container, AboriginesHasServiceFragment.newInstance(getArguments() == null, city, homePage))
                                        .commit();
                            } else {
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.fl_container, AboriginesNoServiceFragment.newInstance(city, homePage.getNoAboriginals()))
                                        .commit();
                            }

                            showProgress(false);
                        }
                    }
                }
        );
    }

    /**
     * Runs on the main thread, so it may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolder cityHolder){
        // The new city is stored and reloaded only when it is non-null.
        if(cityHolder.getCity() != null) {
            city = cityHolder.getCity();
            requestServer(city);
        }
    }

    @OnClick(R.id.abo_location)
    public void clickLocation(View view){
        startActivity(new Intent(getActivity(), CityActivity.class));
    }

    /**
     * Clamps the scroll offset to 0–230 before using it as an alpha. For example, 400 becomes 230,
     * -10 becomes 0, and 120 stays 120.
     */
    public void scrollByListView(NestedScrollView scrollView){
        int scrollY = scrollView.getScrollY();
        if (scrollY > 230) {
            scrollY=230;
        }
        if (scrollY < 0) {
            scrollY = 0;
        }
        setActionBarAlpha(scrollY);
    }

    /**
     * Any nonzero alpha gives the blue arrow, blue text and the colour from
     * BaseActivity.getActionBarColor. Only 0 gives the white style and a transparent frame.
     */
    @Override
    public void setActionBarAlpha(int alpha) {
        int drawableId = R.drawable.ic_arrow_down_blue;
        if (alpha == 0) {
            drawableId = R.drawable.ic_homepage_title_arrow_donw;
        }
        DeviceUtil.setCompoundDrawables(aboLocation,drawableId,5);
        aboLocation.setTextColor(getResources().getColor(alpha == 0 ? R.color.white : R.color.color_28adfc));
        int actionBarColor = BaseActivity.getActionBarColor(alpha);
        // Scales the status bar opacity from the 0–255 input. A value of 115 gives about 0.45, and
        // the clamp at 230 means the highest is about 0.90.
        statusBar.setAlpha(alpha / 255f);
        flStatus.setBackgroundColor(alpha == 0 ? Color.TRANSPARENT : actionBarColor);
        flStatus.requestLayout();
    }
}
