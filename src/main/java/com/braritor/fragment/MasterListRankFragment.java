/*
 * Shows a paged list of TalentItem rows under an inflated header. Pull-to-refresh asks for page 1,
 * and reaching the end of LoadMoreAdapter asks for nextPage; both go through request(). Every
 * answer ends in completedListener, which clears the rows on page 1, appends the new rows,
 * advances nextPage and tells the wrapper whether more pages remain. Tapping a row opens
 * TrystZoneActivity with that item's id. Views bound in onCreateView are used from
 * onActivityCreated on.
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
import com.braritor.adapter.MasterPreviousRankAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.master.model.TalentItem;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;
import com.braritor.widget.VerticalListView;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

public class MasterListRankFragment extends BaseFragment {

    @BindView(R.id.data_list)
    VerticalListView dataList;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.empty_view)
    View lvNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Holds the rows; the list sees it only through wrapperAdapter, which adds the load-more
     * behaviour.
     */
    MasterPreviousRankAdapter adapter;
    private LoadMoreAdapter wrapperAdapter;
    private int extraId;
    private int activityId;// 活动id
    /**
     * Page the next load-more asks for; it starts at firstPage and moves to one past the last page
     * that returned rows.
     */
    private int nextPage;
    private final int firstPage = 1;
    private final int pageSize = 20;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvNoData.setText("暂无擂主");

        extraId = getArguments().getInt("extra_id");
        // Falls back to 0 when the hosting activity's intent carries no activity id.
        activityId = getActivity().getIntent().getIntExtra("extra_activityid", 0);
        nextPage = firstPage;
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.headview_previous_master, dataList, false);
        // Added before setAdapter so the list wraps the adapter with room for the header row.
        dataList.addHeaderView(header);

        adapter = new MasterPreviousRankAdapter(getActivity());
        wrapperAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener, R.layout.include_no_data);
        dataList.setAdapter(wrapperAdapter);

        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                request(firstPage);
            }
        });

        dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter from parent counts the header, so position 0 is the header row,
                // whose item is null because it was added without data; the null check makes that
                // click do nothing.
                TalentItem item = (TalentItem) parent.getAdapter().getItem(position);
                if (item != null) {
                    TrystZoneActivity.startTrystZoneActivity(getActivity(), item.id);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_previous, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Refresh (page 1) and load-more (nextPage) both come through here; completedListener reads
     * the page back from the response's "pageIndex" parameter rather than from this call.
     */
    public void request(int pageIndex) {
        getRestMethod().talentArenaWinner(extraId,
                pageIndex,
                pageSize,
                activityId,
                completedListener);
    }

    OnRestCompletedListener completedListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            mPtrFrame.setRefreshing(false);
            // On a positive error code the server message is toasted for 3000 ms and the load
            // completes with false, the same value a full page gives, while nextPage stays as it
            // was.
            if (response.getError() > 0) {
                ToastManager.getInstance().show("" + response.getMessage(), 3000L);
                wrapperAdapter.complete(false);
            } else {
                int pageIndex = Integer.parseInt(response.getParamByName("pageIndex"));
                // A first-page answer clears the old rows first, so a pull-to-refresh replaces the
                // list instead of appending to it.
                if (pageIndex == firstPage) adapter.removeAllData();
                List<TalentItem> childList = JsonUtils.parseArray(response.getVal(), TalentItem.class);
                LogUtil.d("childList: " + childList);
                // An empty or unparsed page ends loading with true and leaves nextPage unchanged.
                if (childList == null || childList.size() == 0) {
                    wrapperAdapter.complete(true);
                    return;
                }
                adapter.addData(childList);
                nextPage = pageIndex + 1;
                // A short page marks the end: with pageSize 20, a page of 20 rows gives false
                // while 7 rows give true; page 2 with any rows sets nextPage to 3.
                wrapperAdapter.complete(childList.size() >= pageSize ? false : true);
            }
        }
    };

    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            request(nextPage);
        }
    };
}
