/*
 * Shows a paged list of NewnessPlay items for one city, loaded from the server ten at a time into
 * an adapter wrapped by a load-more adapter. onActivityCreated picks the city, wires the adapters
 * and listeners, and shows the first page cached in default shared preferences. It then requests
 * the current page. Pull-to-refresh, the load-more callback and city-change events all go through
 * requestServer. Every response lands in requestListener, which uses the page index echoed back
 * with it to decide whether to clear the list and refresh the cache, and which advances pageIndex
 * for the next request.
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

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.ARoadTourismAppLike;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.adapter.NewnessPlayAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.event.CityHolder;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.NewnessPlay;
import com.braritor.data.LocationManager;
import com.braritor.net.response.RestResponse;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastManager;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.widget.VerticalRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewnessPlayFragment extends BaseEventFragment {
    /**
     * Assigned in onActivityCreated; requestListener writes the first page's raw JSON into it
     * under the novel_list key.
     */
    SharedPreferences preferences;
    private final int pageSize = 10;
    private final int firstPageIndex = 0;
    /**
     * Page to ask for next: reset to 0 on refresh or city change, and set to one past the last
     * page that returned items.
     */
    private int pageIndex;
    private int cityId;
    @BindView(R.id.data_list)
    ListView listView;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    private LoadMoreAdapter endlessAdapter;
    private NewnessPlayAdapter dataAdapter;
    /**
     * Called by the load-more adapter when it wants more rows; it requests whatever pageIndex
     * currently holds.
     */
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            requestServer();
        }
    };
    private OnRestCompletedListener requestListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse ret) {
            // requestDone and the refresh indicator are reset before any branch, so both the error
            // path and the success path end the loading state.
            requestDone();
            mPtrFrame.setRefreshing(false);
            // Any positive error code shows the server message for three seconds and passes false
            // to complete, the same flag used when a full page comes back.
            if (ret.getError() > 0) {
                ToastManager.getInstance().show(ret.getMessage(), 3000L);
                endlessAdapter.complete(false);
            } else {
                // The page number is read from the request parameters carried on the response, not
                // from pageIndex, so a late response is still handled as the page it was for.
                // Integer.parseInt throws NumberFormatException if that parameter is null or not
                // numeric.
                int currentIndex = Integer.parseInt(ret.getParamByName("pageIndex"));
                // Only page 0 replaces the shown rows and overwrites the cached JSON, so the cache
                // holds a first page; commit writes it synchronously.
                if (currentIndex == 0) {
                    preferences.edit().putString("novel_list", ret.getVal()).commit();
                    dataAdapter.clear();
                }
                List<NewnessPlay> list = JsonUtils.parseArray(ret.getVal(), NewnessPlay.class);
                // An empty or unparsable page passes true to complete. On page 0 it also attaches
                // the empty view, because the list was just cleared.
                if (list == null || list.size() == 0) {
                    if (currentIndex == 0) {
                        listView.setEmptyView(getView().findViewById(R.id.empty_view));
                    }
                    endlessAdapter.complete(true);
                } else {
                    dataAdapter.addData(list);
                    // Example: page 0 returning 10 rows sets pageIndex to 1 and passes false to
                    // complete; a later page returning 7 rows passes true because 7 is below
                    // pageSize.
                    pageIndex = ++currentIndex;
                    endlessAdapter.complete(list.size() >= pageSize ? false : true);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_newness_play, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void requestServer() {
        double lat = LocationManager.getInstance().getLat();
        double lng = LocationManager.getInstance().getLng();
        getRestMethod().getAloneAHLinePage(cityId, pageIndex, pageSize, lat, lng, requestListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, the default city from CityManager is used; otherwise the
        // extra_parentid argument is used, which getInt reads as 0 when that key is absent.
        if (getArguments() == null)
            cityId = CityManager.getInstance().getDefaultCityId();
        else
            cityId = getArguments().getInt("extra_parentid");

        pageIndex = firstPageIndex;
        preferences = PreferenceManager.getDefaultSharedPreferences(ARoadTourismAppLike.getInstance().getApplication());
        dataAdapter = new NewnessPlayAdapter(getActivity());
        endlessAdapter = new LoadMoreAdapter(getActivity(), dataAdapter, endlessListener, true);
        listView.setAdapter(endlessAdapter);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh restarts at page 0, but the adapter is cleared only when that response
                // arrives, so the old rows stay visible meanwhile.
                pageIndex = firstPageIndex;
                requestServer();
            }

        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MobclickAgent.onEvent(getActivity(),"IHX0");
                // The item comes from the adapter set on the list, which is the load-more wrapper,
                // and its id goes to the details activity as extra_id.
                NewnessPlay plaly = (NewnessPlay) parent.getAdapter().getItem(position);
                startActivity(new Intent(getActivity(), NewnessPlayDetailsActivity.class).putExtra("extra_id", plaly.getId()));
            }
        });
        // Cached first-page JSON is shown at once so the list is not blank while the first request
        // is in flight; with no cache, the empty view is set instead.
        String str = preferences.getString("novel_list", null);
        if (str != null) {
            List<NewnessPlay> data = JsonUtils.parseArray(str, NewnessPlay.class);
            dataAdapter.addData(data);
        } else {
            listView.setEmptyView(getView().findViewById(R.id.empty_view));
        }
        requestServer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolder event) {
        LogUtil.d("ChooseCityEvent 了几次");
        LogUtil.d("城市ID" + event.getCity().getId());
        cityId = event.getCity().getId();
        pageIndex = 0;
        requestServer();
    }

}
