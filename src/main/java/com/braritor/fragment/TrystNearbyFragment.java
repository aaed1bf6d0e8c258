/*
 * Lists nearby dating items page by page for the current location and city, and passes list
 * movement to the parent TrystCenterFragment so it can move its title. Loads go through
 * tourDatingNearly and return as a NearbyListEvent. A CityHolder event changes the city and
 * reloads page one. Other events change single rows: a detail event replaces an item, a count
 * event updates a number, and a delete result removes the item whose id last arrived in an
 * IdHolder. For that reason the IdHolder must come before the DatingDeleteEvent it belongs to.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.braritor.activity.TrystDetailActivity;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.adapter.TrystAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.LocationManager;
import com.braritor.data.model.DatingItem;
import com.braritor.event.CityHolder;
import com.braritor.event.IdHolder;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.manager.CityManager;
import com.braritor.net.request.event.DatingCountEvent;
import com.braritor.net.request.event.DatingDeleteEvent;
import com.braritor.net.request.event.DatingDetailEvent;
import com.braritor.net.rest.event.NearbyListEvent;
import com.braritor.net.rest.event.NeedRequestEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 约好周边
 */
public class TrystNearbyFragment extends BaseEventFragment {

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    ListView listView;

    private TrystAdapter trystAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private final int firstPage = 1;
    private final int pageSize = 20;
    private int nextPage;
    private String cityName;
    /**
     * Set only by the IdHolder handler and read by the DatingDeleteEvent handler. It stays null
     * until an IdHolder arrives.
     */
    private String selectedDatingId;

    /**
     * Baseline for one touch scroll: the first visible position and the top of its child, both
     * captured when dragging starts.
     */
    int firstVisiblePosition;
    int firstChildTop;
    /**
     * initialScrollOffset is the first non-zero distance of the gesture. lastScrollOffset is the
     * distance at the previous onScroll call.
     */
    int initialScrollOffset;
    int lastScrollOffset;
    /**
     * The last list y passed to centerFragment, so the same value is not sent twice.
     */
    int listY;

    /**
     * Set only by newInstance and not kept in the arguments. A fragment the platform rebuilds with
     * the no-argument constructor has it null, and the null checks then skip the title updates.
     */
    TrystCenterFragment centerFragment;

    public static TrystNearbyFragment newInstance(TrystCenterFragment centerFragment){
        TrystNearbyFragment instance = new TrystNearbyFragment();
        instance.centerFragment = centerFragment;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolder city){
        // Changing city reloads from page one with the new city name.
        cityName = city.getCity().getCity();
        requestServer();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        nextPage = firstPage;
        // Used until a CityHolder event replaces it.
        cityName = CityManager.getInstance().getDefaultCityName();
        trystAdapter = new TrystAdapter(getActivity());
        loadMoreAdapter = new LoadMoreAdapter(getActivity(), trystAdapter, endlessListener);
        listView.setAdapter(loadMoreAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < trystAdapter.getCount()) {
                    DatingItem item = trystAdapter.getItem(position);
                    if ( item != null) {
                        // Dating type 2 rows do nothing on tap. Every other type opens the detail
                        // screen by id.
                        switch (item.getDatingType()){
                            case 2:
                                break;
                            default:
                                TrystDetailActivity.startTrystDetailActivity(getActivity(),
                                        item.getId());
                                break;
                        }
                    }
                }
            }
        });

        listView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Before each draw, a positive y that differs from the last one sent is forwarded
                // to the parent. Returning true lets the draw go ahead.
                if(listView.getY() > 0 && listY != listView.getY()){
                    listY = (int)listView.getY();
                    if(centerFragment != null) centerFragment.scrollTitleMargin(listY);
                }
                return true;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView listView, int scrollState) {
                if (listView == null || listView.getChildCount() == 0)
                    return;

                // Only the start of a finger drag resets the baseline. Fling and idle states leave
                // it as it is.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    firstVisiblePosition = listView.getFirstVisiblePosition();
                    firstChildTop = listView.getChildAt(0).getTop();
                    initialScrollOffset = lastScrollOffset = 0;
                }
            }

            @Override
            public void onScroll(AbsListView listView, int firstVisibleItemPosition, int visibleItemCount, int totalItemCount) {
                if(listView == null || listView.getChildCount() == 0)
                    return;

                int scrolledDistance;
                // If the same item is still first, the distance is its change in top. Otherwise
                // the distance is estimated with the current first child's height. For example,
                // with a baseline of position 3 at top -10, and now position 5 with height 100 at
                // top -30: delta = 3 - 5 = -2, so the distance is -200 - 30 + 10 = -220. The value
                // is negative when the content moves up.
                if (firstVisiblePosition == firstVisibleItemPosition) {
                    scrolledDistance = listView.getChildAt(0).getTop() - firstChildTop;
                } else {
                    int firstItemHeight = listView.getChildAt(0).getHeight();
                    int deltaItemCount = firstVisiblePosition - firstVisibleItemPosition;
                    scrolledDistance = firstItemHeight * deltaItemCount + listView.getChildAt(0).getTop() - firstChildTop;
                }

                if(initialScrollOffset == 0 && scrolledDistance != 0){
                    initialScrollOffset = scrolledDistance;
                }

                // deltaY is the change since the previous callback. The parent gets this step
                // together with the gesture's first offset.
                int deltaY = scrolledDistance - lastScrollOffset;
                lastScrollOffset = scrolledDistance;

                if(centerFragment != null) centerFragment.scrollTitleMargin(deltaY, initialScrollOffset);
            }
        });

        listView.setEmptyView(getView().findViewById(R.id.empty_view));
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNearby(firstPage);
            }
        });
    }

    /**
     * Called through the base class. It reloads page one with the current city.
     */
    @Override
    public void requestServer() {
        loadNearby(firstPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NeedRequestEvent event){
        needRequest();
    }

    private void loadNearby(int page){
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        // Latitude and longitude are sent as null when there is no location fix. The city name is
        // sent either way.
        Double lat = (location == null ? null : Double.valueOf(location.getLatitude()));
        Double lng = (location == null ? null : Double.valueOf(location.getLongitude()));
        getRestMethod().tourDatingNearly(getActivity(), NearbyListEvent.class.getName(),
                lat, lng, cityName, pageSize, page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NearbyListEvent event) {
        mPtrFrame.setRefreshing(false);
        if (event.getError() > 0) loadMoreAdapter.complete(false);
        else {
            // The page comes from the request parameters. On page one the rows are cleared before
            // the empty check, so an empty first page shows the empty view.
            int current = Integer.parseInt(event.getParamByName("pageIndex"));
            if (current == firstPage) trystAdapter.clearData();
            List<DatingItem> list = JsonUtils.parseArray(event.getVal(), DatingItem.class);
            // An empty or missing list ends load-more without changing nextPage.
            if (list == null || list.size() == 0){
                loadMoreAdapter.complete(true);
                return ;
            }
            trystAdapter.addDating(list);
            nextPage = current + 1;
            // 20 rows on page 3 set nextPage to 4 and keep load-more open. Fewer rows close it.
            loadMoreAdapter.complete( !(list.size() >= pageSize));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingDetailEvent event){
        DatingItem item = event.getDetail().getDatingDetail().getDatingListItem();
        trystAdapter.updateDating(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdHolder holder){
        selectedDatingId = holder.getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingDeleteEvent event){
        // Here only an error of exactly zero removes the row.
        if (event.getError() == 0){
            trystAdapter.deleteDating(selectedDatingId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingCountEvent event){
        if (event.getError() == 0) {
            // The reply value is parsed as the new count for the datingId in the request
            // parameters.
            trystAdapter.updateDataCount(event.getParamByName("datingId"), Integer.parseInt(event.getVal()));
        }
    }

    /**
     * LoadMoreAdapter calls this at the list end to fetch nextPage.
     */
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            loadNearby(nextPage);
        }
    };
}
