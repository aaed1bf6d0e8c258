/*
 * Shows the ticket tab: a pager of the user's queue orders, a hot-item list and a two-column
 * staggered grid of nearby commodities. After the activity is created, it shows the cached first
 * grid page, loads queue orders and calls loadTickets. loadTickets' reply, handled in hotCallback,
 * fills the hot items and then always calls requestServer for the grid page at pageOffset.
 * searchCallback handles grid replies, replacing cache and data at offset 0 and advancing
 * pageOffset and hasMore; scrolling to the last item requests again. A DelayedLoader, whose
 * loading callback calls loadQueueOrders, is rescheduled 30 seconds ahead after a non-empty order
 * reply or a QueueOrderEvent.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.ARoadTourismAppLike;
import com.braritor.UserSession;
import com.braritor.activity.QueueOrderActivity;
import com.braritor.activity.TicketActivity;
import com.braritor.adapter.ArrangeAdapter;
import com.braritor.adapter.MainTicketAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.QueueOrder;
import com.braritor.bean.TicketNew;
import com.braritor.data.LocationManager;
import com.braritor.event.CityHolder;
import com.braritor.event.QueueOrderEvent;
import com.braritor.loader.DelayedLoader;
import com.braritor.manager.CityManager;
import com.braritor.model.Coordinate;
import com.braritor.model.CommodityItem;
import com.braritor.model.CommodityQuery;
import com.braritor.model.CommodityWrapper;
import com.braritor.model.Pagination;
import com.braritor.net.RestClient;
import com.braritor.net.response.QueueOrderResponse;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;
import com.braritor.views.MyAdsViewPager;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTicketFragment extends BaseEventFragment implements MainTicketAdapter.OnItemClickListener {
    @BindView(R.id.ticket_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.lv_arrange)
    RelativeLayout lvArrange;
    @BindView(R.id.viewpager)
    MyAdsViewPager viewPager;
    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * Holds both the hot items, set with setHotData, and the grid items, set with setData.
     */
    private MainTicketAdapter ticketAdapter;
    private ArrangeAdapter arrangeAdapter;
    private int cityId;
    /**
     * Sent as the pagination offset of the next grid request but counts pages, not rows: after a
     * successful reply for offset 2 it becomes 3.
     */
    private int pageOffset;
    /**
     * Drives the repeated queue-order reload; its handlerLoading callback calls loadQueueOrders.
     */
    private DelayedLoader loopHandler;
    StaggeredGridLayoutManager layoutManager;
    /**
     * Last parsed grid page, overwritten by searchCallback and by onLoadMore's callback.
     */
    TicketNew ticketData;
    SharedPreferences preferences;

    private final int pageSize = 10;
    /**
     * Cleared when a grid page returns fewer than pageSize rows. The scroll listener sends no
     * request while it is false; refresh and city change set it back to true.
     */
    boolean hasMore = true;

    /**
     * Offset of the first grid page; replies for it are cached and clear the grid.
     */
    private int initialOffset = 0;

    public MainTicketFragment() {
        // Required empty public constructor
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ticket, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() == null) cityId = CityManager.getInstance().getDefaultCityId();
        else {
            cityId = getArguments().getInt("extra_parentid");
        }
        LogUtil.d("mParentid: " + cityId);
        pageOffset = initialOffset;
        preferences = PreferenceManager.getDefaultSharedPreferences(ARoadTourismAppLike.getInstance().getApplication());
        arrangeAdapter = new ArrangeAdapter(getContext());
        // showArrange stores the current orders as the pager's tag. Tapping any page sends that
        // whole list as JSON to QueueOrderActivity; before the first list arrives the tag is null
        // and taps do nothing.
        viewPager.setOnItemClickListener(new MyAdsViewPager.PageClickListener() {
            @Override
            public void onClick(int position) {
                Object ord = viewPager.getTag();
                if (ord != null) {
                    String json = JsonUtils.toJSONString((List<?>) ord);
                    startActivity(new Intent(getActivity(), QueueOrderActivity.class).putExtra("extra_data", json));
                }
            }
        });

        loopHandler = new DelayedLoader(new DelayedLoader.Callback() {
            @Override
            public void handlerStart() {
            }

            @Override
            public void handlerLoading() {
                loadQueueOrders();
            }

            @Override
            public void handlerStop() {
            }
        });

        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the offset and calls loadTickets. The grid request then comes
                // from hotCallback, which runs requestServer even when the hot request fails.
                pageOffset = initialOffset;
                loadTickets();
                hasMore = true;
            }
        });

        ticketAdapter = new MainTicketAdapter(getActivity());
        ticketAdapter.setListener(this);
        mRecyclerView.setAdapter(ticketAdapter);
        // Two vertical columns. GAP_HANDLING_NONE turns off the manager's automatic gap repair, so
        // span assignments are invalidated by hand on each scroll-state change below.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records only the direction of the latest scroll step, so reaching the end while
            // scrolling up does not load more.
            boolean scrollingDown = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    scrollingDown = true;
                } else {
                    scrollingDown = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                layoutManager.invalidateSpanAssignments();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //拿到每列最后一个可见的item position
                    int[] lastPositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                    // The largest per-column last position is the last item visible in any column.
                    // Example: columns ending at 17 and 18 with 19 items give 18, which equals
                    // itemCount - 1 and loads if scrolling down and hasMore.
                    int lastPos = findMaxPosition(lastPositions);
                    if (lastPos == layoutManager.getItemCount() - 1 && scrollingDown && hasMore) {
                        requestServer();
                        // pageOffset is incremented after requestServer has built its query, so
                        // that request carries the old value. searchCallback later overwrites the
                        // field with the returned offset plus one, or with the request's offset on
                        // error.
                        pageOffset++;
                    }
                }
            }
        });
        // The cache is the full first-page grid reply written by searchCallback. Without it, the
        // empty view stays until a successful grid reply hides it.
        String json = preferences.getString("ticket_list", null);
        if (json != null) {
            TicketNew commodity = JsonUtils.parseObject(json, TicketNew.class);
            ticketAdapter.setData(commodity.getCommodityList().getCommodityInfo());
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The first grid request is chained through hotCallback rather than issued here.
        loadQueueOrders();
        loadTickets();
    }

    OnRestCompletedListener searchCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            mPtrFrame.setRefreshing(false);
            if (response.getError() > 0) {
                LogUtil.e(response.getMessage());
                // The failed page is requested again on the next scroll.
                pageOffset = JsonUtils.parseObject(response.getParamByName("commodity"), CommodityQuery.class).getLimitInfo().getOffset();
            } else {
                emptyView.setVisibility(View.GONE);
                // The offset is parsed from the commodity parameter of the request this reply
                // answers, so it reflects that request even if pageOffset changed since.
                CommodityQuery query = JsonUtils.parseObject(response.getParamByName("commodity"), CommodityQuery.class);
                int offset = query.getLimitInfo().getOffset();
                // A first-page reply is cached under ticket_list and clears the grid before its
                // items are added.
                if (initialOffset == offset) {
                    preferences.edit().putString("ticket_list", response.getVal()).commit();
                    ticketAdapter.clearData();
                }
                ticketData = JsonUtils.parseObject(response.getVal(), TicketNew.class);
                List<CommodityItem> list = ticketData.getCommodityList().getCommodityInfo();
                ticketAdapter.setData(list);
                // If the adapter still holds items, an empty later page takes the else branch:
                // pageOffset advances, and because 0 is less than 10 rows, hasMore turns false.
                if (ticketAdapter.getItemCount() == 0 && list.size() == 0) {
                    if (offset == initialOffset) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    pageOffset = offset + 1;
                    if (list.size() < pageSize) {
                        hasMore = false;
                    }
                }
            }
        }
    };
    /**
     * A non-empty list rebuilds the pager at its first order and posts the next reload 30 seconds
     * ahead. An empty list hides the pager and posts no further reload from here.
     */
    OnRestCompletedListener arrangeCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            if (response.getError() > 0) {
                LogUtil.e(response.getMessage());
            } else {
                List<QueueOrder> orders = JsonUtils.parseArray(response.getVal(), QueueOrder.class);
                if (orders != null && orders.size() > 0) {
                    lvArrange.setVisibility(View.VISIBLE);
                    LogUtil.d("json: " + JsonUtils.toJSONString(orders));
                    showArrange(orders, 0);
                    loopHandler.removeCallbacks();
                    loopHandler.postDelayed(30000L);
                } else {
                    lvArrange.setVisibility(View.GONE);
                }
            }
        }
    };

    private void loadQueueOrders() {
        // Logged-out users get no request and a hidden pager, and nothing is rescheduled from this
        // path.
        if (UserSession.isLogin()) {
            RestClient.getRestMethod().getQueuOrderList(UserSession.getCurrentAccountId(), arrangeCallback);
        } else {
            lvArrange.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueueOrderEvent event) {
        loopHandler.removeCallbacks();
        loopHandler.postDelayed(30000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueueOrderResponse ret) {
        if (ret.getError() > 0) {
            ToastManager.getInstance().show(ret.getMessage(), 3000L);
        } else {
            List<QueueOrder> orders = JsonUtils.parseArray(ret.getVal(), QueueOrder.class);
            showArrange(orders, orders.size() - 1);
        }
    }

    /**
     * The same list becomes the adapter data and the pager tag read by the page click handler. The
     * adapter is set on the pager again on every call before the pager moves to moveTo.
     */
    private void showArrange(List<QueueOrder> orders, int moveTo) {
        arrangeAdapter.setData(orders);
        viewPager.setAdapter(arrangeAdapter);
        viewPager.setTag(orders);
        arrangeAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(moveTo);
    }

    /**
     * Grid request for pageSize rows at pageOffset, sorted by distance from the current location
     * in the current city. The query is wrapped and sent as JSON, and its reply goes to
     * searchCallback.
     */
    public void requestServer() {
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        Double latitude = location == null ? null : location.getLatitude();
        Double longitude = location == null ? null : location.getLongitude();
        CommodityQuery query = new CommodityQuery();
        Coordinate coordinate = new Coordinate();
        coordinate.setLat(latitude);
        coordinate.setLng(longitude);
        Pagination pagination = new Pagination();
        pagination.setOffset(pageOffset);
        pagination.setRows(pageSize);
        query.setCoordinate(coordinate);
        query.setLimitInfo(pagination);
        query.setLocationId(cityId);
        query.setSortOrder("distance");
        query.setCommodityId("");
        CommodityWrapper wrapper = new CommodityWrapper();
        wrapper.setCommodity(query);
        String json = JsonUtils.toJSONString(wrapper);
        getRestMethod().commodityListSearch(json, searchCallback);
    }

    /**
     * Hot-item request: always offset 0 with 6 rows sorted by orderIndex for the current city. Its
     * reply goes to hotCallback, which then triggers the grid request.
     */
    void loadTickets() {
        LogUtil.d("parentId: " + cityId);
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        Double latitude = location == null ? null : location.getLatitude();
        Double longitude = location == null ? null : location.getLongitude();
        CommodityQuery query = new CommodityQuery();
        Coordinate coordinate = new Coordinate();
        coordinate.setLat(latitude);
        coordinate.setLng(longitude);
        Pagination pagination = new Pagination();
        pagination.setOffset(0);
        pagination.setRows(6);
        query.setCoordinate(coordinate);
        query.setLimitInfo(pagination);
        query.setLocationId(cityId);
        query.setSortOrder("orderIndex");
        query.setCommodityId("");
        CommodityWrapper wrapper = new CommodityWrapper();
        wrapper.setCommodity(query);
        String json = JsonUtils.toJSONString(wrapper);
        getRestMethod().commodityListSearch(json, hotCallback);
    }

    OnRestCompletedListener hotCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            if (response.getError() > 0) {
                LogUtil.d(response.getMessage());

            } else {
                TicketNew tn = JsonUtils.parseObject(response.getVal(), TicketNew.class);
                List<CommodityItem> list = tn.getCommodityList().getCommodityInfo();
                ticketAdapter.setHotData(list);
            }
            // Runs after both success and error, so each loadTickets call is followed by exactly
            // one grid request at the current pageOffset.
            requestServer();
        }
    };

    private int findMaxPosition(int[] positions) {
        // Starts at MIN_VALUE so that any real position replaces it; an empty array returns
        // Integer.MIN_VALUE.
        int max = Integer.MIN_VALUE;
        for (int pos : positions) {
            if (pos > max) {
                max = pos;
            }
        }
        return max;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolder holder) {
        LogUtil.d("城市ID" + holder.getCity().getId());
        // A city change resets offset and hasMore and reloads through loadTickets, so the grid for
        // the new city follows the hot reply. The queue-order pager is left as it is.
        cityId = holder.getCity().getId();
        pageOffset = initialOffset;
        hasMore = true;
        loadTickets();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the scheduled queue-order reload when the fragment is destroyed.
        loopHandler.removeCallbacks();
    }

    @Override
    public void OnItemClick(View view, CommodityItem data) {
        if (data != null) {
            Intent i = new Intent(getActivity(), TicketActivity.class);
            i.putExtra("extra_id", data.getLocationId());
            i.putExtra("LocationId", cityId);
            startActivity(i);
        }
    }

    /**
     * Loads the grid page at the given offset with the same distance-sorted query as
     * requestServer, but with its own callback. That callback hides the empty view on every reply
     * and only adds items on success. It does not cache, clear at offset 0, change pageOffset or
     * change hasMore.
     */
    public void onLoadMore(int offset) {
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        Double latitude = location == null ? null : location.getLatitude();
        Double longitude = location == null ? null : location.getLongitude();
        CommodityQuery query = new CommodityQuery();
        Coordinate coordinate = new Coordinate();
        coordinate.setLat(latitude);
        coordinate.setLng(longitude);
        Pagination pagination = new Pagination();
        pagination.setOffset(offset);
        pagination.setRows(pageSize);
        query.setCoordinate(coordinate);
        query.setLimitInfo(pagination);
        query.setLocationId(cityId);
        query.setSortOrder("distance");
        query.setCommodityId("");
        CommodityWrapper wrapper = new CommodityWrapper();
        wrapper.setCommodity(query);
        String json = JsonUtils.toJSONString(wrapper);
        getRestMethod().commodityListSearch(json, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                requestDone();
                mPtrFrame.setRefreshing(false);
                emptyView.setVisibility(View.GONE);
                if (response.getError() > 0) {
                } else {
                    ticketData = JsonUtils.parseObject(response.getVal(), TicketNew.class);
                    List<CommodityItem> list = ticketData.getCommodityList().getCommodityInfo();
                    ticketAdapter.setData(list);
                }
            }
        });
    }
}
