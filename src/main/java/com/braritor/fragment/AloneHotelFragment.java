/*
 * Shows a paged list of hotel groups for the id from the intent's "extra_id" extra, with
 * pull-to-refresh and load-more paging. onActivityCreated reads the id and sets up the list.
 * Refresh and the load-more listener both go through loadData, which sends the page, location and
 * page size to the server with callback as the reply handler. The reply clears the adapter when it
 * answers page 0, appends rows otherwise, and moves pageIndex on for the next load-more.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.HotelDetailActivity;
import com.braritor.adapter.MainHotelAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.bean.HotelGroup;
import com.braritor.bean.Points;
import com.braritor.data.LocationManager;
import com.braritor.net.response.RestResponse;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

/**
 * describe:主题酒店列表Fragment
 */
public class AloneHotelFragment extends BaseFragment {

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;

    @BindView(R.id.data_list)
    ListView listView;

    @BindView(R.id.empty_view)
    View emptyView;

    MainHotelAdapter adapter;

    private LoadMoreAdapter loadAdapter;
    /**
     * Next page for load-more; reset to startIndex at start and set to the replied page plus one
     * after each non-empty reply.
     */
    private int pageIndex;
    private final int startIndex = 0;
    /**
     * Rows asked for per request; a shorter reply ends paging.
     */
    private final int pageSize = 10;

    /**
     * Sent with each request and forwarded as "LocationId" when a hotel is opened.
     */
    private int parentId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("酒店");

        parentId = getActivity().getIntent().getIntExtra("extra_id", 0);
        LogUtil.i("parentId： " + parentId);
        setupListView();
        // Setting the counter after the list is wired is harmless, as nothing is requested before
        // it.
        pageIndex = startIndex;
    }

    private void setupListView() {
        adapter = new MainHotelAdapter(getActivity());
        // The wrapper sits between the list and the hotel adapter and calls endlessListener when
        // more rows are wanted.
        loadAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener, true);
        listView.setAdapter(loadAdapter);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh requests page 0, and its reply wipes the old rows.
                loadData(startIndex);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is resolved through the adapter on the list, which is the load-more
                // wrapper, and cast to HotelGroup.
                HotelGroup hotel = (HotelGroup) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), HotelDetailActivity.class);
                intent.putExtra("extra_id", hotel.getId());
                intent.putExtra("LocationId", parentId);
                startActivity(intent);
            }
        });
    }

    /**
     * 最大停留位置的定位分页方式
     */
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            loadData(pageIndex);
        }
    };

    OnRestCompletedListener callback = new OnRestCompletedListener<RestResponse>() {

        @Override
        public void onCompleted(RestResponse result) {
            requestDone();
            emptyView.setVisibility(View.GONE);
            mPtrFrame.setRefreshing(false);
            // A failed request completes the load-more row without ending the list, so paging can
            // be tried again.
            if (result.getError() > 0) {
                loadAdapter.complete(false);
            } else {
                // The replied page index decides whether to clear, so the reply for page 0 always
                // starts the list afresh; the local hides the field of the same name.
                int startIndex = Integer.parseInt(result.getParamByName("pageIndex"));
                if (startIndex == 0) {
                    adapter.removeAllData();
                }
                List<HotelGroup> hotelList = JsonUtils.parseArray(result.getVal(), HotelGroup.class);
                if (hotelList == null || hotelList.size() == 0) {
                    // No rows means no more pages; the empty view appears only if the first page
                    // came back empty.
                    if (startIndex == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    loadAdapter.complete(true);
                } else {
                    adapter.addData(hotelList);
                    // Example: a reply for page 0 with 10 hotels sets pageIndex to 1 and leaves
                    // paging open; 4 hotels would also set 1 but close paging, since 4 < 10.
                    AloneHotelFragment.this.pageIndex = startIndex + 1;
                    loadAdapter.complete(hotelList.size() < pageSize);
                }
            }
        }
    };

    /**
     * The parameter hides the pageIndex field. The shared location is used unless the intent
     * carries a non-empty "extra_data" JSON, whose Points values replace both coordinates; a
     * non-numeric value there throws on parsing.
     */
    public void loadData(int pageIndex) {
        double lat = LocationManager.getInstance().getLat();
        double lng = LocationManager.getInstance().getLng();
        String json = getActivity().getIntent().getStringExtra("extra_data");
        if (!TextUtils.isEmpty(json)) {
            Points points = JsonUtils.parseObject(json, Points.class);
            lat = Double.parseDouble(points.getLat());
            lng = Double.parseDouble(points.getLng());
        }
        getRestMethod().getHotelPage(parentId, lat, lng, pageIndex, pageSize, callback);
    }

}
