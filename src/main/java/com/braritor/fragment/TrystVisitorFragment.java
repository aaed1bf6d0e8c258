/*
 * Shows a paged, pull-to-refresh list of dating items for the current city and location, and
 * passes the list's position and scroll movement to the owning TrystCenterFragment. Requests go
 * out through loadPage, and results come back as event-bus events on the main thread. The list
 * event fills or replaces the adapter, while detail, delete and count events update single items.
 * The pageIndex field holds the next page to fetch and is advanced only by the list handler. An
 * IdHolder event must arrive before a delete result, since the delete handler removes whichever id
 * was stored last.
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
import com.braritor.net.api.event.DatingListEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搭界首页浏览碎片
 */

public class TrystVisitorFragment extends BaseEventFragment {
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;  //包含listview的刷新布局
    @BindView(R.id.data_list)
    ListView listView;    //搭界浏览列表

    /**
     * Set only by newInstance, and every use is null-checked, so the fragment still runs without
     * one.
     */
    TrystCenterFragment centerFragment;

    private LoadMoreAdapter endlessAdapter;   //带有底部加载更多组件的适配器
    private TrystAdapter adapter;    //适配器
    private String cityName;    //城市名称
    /**
     * Next page the load-more listener asks for; it starts at firstPage and becomes the loaded
     * page plus one after each non-empty response.
     */
    private int pageIndex;   //页面索引
    private final int firstPage=1;
    /**
     * Sent to the server as the page size and also used as the threshold for deciding that the
     * last page has arrived.
     */
    private final int pageSize=20;
    /**
     * Id from the latest IdHolder event, read by the delete handler; null until one arrives.
     */
    private String datingId;

    /**
     * Last list Y reported to the center fragment; it starts at 0, so the first positive Y is
     * always reported.
     */
    int listTopY;
    /**
     * Position and top pixel of the first visible row when a touch scroll began; the base for the
     * offsets below.
     */
    int firstVisiblePosition;
    int firstVisibleTop;
    /**
     * Offset from that base at the previous onScroll call, so each call can report only the change
     * since then.
     */
    int scrollOffset;
    /**
     * First non-zero offset of the current touch scroll, reset to 0 when the next touch scroll
     * starts.
     */
    int firstScrollOffset;

    /**
     * 获取搭界浏览碎片实例
     * @param centerFragment 搭界中心碎片
     * @return 搭界浏览碎片实例
     */
    public static TrystVisitorFragment newInstance(TrystCenterFragment centerFragment) {
        TrystVisitorFragment fragment = new TrystVisitorFragment();
        // Stored as a plain field rather than in arguments, so a fragment created any other way
        // has no center fragment.
        fragment.centerFragment = centerFragment;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_refresh_list,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts from the default city; a CityHolder event replaces it later.
        cityName= CityManager.getInstance().getDefaultCityName();
        pageIndex=firstPage;
        adapter=new TrystAdapter(getActivity());
        // The wrapper calls endlessListener when it needs more rows; that field is assigned at
        // construction, so it is already set here.
        endlessAdapter=new LoadMoreAdapter(getActivity(),adapter, endlessListener);
        listView.setAdapter(endlessAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the wrapped adapter's count are not data items and are
                // ignored.
                if (position< adapter.getCount()) {
                    DatingItem dating = adapter.getItem(position);
                    if (dating != null) {
                        switch (dating.getDatingType()) {
                            case 2:   //类型2不点击
                                break;
                            default:    //其他情况跳转到搭界活动详情
                                TrystDetailActivity.startTrystDetailActivity(
                                        getActivity(),dating.getId());
                                break;
                        }
                    }
                }
            }
        });
        // Runs before each draw and returns true so the draw goes ahead.
        listView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //y>0且和之前不一样才执行，防止重复回调
                if (listView.getY() > 0 && listTopY != listView.getY()) {
                    listTopY = (int) listView.getY();
                    if (centerFragment != null) {
                        centerFragment.scrollTitleMargin(listTopY);
                    }
                }
                return true;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (view == null || view.getChildCount() == 0) {
                    return;
                }
                // Only a finger-driven scroll resets the base; a fling keeps measuring from where
                // the touch began.
                if(scrollState== AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    firstVisiblePosition = view.getFirstVisiblePosition();
                    firstVisibleTop = view.getChildAt(0).getTop();
                    scrollOffset = 0;
                    firstScrollOffset = 0;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (view == null || view.getChildCount() == 0) {
                    return;
                }
                int nowScrollOffset;
                // Same first row: the offset is just how far its top has moved.
                if (firstVisiblePosition == firstVisibleItem) {
                    nowScrollOffset = view.getChildAt(0).getTop() - firstVisibleTop;
                } else {
                    // Row changed: each row skipped is taken to be as tall as the current first
                    // child. Example: base row 3 at top -10, now row 4 of height 100 at top -30,
                    // gives 100*(3-4) - 30 + 10 = -120; negative means the content moved up.
                    nowScrollOffset = view.getChildAt(0).getHeight() * (firstVisiblePosition - firstVisibleItem) +
                            view.getChildAt(0).getTop() - firstVisibleTop;
                }
                if (firstScrollOffset == 0 && nowScrollOffset != 0) {
                    firstScrollOffset = nowScrollOffset;
                }
                // Change since the previous call; for example, offsets of -40 and then -120 report
                // a distance of -80.
                int scrollDistance = nowScrollOffset - scrollOffset;
                scrollOffset = nowScrollOffset;
                if (centerFragment != null) {
                    centerFragment.scrollTitleMargin(scrollDistance, firstScrollOffset);
                }
            }
        });
        // getView() returns the view from onCreateView, which has already run by this point.
        listView.setEmptyView(getView().findViewById(R.id.empty_view));
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, and the list handler clears the old rows when
                // that page returns.
                loadPage(firstPage);
            }
        });
    }

    /**
     * 监听城市名称事件
     * @param holder 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolder holder){
        // A new city reloads from the first page.
        cityName=holder.getCity().getCity();
        requestServer();
    }

    @Override
    public void requestServer() {
        loadPage(firstPage);
    }

    /**
     * 加载某一页数据
     * @param pageIndex 页面索引
     */
    private void loadPage(int pageIndex){
        BDLocation bdLocation=LocationManager.getInstance().getCurrentLocation();
        // Boxed Doubles, so a missing location is sent as null instead of 0.
        Double lat=bdLocation==null?null:bdLocation.getLatitude();    //纬度
        Double lng=bdLocation==null?null:bdLocation.getLongitude();  //经度
        // Names DatingListEvent, the event type the list handler below receives; that handler
        // reads the page number back from the event's pageIndex parameter.
        getRestMethod().tourDatingVisitor(getActivity(),DatingListEvent.class.getName(),    //网路请求
                lat,lng,cityName, pageSize, pageIndex);
    }

    /**
     * 监听滚动到底部事件
     * 按当前页面索引获取数据
     */
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            // Asks for the stored next page, which is firstPage until a non-empty response
            // arrives.
            loadPage(pageIndex);
        }
    };

    /**
     * 请求的搭界活动列表
     * @param listEvent 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingListEvent listEvent){
        // Stops the refresh spinner on success and failure alike.
        mPtrFrame.setRefreshing(false);   //隐藏刷新
        if (listEvent.getError()>0){    //数据错误
            // On error, the rows and pageIndex stay as they were.
            endlessAdapter.complete(false);
        }else {   //数据正确
            // The page number comes from the request parameters, not the field, so the result is
            // matched to the page that was asked for; a missing or non-numeric value makes
            // parseInt throw.
            int pageIndex = Integer.parseInt(listEvent.getParamByName("pageIndex"));
            if (pageIndex == firstPage) {   //清空原有数据
                adapter.clearData();
            }
            List<DatingItem> items = JsonUtils.parseArray(listEvent.getVal(), DatingItem.class);
            if (items != null && items.size() != 0) {   //加入新得到的数据
                adapter.addDating(items);
                // Example: page 1 with 20 items sets the next page to 2 and, since 20 is not below
                // 20, passes false; page 2 with 7 items sets it to 3 and passes true.
                this.pageIndex=pageIndex+1;   //增加页面索引
                endlessAdapter.complete(items.size() < pageSize);  //数据小于每页最大条数则为加载完毕
            }else{  //没有更多数据
                // A null or empty list leaves pageIndex unchanged.
                endlessAdapter.complete(true);
            }
        }
    }

    /**
     * 请求的搭界活动详情
     * @param detailEvent 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingDetailEvent detailEvent){
        // The detail's list-item form is given to the adapter to refresh the matching row.
        DatingItem dating=detailEvent.getDetail().getDatingDetail().getDatingListItem();
        adapter.updateDating(dating);   //更新活动
    }

    /**
     * 附带搭界id
     * @param holder 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdHolder holder){
        datingId=holder.getId();
    }

    /**
     * 请求的删除搭界
     * @param deleteEvent 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingDeleteEvent deleteEvent){
        // Only a zero error removes a row, using the id stored by the last IdHolder event.
        if (deleteEvent.getError()==0){
            adapter.deleteDating(datingId);    //删除界面展示数据
        }
    }

    /**
     * 请求的搭界计数
     * @param datingCountEvent 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingCountEvent datingCountEvent){
        if (datingCountEvent.getError()==0){
            // The id comes from the event's datingId parameter and the count from its value; a
            // non-numeric value makes parseInt throw.
            adapter.updateDataCount(datingCountEvent.getParamByName("datingId"),
                    Integer.parseInt(datingCountEvent.getVal()));
        }
    }

}
