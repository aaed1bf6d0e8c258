/*
 * Shows a paged hotel list for one city. It first shows the cached first page from shared
 * preferences, then requests the page at pageIndex and appends each returned page. Pull-to-refresh
 * and city-change events restart at page 0, and the endless listener asks for the next page. Every
 * request goes through requestServer, which tags its callback with the current requestGeneration.
 * Refresh and city change bump that counter, so late replies to older requests are dropped before
 * reaching requestCallback, the only place that updates pageIndex, the cache and the empty view.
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
import com.braritor.activity.HotelDetailActivity;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.adapter.MainHotelAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.HotelGroup;
import com.braritor.data.LocationManager;
import com.braritor.event.CityHolder;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.manager.CityManager;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainLiveFragment extends BaseEventFragment {
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    ListView listView;
    @BindView(R.id.empty_view)
    View emptyView;
    /**
     * Sent as the location id on every page request and item click. It comes from the
     * extra_parentid argument or the default city, and CityHolder events replace it.
     */
    private int cityId;
    /**
     * Next page to request. Only requestCallback advances it, to the returned page plus one, so
     * after a failed page the same page is requested again.
     */
    private int pageIndex;
    /**
     * Captured by each request's callback; a mismatch on completion means a refresh or city change
     * happened while the request was in flight.
     */
    private int requestGeneration;
    private LoadMoreAdapter listAdapter;
    MainHotelAdapter hotelAdapter;
    SharedPreferences preferences;
    private final int initialPage = 0;
    /**
     * Rows asked for per page; a reply with fewer rows than this is treated as the last page.
     */
    private final int pageSize = 10;

    public MainLiveFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good, container, false);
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
        // Without arguments, the default city from CityManager is used.
        if (getArguments() == null) {
            cityId = CityManager.getInstance().getDefaultCityId();
        } else {
            cityId = getArguments().getInt("extra_parentid");
        }
        pageIndex = initialPage;
        preferences = PreferenceManager.getDefaultSharedPreferences(ARoadTourismAppLike.getInstance().getApplication());
        setupList();
    }

    OnRestCompletedListener requestCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            // requestDone is called for every reply here, errors included, just as the stale-reply
            // path calls it before returning.
            requestDone();
            emptyView.setVisibility(View.GONE);
            mPtrFrame.setRefreshing(false);
            // A positive error code calls complete(false), which leaves the list open. The same
            // pageIndex is then requested again on the next endless trigger.
            if (response.getError() > 0) {
                listAdapter.complete(false);
            } else {
                // The page number is read from the request's own pageIndex parameter, not the
                // field, because the field may have been reset while this request was running.
                int param = Integer.parseInt(response.getParamByName("pageIndex"));
                // A first-page reply overwrites the hotel_list cache with its raw JSON and clears
                // the adapter. A refresh therefore replaces content instead of appending, and
                // setupList shows this cache on the next start.
                if (param == initialPage) {
                    preferences.edit().putString("hotel_list", response.getVal()).commit();
                    hotelAdapter.removeAllData();
                }
                List<HotelGroup> hotelPage = JsonUtils.parseArray(response.getVal(), HotelGroup.class);
                // An empty or unparsable page finishes the list; only on page 0 does it also show
                // the empty view.
                if (hotelPage == null || hotelPage.size() == 0) {
                    if (param == initialPage) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    listAdapter.complete(true);
                } else {
                    hotelAdapter.addData(hotelPage);
                    // Example: a reply for page 2 with 10 rows sets pageIndex to 3 and keeps
                    // loading enabled. With 7 rows it sets pageIndex to 3 but marks the list
                    // finished.
                    pageIndex = param + 1;
                    listAdapter.complete(hotelPage.size() >= pageSize ? false : true);
                }
            }
        }
    };

    public void requestServer() {
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        // Without a location fix, latitude and longitude are sent as null.
        Double latitude = location == null ? null : location.getLatitude();
        Double longitude = location == null ? null : location.getLongitude();
        final int generation = requestGeneration;
        OnRestCompletedListener callback = new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // Responses to requests made before the last refresh or city change are ignored.
                if (generation != requestGeneration) {
                    requestDone();
                    return;
                }
                requestCallback.onCompleted(response);
            }
        };
        getRestMethod().getHotelPage(cityId, latitude, longitude, pageIndex, pageSize, callback);
    }

    private void setupList() {
        hotelAdapter = new MainHotelAdapter(getActivity());
        // endlessListener is handed to the wrapper; its onEndlessBegin fetches the page at
        // pageIndex.
        listAdapter = new LoadMoreAdapter(getActivity(), hotelAdapter, endlessListener, true);
        listView.setAdapter(listAdapter);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = initialPage;
                requestGeneration++;
                requestServer();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as an index into hotelAdapter.
                HotelGroup data = hotelAdapter.getItem(position);
                Intent i = new Intent(getActivity(), HotelDetailActivity.class);
                i.putExtra("extra_id", data.getId());
                i.putExtra("LocationId", cityId);
                startActivity(i);
            }
        });
        // The cached first page shows at once while the fresh request runs. With no cache, the
        // empty view stays visible until the first successful reply hides it.
        String json = preferences.getString("hotel_list", null);
        if (json != null) {
            List<HotelGroup> hotelPage = JsonUtils.parseArray(json, HotelGroup.class);
            hotelAdapter.addData(hotelPage);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        requestServer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolder city) {
        // Switching city restarts at page 0 and bumps the generation, so pages still loading for
        // the old city are discarded.
        cityId = city.getCity().getId();
        pageIndex = 0;
        requestGeneration++;
        requestServer();
    }

    /**
     * Requests whatever pageIndex holds, which is the page after the last one received.
     */
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            requestServer();
        }
    };
}
