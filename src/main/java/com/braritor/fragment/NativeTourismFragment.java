/*
 * Shows a paged list of guide entries for one data type, hosted inside HearAboutListFragment. A
 * ListenNativeAdapter holds the items and is wrapped by LoadMoreAdapter, which calls back through
 * endlessListener when it wants another page. Pull-to-refresh clears the items and restarts from
 * page 1. Both paths go through requestServer, and voiceListCallback advances the page counter
 * only on success, so page names the next page to fetch. Tapping an item opens
 * StrategyDetailsActivity with the item's id and the data type.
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

public final class NativeTourismFragment extends BaseFragment {
    @BindView(R.id.data_list)
    VerticalListView dataList;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout pullToRefresh;
    @BindView(R.id.empty_view)
    FrameLayout emptyView;

    /**
     * Sent to the server to choose the list and forwarded to the detail screen; it is set by
     * newInstance.
     */
    private int dataType;
    /**
     * The 1-based number of the next page to request.
     */
    private int page = 1;
    /**
     * Items per page, also used as the short-page threshold in the callback.
     */
    private int pageSize = 10;

    ListenNativeAdapter adapter;
    private LoadMoreAdapter endlessAdapter;
    /**
     * LoadMoreAdapter triggers this to fetch the following page using the current counter.
     */
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            requestServer();
        }
    };
    HearAboutListFragment hearAboutFragment;

    /**
     * Sets the host fragment and the data type before the fragment is added.
     */
    public static NativeTourismFragment newInstance(HearAboutListFragment container, int dataType) {
        NativeTourismFragment instance = new NativeTourismFragment();
        instance.hearAboutFragment = container;
        instance.dataType = dataType;
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.fragment_listenlist, container, false);
        ButterKnife.bind(this, contextView);
        return contextView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ListenNativeAdapter(getActivity());
        // The list shows the wrapping adapter, while the items themselves live in adapter.
        endlessAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener, true);
        dataList.setAdapter(endlessAdapter);

        dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the tapped row in the inner adapter by its list position.
                SelectedRaiders raiders = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), StrategyDetailsActivity.class);
                intent.putExtra("extra_id", raiders.getId());
                intent.putExtra("extra_data", dataType);
                startActivity(intent);
            }
        });
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the items and resets the counter before requesting, so the reply starts
                // the list again from page 1.
                adapter.clear();
                page = 1;
                requestServer();
            }
        });

    }

    //语音列表网络请求回调
    OnRestCompletedListener voiceListCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            pullToRefresh.setRefreshing(false);
            // Positive error codes mean failure: the message is shown for three seconds and page
            // is left unchanged, so the next load asks for the same page.
            if (response.getError() > 0) {
                ToastManager.getInstance().show(response.getMessage(), 3000L);
                endlessAdapter.complete(false);
            } else {
                List<SelectedRaiders> result = JsonUtils.parseArray(response.getVal(), SelectedRaiders.class);
                adapter.setData(result);
                page += 1;
                // Passes true when fewer than pageSize items came back, such as 7 of 10; a full
                // page of 10 passes false.
                endlessAdapter.complete(result.size() < pageSize);
            }
        }
    };

    @Override
    public void requestServer() {
        getRestMethod().getVoiceRaidersList(dataType, pageSize, page, voiceListCallback);

    }
}
