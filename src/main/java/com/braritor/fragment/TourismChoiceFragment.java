/*
 * Shows a paged list of SelectedRaiders fetched with getVoiceRaidersList, pageSize items per
 * request, starting at page 1. Requests come from the endless listener, which LoadMoreAdapter
 * fires when the list scrolls to its end, and from pull-to-refresh, which clears the adapter and
 * resets the page first. Each reply moves the page forward and tells the load helper whether fewer
 * than a full page came back. Tapping an item opens StrategyDetailsActivity with that item's id.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.StrategyDetailsActivity;
import com.braritor.adapter.ListenNativeAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.bean.SelectedRaiders;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.ToastManager;
import com.braritor.widget.VerticalListView;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

//旅行精选
public class TourismChoiceFragment extends BaseFragment {
    @BindView(R.id.data_list)
    VerticalListView dataList;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout pullToRefresh;
    @BindView(R.id.empty_view)
    FrameLayout emptyView;
    ListenNativeAdapter adapter;
    HearAboutListFragment parentFragment;
    private LoadMoreAdapter loadHelper;
    /**
     * The page to ask for next; it only grows after a successful reply, so a failed page is asked
     * for again on the next request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /*
    * 用于滑动到最下面时发起请求
    * */
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            requestServer();
        }
    };
    public static TourismChoiceFragment newInstance(HearAboutListFragment parentFragment){
        TourismChoiceFragment fragment=new TourismChoiceFragment();
        fragment.parentFragment=parentFragment;
        return fragment;
    }
    OnRestCompletedListener listCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            // The refresh spinner is stopped on both success and error.
            requestDone();
            pullToRefresh.setRefreshing(false);
            // On error the message is toasted for 3000 ms, the load helper gets false, and
            // pageIndex stays the same.
            if (restResponse.getError() > 0) {
                ToastManager.getInstance().show(restResponse.getMessage(), 3000L);
                loadHelper.complete(false);
            } else {
                List<SelectedRaiders> data = JsonUtils.parseArray(restResponse.getVal(), SelectedRaiders.class);
                adapter.setData(data);
                pageIndex++;
                // A short page, e.g. 7 items with pageSize 10, passes true; a full page of 10
                // passes false.
                loadHelper.complete(data.size() < pageSize);
            }
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_listenlist, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ListenNativeAdapter(getActivity());
        // The list shows the load helper wrapping adapter, so adapter must be created first.
        loadHelper = new LoadMoreAdapter(getActivity(), adapter, endlessListener, true);
        dataList.setAdapter(loadHelper);
        dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectedRaiders model=adapter.getItem(position);
                Intent intent=new Intent(getActivity(), StrategyDetailsActivity.class);
                // The activity always gets 0 as extra_data for items opened from this list.
                intent.putExtra("extra_data",0);
                intent.putExtra("extra_id",model.getId());
                startActivity(intent);
            }
        });
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and resetting to page 1 before the request makes the reply fill the
                // list from the start.
                adapter.clear();
                pageIndex = 1;
                requestServer();
            }
        });
    }

    @Override
    public void requestServer() {
        getRestMethod().getVoiceRaidersList(null, pageSize, pageIndex, listCallback);
    }
}
