/*
 * Shows local hosts for one city: a base-info request for that city fills a header and decides
 * whether a paged provider list is fetched, and the list then grows by pages of 20 as the user
 * scrolls to its end. The city id, the page index and the last base info are fields shared by the
 * click handlers, the refresh and endless-load callbacks and the event handlers. onActivityCreated
 * must run first, because it creates the adapters and the header that the response listeners use.
 * A city change or a pull-to-refresh resets the page index and restarts from the base-info
 * request, and the become-host button follows the logged-in user's host status.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.AccountSession;
import com.braritor.activity.AboriginApplyActivity;
import com.braritor.activity.AborigineExplainActivity;
import com.braritor.activity.AboriginalCityActivity;
import com.braritor.activity.AutochonDetailActivity;
import com.braritor.activity.CityActivity;
import com.braritor.adapter.AutochthonAdapter;
import com.braritor.adapter.EndlessEmptyAdapter;
import com.braritor.data.GlobalCity;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.AutochBaseInfo;
import com.braritor.bean.Autochon;
import com.braritor.event.AboriginalStatusEvent;
import com.braritor.event.CityChangeEvent;
import com.braritor.event.AboriginalAppliedEvent;
import com.braritor.upload.event.RestResult;
import com.braritor.listener.EndlessListener;
import com.braritor.manager.CityManager;
import com.braritor.manager.StatisticsManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtil2;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastUtil;
import com.braritor.views.AutochonHeadView;
import com.braritor.widget.VerticalListView;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

/**
 * 当地主人
 */

public class AutochthonFragment extends BaseEventFragment {

    /**
     * Layout shown instead of the header when the city has no providers or its base info can't be
     * parsed; each base-info response hides it first.
     */
    @BindView(R.id.lv_conscribe_aboriginal)
    RelativeLayout lvConscribeAboriginal;
    @BindView(R.id.tv_play_location)
    TextView tvLocation;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    VerticalListView listView;
    /**
     * Become-host button; its visibility follows the user's host status and is also passed on to
     * the explanation screen.
     */
    @BindView(R.id.iv_becomeAboriginal)
    ImageView ivBecomeAboriginal;
    /**
     * Holds the provider rows; loadMoreAdapter wraps it, calls endlessListener at the list end,
     * and gets complete(true) when the last page is reached (empty or shorter than pageSize) and
     * complete(false) otherwise.
     */
    private AutochthonAdapter adapter;
    private EndlessEmptyAdapter loadMoreAdapter;
    /**
     * City whose hosts are shown; taken from the default city, then from each CityChangeEvent, and
     * sent with every request.
     */
    int cityId;
    private final int pageStart = 0;
    private final int pageSize = 20;
    /**
     * Next page for the endless loader, reset to pageStart on refresh or city change. Example:
     * after page 0 arrives with 20 items it becomes 1, so the next scroll to the end requests page
     * 1.
     */
    private int pageIndex;
    private AutochonHeadView headView;

    /**
     * Last parsed base info; its apply and about links gate two of the click handlers, and it
     * stays null until a base-info response parses.
     */
    private AutochBaseInfo baseInfo;

    public AutochthonFragment() {
    }

    @OnClick(R.id.tv_play_location)
    public void clickLocation(View v) {
        StatisticsManager.umengSocialKeyEvent(getActivity(), "ChangeCity", null);
        startActivity(new Intent(getActivity(), CityActivity.class));
    }

    /**
     * Does nothing for a logged-out user, before base info with an apply link has loaded, or when
     * the user detail is null. A user already marked as host gets a toast and the button is hidden
     * instead of opening the apply screen.
     */
    @OnClick(R.id.iv_becomeAboriginal)
    public void clickIvBecomeAboriginal(View v) {
        if (!AccountSession.isLogin(getActivity())) {
            return;
        }

        if (baseInfo == null || TextUtils.isEmpty(baseInfo.getApplyURL())) {
            return;
        }
        StatisticsManager.umengSocialKeyEvent(getActivity(), "AHS1", null);
        if (AccountSession.getCurrentUserDetail(getActivity()) != null) {
            if (AccountSession.getCurrentUserDetail(getActivity()).getIsAboriginal()) {
                showToast("您已申请过土著，不可重复申请");
                ivBecomeAboriginal.setVisibility(View.GONE);
            } else {
                startActivity(new Intent(getActivity(), AboriginApplyActivity.class));
            }
        }
    }

    /**
     * Opens the explanation screen only once base info has an about link, passing the become-host
     * button's visibility value under extra_id.
     */
    @OnClick(R.id.know_aboriginal)
    public void clickTvKnowAboriginal(View v) {
        if (baseInfo == null || TextUtils.isEmpty(baseInfo.getAboutURL())) {
            return;
        }
        StatisticsManager.umengSocialKeyEvent(getActivity(), "AHS3", null);
        Intent intent = new Intent(getActivity(), AborigineExplainActivity.class);
        intent.putExtra("extra_id", ivBecomeAboriginal.getVisibility());
        startActivity(intent);
    }

    @OnClick(R.id.tv_see_othercity)
    public void clickTvSeeOtherCity(View v) {
        StatisticsManager.umengSocialKeyEvent(getActivity(), "AHS2", null);
        startActivity(new Intent(getActivity(), AboriginalCityActivity.class));
    }

    /**
     * Binds the annotated fields and click handlers to the inflated layout; adapters and listeners
     * are set up later, in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_autochthon, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageIndex = pageStart;
        cityId = CityManager.getInstance().getDefaultCity().getId();
        String city = CityManager.getInstance().getDefaultCity().getCity();
        tvLocation.setText(city);
        adapter = new AutochthonAdapter(getActivity());
        // addHeaderView runs before setAdapter, which older ListView versions require.
        headView = new AutochonHeadView(getActivity(), null);
        listView.addHeaderView(headView);
        loadMoreAdapter = new EndlessEmptyAdapter(getActivity(), adapter, endlessListener, false);
        listView.setAdapter(loadMoreAdapter);
        // Pull-to-refresh goes back to page 0 and reloads the base info, whose listener then
        // reloads the provider list.
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = pageStart;
                loadAboriginalInfo(cityId);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the parent's adapter count the header; a header tap yields null
                // from getItem and is skipped.
                Autochon autochon = (Autochon) parent.getAdapter().getItem(position);
                if (autochon != null) {
                    startActivity(new Intent(getActivity(), AutochonDetailActivity.class).putExtra("extra_url", autochon.url));
                }
            }
        });
        // Loads the default city, then sets the button state for the current user.
        loadAboriginalInfo(cityId);
        initAboriginalStatus();
    }

    /**
     * A hidden fragment gets no resume call when it is shown again, so the button state is
     * rechecked each time it becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initAboriginalStatus();
        }
    }

    /**
     * Shows the button to logged-out users and to users not marked as hosts, and hides it for
     * hosts; a logged-in user with no loaded detail leaves it unchanged.
     */
    public void initAboriginalStatus() {
        if (!AccountSession.isLogin()) {
            ivBecomeAboriginal.setVisibility(View.VISIBLE);
        } else {
            if (AccountSession.getCurrentUserDetail(getActivity()) != null) {
                if (AccountSession.getCurrentUserDetail(getActivity()).getIsAboriginal()) {
                    ivBecomeAboriginal.setVisibility(View.GONE);
                } else {
                    ivBecomeAboriginal.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Only the base info is requested here; its listener decides whether the provider list
     * follows.
     */
    private void loadAboriginalInfo(int cityId) {
        getRestMethod().getAboriginalHelpBaseInfo(cityId, baseInfoListener);
    }

    /**
     * providerListListener reads the page back from the response's pageIndex parameter, not from
     * the field.
     */
    private void loadProviderList(int start) {
        LogUtil.d("pageIndex: " + start);
        getRestMethod().getAHProviderList(cityId, start, pageSize, providerListListener);
    }

    /**
     * Handles the base-info response: an error stops the spinner and shows the server message. A
     * provider count of zero or below clears the list, ends paging, hides the header and shows the
     * no-host layout; otherwise the header is filled and page 0 is requested, and that reply stops
     * the spinner.
     */
    OnRestCompletedListener baseInfoListener = new OnRestCompletedListener<RestResult>() {

        @Override
        public void onCompleted(RestResult result) {
            requestDone();
            lvConscribeAboriginal.setVisibility(View.GONE);
            if (result.getError() > 0) {
                mPtrFrame.setRefreshing(false);
                ToastUtil.getInstance().show(result.getMessage(), 3000);
            } else {
                baseInfo = JsonUtil2.parseObject(result.getVal(), AutochBaseInfo.class);
                LogUtil.d("info: " + baseInfo);
                LogUtil.d("json: " + JsonUtil2.toJSONString(baseInfo));
                if (baseInfo != null) {
                    if (baseInfo.getProviderCount() <= 0) {
                        mPtrFrame.setRefreshing(false);
                        adapter.removeAllData();
                        loadMoreAdapter.complete(true);
                        headView.setVisibility(View.GONE);
                        lvConscribeAboriginal.setVisibility(View.VISIBLE);
                    } else {
                        headView.setVisibility(View.VISIBLE);
                        headView.loadData(baseInfo, cityId);
                        loadProviderList(pageStart);
                    }
                } else {
                    mPtrFrame.setRefreshing(false);
                    lvConscribeAboriginal.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    OnRestCompletedListener providerListListener = new OnRestCompletedListener<RestResult>() {
        @Override
        public void onCompleted(RestResult result) {
            requestDone();
            // The refresh spinner is stopped here by a provider-list response, or by the base-info
            // response when no provider request follows.
            mPtrFrame.setRefreshing(false);
            if (result.getError() > 0) {
                loadMoreAdapter.complete(false);
            } else {
                // Page 0 clears the old rows before adding, so a refresh replaces the list instead
                // of appending to it.
                int pageIndex = Integer.parseInt(result.getParamByName("pageIndex"));
                if (pageIndex == pageStart) {
                    adapter.removeAllData();
                }
                List<Autochon> data = JsonUtil2.parseArray(result.getVal(), Autochon.class);
                LogUtil.d("data: " + data);
                LogUtil.d("pageIndex: " + AutochthonFragment.this.pageIndex);
                // An empty or unparsable page ends paging without moving pageIndex.
                if (data == null || data == null || data.size() == 0) {
                    loadMoreAdapter.complete(true);
                    return;
                }
                adapter.addData(data);
                // Writes the outer field, since the local pageIndex shadows it. Example: a reply
                // for page 2 with 20 items sets the next page to 3 and keeps loading open, while
                // one with 7 items ends it.
                AutochthonFragment.this.pageIndex = pageIndex + 1;
                if (data.size() < pageSize) {
                    loadMoreAdapter.complete(true);
                } else {
                    loadMoreAdapter.complete(false);
                }
            }
        }
    };

    /**
     * Called at the end of the list; requests the page held in pageIndex for the current city.
     */
    private EndlessListener endlessListener = new EndlessListener() {
        @Override
        public void onEndlessBegin() {
            loadProviderList(pageIndex);
        }
    };

    /**
     * Switches to the picked city: updates the label, restarts at page 0 and reloads base info. A
     * null city is ignored.
     */
    public void onEvent(CityChangeEvent e) {
        GlobalCity city = e.getCity();
        if (city != null) {
            this.cityId = city.getId();
            tvLocation.setText(city.getCity());
            pageIndex = pageStart;
            loadAboriginalInfo(this.cityId);
        }
    }

    public void onEvent(AboriginalStatusEvent e) {
        initAboriginalStatus();

    }

    /**
     * Hides the button directly, whatever the user detail currently says.
     */
    public void onEvent(AboriginalAppliedEvent e) {
        ivBecomeAboriginal.setVisibility(View.GONE);
    }

}
