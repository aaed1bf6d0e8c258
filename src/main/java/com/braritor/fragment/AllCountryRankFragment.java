/*
 * Shows an activity's nationwide ranking: a header view with the user's own entry above a paged
 * list of talents, with pull-to-refresh and load-more. The activity id comes from the host intent,
 * and every page request goes through loadRank. One shared requestListener handles all replies: it
 * resets on page 1, fills the header, appends rows and advances nextPage. Tapping a row opens that
 * user's zone screen.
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
import com.braritor.adapter.RankAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.bean.SeeRank;
import com.braritor.net.response.RestResponse;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.master.model.TalentItem;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastManager;
import com.braritor.util.JsonUtils;
import com.braritor.views.RankHeadView;
import com.braritor.widget.VerticalListView;
import com.braritor.widget.VerticalRefreshLayout;

/**
 * 活动全国排名 fragment
 */
public class AllCountryRankFragment extends BaseFragment {

    RankAdapter rankAdapter;
    @BindView(R.id.data_list)
    VerticalListView dataList;
    @BindView(R.id.empty_view)
    View lvNoData;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private EndlessBeginListener endlessListener;
    private LoadMoreAdapter endlessAdapter;
    private int nextPage;
    RankHeadView headView;
    private int activityId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_allcountry_rank, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing extra gives activity id 0.
        activityId = getActivity().getIntent().getIntExtra("extra_activityid", 0);

        nextPage = startPage;
        tvNoData.setText("暂无排名，赶快去答题吧");
        rankAdapter = new RankAdapter(getActivity());
        headView = new RankHeadView(getActivity(), null);
        // The header is added before setAdapter, as ListView on older Android versions requires;
        // the list then counts it as position 0.
        dataList.addHeaderView(headView);
        endlessListener = new EndlessBeginListener() {
            @Override
            public void onEndlessBegin() {
                loadRank(nextPage);
            }
        };

        endlessAdapter = new LoadMoreAdapter(getActivity(), rankAdapter, endlessListener, R.layout.include_no_data);
        dataList.setAdapter(endlessAdapter);


        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRank(startPage);
            }
        });

        dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include the header, so the list's own wrapping adapter is queried; the
                // header was added without data, so its row returns null and the check skips it.
                final TalentItem info = (TalentItem) parent.getAdapter().getItem(position);
                if (info != null) {
                    TrystZoneActivity.startTrystZoneActivity(getActivity(), info.userId);
                }
            }
        });

    }

    private final int startPage = 1;
    private final int pageSize = 20;

    private void loadRank(int pageIndex) {
        // The 0 and 2 go unchanged with every page; only pageIndex differs between refresh and
        // load-more.
        getRestMethod().seeRank(0, 2, pageIndex, pageSize, activityId, requestListener);
    }

    /**
     * Created with the fragment, so one listener serves every request; it reads the page from the
     * reply's pageIndex param, not from nextPage.
     */
    OnRestCompletedListener requestListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            mPtrFrame.setRefreshing(false);

            // On an error the message is toasted for 3000 ms and load-more stays open (false).
            if (response.getError() > 0) {
                ToastManager.getInstance().show("" + response.getMessage(), 3000L);
                endlessAdapter.complete(false);
                return;
            }

            int pageIndex = Integer.parseInt(response.getParamByName("pageIndex"));
            if (pageIndex == 1) {
                rankAdapter.removeAllData();
            }

            final SeeRank seeRank = JsonUtils.parseObject(response.getVal(), SeeRank.class);
            // A reply that does not parse stops here, leaving the list and header as they were.
            if (seeRank == null) {
                return;
            }
            // The header changes only when MyInfo is present, so a page without it keeps the
            // previous entry.
            if (seeRank.MyInfo != null) {
                headView.loadData(seeRank.MyInfo);
            }
            if (seeRank.TalentList == null || seeRank.TalentList.size() == 0) {
                endlessAdapter.complete(true);
                return;
            }
            rankAdapter.addData(seeRank.TalentList);
            nextPage = pageIndex + 1;
            // 20 talents on page 1 make nextPage 2 and allow more; 5 talents end loading, since 5
            // < 20.
            endlessAdapter.complete(seeRank.TalentList.size() < pageSize);

        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
