/*
 * Shows a paged restaurant list for one city, drawing a cached first page at once and then
 * replacing it with pages fetched from the server. The city comes from the fragment arguments or
 * the default city, and a CityHolder event can change it later. requestServer asks for the page
 * held in pageIndex. completedListener applies the reply, moves pageIndex forward and tells
 * LoadMoreAdapter whether more pages remain, which leads to endlessListener asking for the next
 * page. Pull to refresh and a city change both reset pageIndex to startPage before requesting.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.ARoadTourismAppLike;
import com.braritor.activity.RestaurantDetailActivity;
import com.braritor.adapter.MainFoodAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.event.CityHolder;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.RestaurantGroup;
import com.braritor.data.LocationManager;
import com.braritor.net.response.RestResponse;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFoodFragment extends BaseEventFragment {
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    ListView listView;
    @BindView(R.id.empty_view)
    View emptyView;

    MainFoodAdapter adapter;

    /**
     * Sent with every request and compared with the reply's locationId parameter, so pages that
     * arrive for an earlier city are ignored.
     */
    private int cityId;
    private LoadMoreAdapter endlessAdapter;
    /**
     * Page the next request asks for. It becomes index + 1 only after a non-empty reply, so after
     * a failed or empty reply the same page is asked for again.
     */
    private int pageIndex;
    private final int startPage = 0;
    private final int pageSize = 10;

    SharedPreferences preferences;


    OnRestCompletedListener completedListener = new OnRestCompletedListener<RestResponse>() {

        @Override
        public void onCompleted(RestResponse result) {
            // These three steps run for every reply, including one that is dropped below as stale,
            // so the spinner always stops.
            MainFoodFragment.this.requestDone();
            emptyView.setVisibility(View.GONE);
            mPtrFrame.setRefreshing(false);
            if (result.getError() > 0) { // 网络请求失败
                // Passes false, the same value a full page gives, so LoadMoreAdapter is not told
                // the list has ended.
                endlessAdapter.complete(false);
            } else {
                int index = Integer.parseInt(result.getParamByName("pageIndex"));
                // A reply to a request made before a refresh or a city change is dropped.
                if (index != pageIndex || !String.valueOf(cityId).equals(result.getParamByName("locationId"))) {
                    return;
                }
                if (index == startPage) {
                    // The raw JSON of page 0 is stored before parsing. The key holds no city id,
                    // so setupList shows the last page 0 stored, whichever city it came from.
                    preferences.edit().putString("food_list", result.getVal()).commit();
                    adapter.removeAllData();
                }
                List<RestaurantGroup> foods = JsonUtils.parseArray(result.getVal(), RestaurantGroup.class);
                if (null == foods || foods.size() == 0) { // 没有新的数据
                    if (index == startPage) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    endlessAdapter.complete(true);
                } else {
                    adapter.addData(foods);
                    MainFoodFragment.this.pageIndex = index + 1;
                    // A page shorter than pageSize ends paging. For example, 10 items give
                    // complete(false) and pageIndex 1, while 7 items give complete(true).
                    endlessAdapter.complete(!(foods.size() >= pageSize));
                }
            }
        }
    };

    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            // Fetches whatever page pageIndex holds at that moment.
            requestServer();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_good, container, false);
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
        if (getArguments() == null) {
            cityId = CityManager.getInstance().getDefaultCityId();
        } else {
            // Bundle.getInt returns 0 when the key is absent, so arguments without this key select
            // city 0.
            cityId = getArguments().getInt("extra_parentid");
        }
        this.pageIndex = startPage;
        // Must be set before setupList, which reads the cache.
        preferences = PreferenceManager.getDefaultSharedPreferences(ARoadTourismAppLike.getInstance().getApplication());
        setupList();
    }

    private void setupList() {
        adapter = new MainFoodAdapter(getActivity());
        // The ListView is given the wrapper, while data goes into the inner adapter through
        // addData and removeAllData.
        endlessAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener, true);
        listView.setAdapter(endlessAdapter);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                pageIndex = startPage;
                requestServer();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter attached to the ListView, which is the
                // LoadMoreAdapter wrapper, and is cast to RestaurantGroup.
                RestaurantGroup item = (RestaurantGroup) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), RestaurantDetailActivity.class);
                intent.putExtra("extra_id", item.getId());
                intent.putExtra("LocationId", cityId);
                startActivity(intent);
            }
        });
        // 加载缓存数据
        String listStr = preferences.getString("food_list", null);
        // The cached list is shown at once. The requestServer call below replaces it when page 0
        // arrives, because that reply first calls removeAllData.
        if (null != listStr) {
            List<RestaurantGroup> foodList = JsonUtils.parseArray(listStr, RestaurantGroup.class);
            adapter.addData(foodList);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        requestServer();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolder holder) {
        // The city is changed before the request goes out, so replies still pending for the old
        // city fail the locationId check.
        this.cityId = holder.getCity().getId();
        pageIndex = startPage;
        requestServer();
    }

    @Override
    public void requestServer() {
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        // With no current location, null coordinates are sent.
        Double latitude = null == location ? null : location.getLatitude();
        Double longitude = null == location ? null : location.getLongitude();
        getRestMethod().getRestaurantPage(cityId, latitude, longitude, pageIndex, pageSize, completedListener);
    }
}
