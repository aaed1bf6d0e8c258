/*
 * Shows a paged list of NewnessPlay items for the parent id in the intent's "extra_parentid"
 * extra. The load-more listener and reply handler are built in an instance initializer, so they
 * exist before onActivityCreated hands endlessListener to the load-more wrapper. Refresh and
 * load-more both go through loadPage, which sends the page and the current location to the server.
 * The reply clears the adapter for page 0, appends rows and advances pageIndex. The empty view is
 * attached to the list with setEmptyView rather than shown and hidden by the reply handler.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.adapter.NewnessPlayAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.NewnessPlay;
import com.braritor.data.LocationManager;
import com.braritor.net.response.RestResponse;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastManager;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalListView;
import com.braritor.widget.VerticalRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * describe:主题新奇玩法
 */
public class AloneNewnessFragment extends BaseEventFragment {

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;

    @BindView(R.id.data_list)
    VerticalListView listView;

    private NewnessPlayAdapter adapter;

    private int parentId;

    /**
     * Next page for load-more, advanced to the replied page plus one after each non-empty reply.
     */
    private int pageIndex;
    private LoadMoreAdapter loadAdapter;
    private final int startIndex = 0;
    private final int pageSize = 10;
    private EndlessBeginListener endlessListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newness_play, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("新奇玩法");
        // Falls back to 0 when the intent has no "extra_parentid" extra.
        parentId = getActivity().getIntent().getIntExtra("extra_parentid", 0);
        pageIndex = startIndex;
        adapter = new NewnessPlayAdapter(getActivity());
        // endlessListener is already set here because the instance initializer below ran when the
        // fragment was constructed.
        loadAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener, true);
        listView.setAdapter(loadAdapter);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The counter is reset at once; the reply for page 0 then moves it to 1 if rows
                // came back.
                pageIndex = 0;
                loadPage(startIndex);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转新奇玩法详情
                MobclickAgent.onEvent(getActivity(),"IHX0");
                NewnessPlay play = (NewnessPlay) parent.getAdapter().getItem(position);
                startActivity(new Intent(getActivity(), NewnessPlayDetailsActivity.class).putExtra("extra_id", play.getId()));
            }
        });
        // The list shows this view itself whenever the adapter set on it is empty.
        listView.setEmptyView(getView().findViewById(R.id.empty_view));
    }

    private OnRestCompletedListener callback;
    {
        endlessListener = new EndlessBeginListener() {

            @Override
            public void onEndlessBegin() {
                loadPage(pageIndex);   // 加载下一页数据
            }
        };

        callback = new OnRestCompletedListener<RestResponse>() {

            @Override
            public void onCompleted(RestResponse result) {
                requestDone();
                if (result.getError() > 0) {
                    // On error a three-second toast is shown, the spinner stops and the load-more
                    // row completes without marking the end of the list.
                    mPtrFrame.setRefreshing(false);
                    loadAdapter.complete(false);
                    ToastManager.getInstance().show(result.getMessage(), 3000L);
                } else {
                    mPtrFrame.setRefreshing(false);
                    if (result.getError() > 0) {
                        loadAdapter.complete(false);
                    } else {
                        // The reply echoes its page parameter; page 0 means a fresh list, so the
                        // old rows are cleared before the new ones are added.
                        int startIndex = Integer.parseInt(result.getParamByName("pageIndex"));
                        if (startIndex == 0) {
                            adapter.clear();
                        }

                        List<NewnessPlay> playList = JsonUtils.parseArray(result.getVal(), NewnessPlay.class);
                        if (playList == null || playList.size() == 0) {
                            // An empty page ends paging; the empty view needs no handling here,
                            // since the list shows it itself.
                            loadAdapter.complete(true);
                        } else {
                            adapter.addData(playList);
                            // Example: page 0 with 10 rows sets pageIndex to 1 and keeps paging
                            // open; page 1 with 3 rows then sets 2 and ends paging, since 3 < 10.
                            AloneNewnessFragment.this.pageIndex = startIndex + 1;
                            loadAdapter.complete(playList.size() < pageSize);
                        }
                    }
                }
            }
        };
    }

    private void loadPage(int page) {
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        // Boxed Doubles let both coordinates be sent as null when there is no location fix.
        Double latitude = location == null ? null : location.getLatitude();
        Double longitude = location == null ? null : location.getLongitude();
        getRestMethod().getAloneAHLinePage(parentId, page, pageSize, latitude, longitude, callback);
    }
}
