/*
 * Shows a paged ranking list under a RankHeadView header. Pull-to-refresh reloads page 1, and
 * LoadMoreAdapter asks for nextPage when the end is reached; both go through loadRank(). Each
 * answer is parsed into a SeeRank: its MyInfo goes to the header, and its TalentList rows go to
 * rankAdapter, with page 1 replacing earlier rows. Tapping a row opens TrystZoneActivity for that
 * item's id. Views bound in onCreateView are used from onActivityCreated on.
 */
package com.braritor.fragment;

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
import com.braritor.activity.TrystZoneActivity;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.adapter.RankAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.bean.SeeRank;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.master.model.TalentItem;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.ToastManager;
import com.braritor.views.RankHeadView;
import com.braritor.widget.VerticalListView;
import com.braritor.widget.VerticalRefreshLayout;

public class MasterSeeRankFragment extends BaseFragment {

    /**
     * Page numbering starts at 1; a response whose pageIndex equals this clears the list before
     * new rows are added.
     */
    private final int firstPage = 1;
    private final int pageSize = 20;
    @BindView(R.id.data_list)
    VerticalListView dataList;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.empty_view)
    View lvNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    RankAdapter rankAdapter;
    RankHeadView headView;
    private LoadMoreAdapter wrapperAdapter;
    private int extraId;
    private int activityId;
    private int nextPage;
    /**
     * Every seeRank answer arrives on this one listener, so the page it belongs to is read back
     * from the response's "pageIndex" parameter rather than tracked here.
     */
    OnRestCompletedListener completedListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            mPtrFrame.setRefreshing(false);
            // A positive error code toasts the server message for 3000 ms and completes loading
            // with false, leaving nextPage unchanged.
            if (response.getError() > 0) {
                ToastManager.getInstance().show("" + response.getMessage(), 3000L);
                wrapperAdapter.complete(false);
            } else {
                int pageIndex = Integer.parseInt(response.getParamByName("pageIndex"));
                if (pageIndex == firstPage) rankAdapter.removeAllData();
                SeeRank entries = JsonUtils.parseObject(response.getVal(), SeeRank.class);
                if (entries != null) {
                    // The header is refreshed from any page that carries MyInfo, not only from the
                    // first page.
                    if (entries.MyInfo != null) {
                        headView.loadData(entries.MyInfo);
                    }
                    // No rows ends loading with true and skips the nextPage update, though the
                    // header may already have changed above.
                    if (entries.TalentList == null || entries.TalentList.size() == 0) {
                        wrapperAdapter.complete(true);
                        return;
                    }
                    rankAdapter.addData(entries.TalentList);
                    nextPage = pageIndex + 1;
                    // Fewer rows than pageSize signals the last page: 12 rows give true, a full 20
                    // give false, and nextPage becomes pageIndex + 1.
                    wrapperAdapter.complete(entries.TalentList.size() < pageSize);
                }
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        nextPage = firstPage;
        tvNoData.setText("暂无景点排行，快来答题吧");

        extraId = getArguments().getInt("extra_id");
        activityId = getActivity().getIntent().getIntExtra("extra_activityid", 0);

        rankAdapter = new RankAdapter(getActivity());
        // Built in code with no attribute set, then added as the list header before the adapter is
        // attached.
        headView = new RankHeadView(getActivity(), null);
        dataList.addHeaderView(headView);
        wrapperAdapter = new LoadMoreAdapter(getActivity(), rankAdapter, endlessListener, R.layout.include_no_data);
        dataList.setAdapter(wrapperAdapter);

        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRank(firstPage);
            }
        });

        dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position counts the header; its item is null because it was added without data,
                // so header taps are ignored.
                TalentItem item = (TalentItem) parent.getAdapter().getItem(position);
                if (item != null) {
                    TrystZoneActivity.startTrystZoneActivity(getActivity(), item.id);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_see_rank, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void loadRank(int page) {
        // Sends extraId, the fixed value 1, the page, pageSize and activityId to seeRank, with the
        // result going to completedListener.
        getRestMethod().seeRank(extraId, 1, page, pageSize, activityId, completedListener);
    }

    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            loadRank(nextPage);
        }
    };

}
