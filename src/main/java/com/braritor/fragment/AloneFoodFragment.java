/*
 * Shows a paged list of restaurant groups for the id passed in the hosting activity's intent, with
 * pull-to-refresh and load-more paging. Once the views are bound, onActivityCreated reads the id
 * and wires the list. The refresh gesture and the load-more listener both call loadData, which
 * sends a page request whose reply arrives in callback. The callback either rebuilds the adapter
 * or appends to it, and stores the next page number in pageIndex for the following load-more.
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
import com.braritor.activity.RestaurantDetailActivity;
import com.braritor.adapter.MainFoodAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.bean.Points;
import com.braritor.bean.RestaurantGroup;
import com.braritor.data.LocationManager;
import com.braritor.net.response.RestResponse;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

/**
 * describe:主题美食
 */
public class AloneFoodFragment extends BaseFragment {

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;

    @BindView(R.id.data_list)
    ListView listView;

    @BindView(R.id.empty_view)
    View emptyView;

    MainFoodAdapter adapter;
    
    private LoadMoreAdapter loadAdapter;

    /**
     * Read from the intent's "extra_id" extra, 0 when absent; sent with every page request and
     * passed on as "LocationId" to the detail screen.
     */
    private int parentId;
    /**
     * Next page to ask for on load-more; starts at startIndex and becomes the replied page plus
     * one after each non-empty reply.
     */
    private int pageIndex;
    private final int startIndex = 0;
    /**
     * Sent as the page size; a reply with fewer rows than this marks the list as fully loaded.
     */
    private final int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        parentId = getActivity().getIntent().getIntExtra("extra_id", 0);
        setTitle("美食");
        pageIndex = startIndex;
        setupListView();
    }

    private void setupListView() {
        adapter = new MainFoodAdapter(getActivity());
        // The list is given the load-more wrapper, not the restaurant adapter, so the wrapper can
        // ask for the next page through endlessListener.
        loadAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener, true);
        listView.setAdapter(loadAdapter);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for the first page; its reply then clears the old rows
                // because the replied page index is 0.
                loadData(startIndex);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the wrapper adapter set on the list and is cast to
                // RestaurantGroup.
                RestaurantGroup restaurant = (RestaurantGroup) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), RestaurantDetailActivity.class);
                intent.putExtra("extra_id", restaurant.getId());
                intent.putExtra("LocationId", parentId);
                startActivity(intent);
            }
        });
    }

    /**
     *最大停留位置的定位分页方式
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
            // The spinner stops and the empty view is hidden on every reply before its outcome is
            // checked, so neither stays on screen after an error.
            requestDone();
            emptyView.setVisibility(View.GONE);
            mPtrFrame.setRefreshing(false);
            if (result.getError() > 0) {
                // An error completes the load-more row without marking the end of the list.
                loadAdapter.complete(false);
            } else {
                // The page number comes from the reply's own request parameters, not from the
                // field, so a reply for page 0 clears the list whenever it arrives; this local
                // hides the field of the same name.
                int startIndex = Integer.parseInt(result.getParamByName("pageIndex"));
                if (startIndex == 0) {
                    adapter.removeAllData();
                }
                List<RestaurantGroup> restaurantList = JsonUtils.parseArray(result.getVal(), RestaurantGroup.class);
                if (restaurantList == null || restaurantList.size() == 0) {
                    // An empty page ends paging, and the empty view is shown only when it was the
                    // first page.
                    if (startIndex == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    loadAdapter.complete(true);
                } else {
                    adapter.addData(restaurantList);
                    // Example: a reply for page 2 with 10 rows sets pageIndex to 3 and keeps
                    // paging open; with 7 rows it also sets 3 but ends paging, since 7 < 10.
                    AloneFoodFragment.this.pageIndex = startIndex + 1;
                    loadAdapter.complete(restaurantList.size() < pageSize);
                }
            }
        }
    };

    public void loadData(int startIndex) {
        // Coordinates start from the shared location; a non-empty "extra_data" JSON in the intent
        // replaces both with its Points values, parsed from strings, so a non-numeric value
        // throws.
        double lat = LocationManager.getInstance().getLat();
        double lng = LocationManager.getInstance().getLng();
        String json = getActivity().getIntent().getStringExtra("extra_data");
        LogUtil.i("json: " + json);
        if (!TextUtils.isEmpty(json)) {
            Points points = JsonUtils.parseObject(json, Points.class);
            lat = Double.parseDouble(points.getLat());
            lng = Double.parseDouble(points.getLng());
        }
        getRestMethod().getRestaurantPage(parentId, lat, lng, startIndex, pageSize, callback);
    }

}
