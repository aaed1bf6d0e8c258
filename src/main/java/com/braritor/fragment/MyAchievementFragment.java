/*
 * Shows the records returned by myArenaRecord: a header view with summary data above a paged list
 * of entries. Pull-to-refresh asks for page 1 and the load-more adapter asks for nextPage, and
 * both send their results to completedListener. That listener clears the list when page 1 comes
 * back, fills the header, appends the entries, moves nextPage forward and tells the load-more
 * adapter whether more pages remain. Tapping an entry opens a detail activity chosen by its Scale.
 * onActivityCreated relies on onCreateView having already bound the views.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.ScenicDetailsCountryActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.activity.ScenicSpotsDetailsActivity;
import com.braritor.adapter.AchievementAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.bean.Achievement;
import com.braritor.bean.AreanaRecordType;
import com.braritor.net.response.RestResponse;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.ToastManager;
import com.braritor.views.MyAchievementHeadView;
import com.braritor.widget.VerticalListView;
import com.braritor.widget.VerticalRefreshLayout;

/**
 * 我的战绩
 */
public class MyAchievementFragment extends BaseFragment {

    @BindView(R.id.data_list)
    VerticalListView dataList;

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.empty_view)
    View lvNoData;

    private LoadMoreAdapter endlessAdapter;

    /**
     * Pages are 1-based here. Any response whose pageIndex equals 1 clears the list before its
     * rows are appended.
     */
    private final int firstPage = 1;
    private final int pageSize = 20;
    /**
     * Set to firstPage in onActivityCreated and moved to page + 1 after each non-empty page. For
     * example, once page 1 arrives it becomes 2.
     */
    private int nextPage;

    AchievementAdapter achievementAdapter;
    MyAchievementHeadView headView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_achievement, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset so that a recreated view starts loading from page 1 again.
        nextPage = firstPage;
        tvNoData.setText("暂无战绩，赶快去挑战吧");

        achievementAdapter = new AchievementAdapter(getActivity());
        // The header is added before setAdapter. This makes the list wrap the adapter with a
        // header row at position 0, which shifts every entry position by one.
        headView = new MyAchievementHeadView(getActivity(), null);
        headView.setFocusable(true);
        dataList.addHeaderView(headView);
        // endlessListener is passed in here, and its onEndlessBegin loads nextPage.
        endlessAdapter = new LoadMoreAdapter(getActivity(), achievementAdapter, endlessListener, R.layout.include_no_data);
        dataList.setAdapter(endlessAdapter);

        dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parent.getAdapter() is the header-wrapping adapter, so positions include the
                // header. The header row's item is null, and the null check skips it.
                AreanaRecordType record = (AreanaRecordType) parent.getAdapter().getItem(position);
                if (record != null) {
                    // Scale 2 opens ScenicSpotsDetailsActivity, 3 opens ScenicSpotNewActivity, and
                    // 4, 5 and 6 open ScenicDetailsCountryActivity. Every case passes LocationId
                    // as "extra_id". Any other value does nothing.
                    switch (record.Scale) {
                        case 2:
                            startActivity(new Intent(getActivity(), ScenicSpotsDetailsActivity.class).putExtra("extra_id", record.LocationId));
                            break;
                        case 3:
                            startActivity(new Intent(getActivity(), ScenicSpotNewActivity.class).putExtra("extra_id", record.LocationId));
                            break;
                        case 4:
                            startActivity(new Intent(getActivity(), ScenicDetailsCountryActivity.class).putExtra("extra_id", record.LocationId));
                            break;
                        case 5:
                            startActivity(new Intent(getActivity(), ScenicDetailsCountryActivity.class).putExtra("extra_id", record.LocationId));
                            break;
                        case 6:
                            startActivity(new Intent(getActivity(), ScenicDetailsCountryActivity.class).putExtra("extra_id", record.LocationId));
                            break;
                    }
                }
            }
        });
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Always asks for page 1, so the response clears the list before it refills.
                // nextPage is reset only when that response arrives.
                requestMyAchievement(1);
            }
        });
    }

    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            // Asks for the page after the last one that returned rows.
            requestMyAchievement(nextPage);
        }
    };

    public void requestMyAchievement(int page) {
        // Every request uses the fixed page size of 20, and every reply goes to completedListener.
        getRestMethod().myArenaRecord(page, pageSize, completedListener);
    }

    OnRestCompletedListener completedListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            // Finishes the request and stops the refresh spinner on both success and error.
            requestDone();
            mPtrFrame.setRefreshing(false);
            // On an error the message shows for 3000 ms. complete(false) is the same value used
            // after a full page, so loading more is not ended.
            if (response.getError() > 0) {
                ToastManager.getInstance().show("" + response.getMessage(), 3000L);
                endlessAdapter.complete(false);
            } else {
                // The page number comes back from the request's pageIndex parameter rather than
                // from nextPage. If that parameter is missing or not numeric, parseInt throws.
                int page = Integer.parseInt(response.getParamByName("pageIndex"));
                if (page == firstPage) {
                    achievementAdapter.removeAllData();
                }
                // If parsing yields null, neither the header nor the load-more state is updated.
                Achievement achievement = JsonUtils.parseObject(response.getVal(), Achievement.class);
                if (achievement != null) {
                    headView.loadData(achievement);
                    if (achievement.TalentList != null && achievement.TalentList.size() != 0) {
                        achievementAdapter.addData(achievement.TalentList);
                        nextPage = page + 1;
                        // A short page is the last one. With pageSize 20, a page of 20 rows gives
                        // complete(false) and a page of 7 gives complete(true).
                        endlessAdapter.complete(achievement.TalentList.size() < pageSize);
                    } else {
                        // An empty or null list ends loading and leaves nextPage unchanged.
                        endlessAdapter.complete(true);
                    }
                }
            }
        }
    };
}
