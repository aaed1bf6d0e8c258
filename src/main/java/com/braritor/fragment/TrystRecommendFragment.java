/*
 * Shows a paged, pull-to-refresh list of recommended dating items near the user's current
 * location. It also passes list movement to the parent TrystCenterFragment through
 * scrollTitleMargin. loadPage sends latitude, longitude, page size and page number through
 * getRestMethod(). The reply comes back on the main thread as a DatingRecommendEvent, and the page
 * number echoed from the request decides whether the list is cleared and which page loads next.
 * Other bus events change items in place: detail refreshes, counts and praise info. A delete reply
 * removes the id that the latest IdHolder event gave. Scroll tracking records a baseline when each
 * touch scroll starts and reports a change on every onScroll callback.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.braritor.event.DatingInfo;
import com.braritor.event.IdHolder;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.LocationManager;
import com.braritor.data.model.DatingFeed;
import com.braritor.data.model.DatingItem;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.request.event.DatingCountEvent;
import com.braritor.net.request.event.DatingDeleteEvent;
import com.braritor.net.request.event.DatingDetailEvent;
import com.braritor.net.request.event.DatingRecommendEvent;
import com.braritor.net.rest.event.DatingUpdateEvent;
import com.braritor.net.rest.event.NeedRequestEvent;
import com.braritor.net.event.dating.TrystZoneEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrystRecommendFragment extends BaseEventFragment {
    /**
     * data list
     */
    @BindView(R.id.data_list)
    ListView listView;
    /**
     * pull to refresh
     */
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    private TrystAdapter adapter;
    /**
     * endless adapter
     */
    private LoadMoreAdapter endlessAdapter;
    /**
     * 当前页码
     */
    private int pageIndex;

    private String datingId;

    /**
     * Parent that receives the title-margin updates. It is set only by newInstance and is not kept
     * in the arguments, so every use checks it for null first.
     */
    TrystCenterFragment centerFragment;
    /**
     * Offset seen at the previous onScroll callback, used to turn the running offset into a change
     * per callback.
     */
    int lastScrollOffset;
    /**
     * First nonzero offset seen since the current touch scroll began. Each new touch start resets
     * it to 0.
     */
    int initialScrollOffset;
    /**
     * Last positive list Y that was sent to the parent, so onPreDraw reports only when the
     * position really changes.
     */
    int listTop;

    /**
     * Baseline taken when a touch scroll starts: the adapter position of the first visible row and
     * that row's top in pixels. onScroll measures every offset against these two values.
     */
    int firstVisiblePosition;
    int firstChildTop;

    /**
     * Pages are numbered from 1 and asked for 20 items at a time. A reply with fewer than pageSize
     * items makes complete receive true.
     */
    private final int firstPage = 1;
    private final int pageSize = 20;

    /**
     * 加载下一页时回调
     */
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            loadPage(pageIndex);
        }
    };

    public static TrystRecommendFragment newInstance(TrystCenterFragment parent) {
        TrystRecommendFragment fragment = new TrystRecommendFragment();
        fragment.centerFragment = parent;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pageIndex = firstPage;
        // The list shows the LoadMoreAdapter wrapper, not the TrystAdapter itself, which is how
        // paging requests reach endlessListener.
        adapter = new TrystAdapter(getActivity());
        endlessAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener);
        listView.setAdapter(endlessAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions inside the TrystAdapter's own count map to dating items; any row
                // past that count comes from the wrapper and is ignored.
                if (position < adapter.getCount()) {
                    MobclickAgent.onEvent(getActivity(), "DH7");//统计点击详情
                    DatingItem dating = adapter.getItem(position);
                    if (dating != null) {
                        // Items with dating type 2 do nothing when tapped. Every other type opens
                        // its detail screen by id.
                        switch (dating.getDatingType()) {
                            case 2:
                                break;
                            default:
                                TrystDetailActivity.startTrystDetailActivity(getActivity(), dating.getId());
                                break;
                        }

                    }

                }
            }
        });


        // Runs before every frame and reports the list's Y only when it is positive and differs
        // from the last value sent. For example, a Y moving from 0 to 120 sends 120 once.
        // Returning true lets the frame draw.
        listView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (listView.getY() >0 && listTop != listView.getY()){
                    listTop = (int)listView.getY();
                    if (centerFragment != null){
                        centerFragment.scrollTitleMargin(((int) listView.getY()));
                    }
                }
                return true;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (view == null) return;
                if (view.getChildCount() == 0) return;
                switch (scrollState) {
                    // A new finger drag moves the baseline to the current first row, so the
                    // offsets in onScroll start from 0 for this gesture.
                    case SCROLL_STATE_TOUCH_SCROLL:
                        firstVisiblePosition = view.getFirstVisiblePosition();
                        firstChildTop = view.getChildAt(0).getTop();
                        lastScrollOffset = 0;
                        initialScrollOffset = 0;

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (view == null) return;
                if (view.getChildCount() == 0) return;
                // 相对于开始触摸滚动时的偏移量
                int scrollOffset;
                // If the same row is still first, the offset is just the change in its top.
                // Otherwise the rows crossed are estimated using the current first row's height.
                // Example: baseline row 3 at top -10, now row 5 at top -30 with height 100, gives
                // 100*(3-5) - 30 + 10 = -220.
                if (firstVisiblePosition == firstVisibleItem) {
                    scrollOffset = view.getChildAt(0).getTop() - firstChildTop;
                } else {
                    scrollOffset = view.getChildAt(0).getHeight() * (firstVisiblePosition - firstVisibleItem) + view.getChildAt(0).getTop() - firstChildTop;
                }
                // Keeps the gesture's first nonzero offset until the next touch start.
                if (initialScrollOffset == 0 && scrollOffset != 0) {
                    initialScrollOffset = scrollOffset;
                }
                // Change since the previous callback; for example, offsets of -5 then -12 give -7.
                // The parent receives this change together with the gesture's first nonzero
                // offset.
                int scrollFreq = scrollOffset - lastScrollOffset;
                lastScrollOffset = scrollOffset;
                if (centerFragment != null){
                    centerFragment.scrollTitleMargin(scrollFreq, initialScrollOffset);
                }
            }
        });

        listView.setEmptyView(getView().findViewById(R.id.empty_view));

        // Pull-to-refresh restarts from page 1, and the reply handler clears the list for that
        // page.
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(firstPage);
            }
        });
    }

    @Override
    public void requestServer() {
        loadPage(firstPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NeedRequestEvent e) {
        needRequest();
    }

    /**
     * - 推荐列表的请求，接口入参是经纬度和页码
     *
     * @param pageIndex
     */
    private void loadPage(int pageIndex) {
        // When there is no current location, lat and lng stay null and are passed to the request
        // as null.
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        Double lat = location == null ? null : location.getLatitude(),
                lng = location == null ? null : location.getLongitude();
        getRestMethod().tourDatingRecommend(getActivity(), DatingRecommendEvent.class.getName(), lat, lng, pageSize, pageIndex);
    }

    /**
     * 推荐列表的回调
     *
     * @param e
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingRecommendEvent e) {
        // Stops the refresh spinner first, whatever the result.
        mPtrFrame.setRefreshing(false);
        // A positive error code leaves the list and pageIndex as they are, so the next load asks
        // for the same page again. complete receives false.
        if (e.getError() > 0) {
            endlessAdapter.complete(false);
        } else {
            // The page number comes from the request parameters echoed in the event, not from
            // pageIndex, so each reply is applied to the page it asked for. A reply for page 1
            // replaces the whole list.
            int reqPageIndex = Integer.parseInt(e.getParamByName("pageIndex"));
            if (reqPageIndex == firstPage) {
                adapter.clearData();
            }
            DatingFeed feed = JsonUtils.parseObject(e.getVal(), DatingFeed.class);
            // Star summaries are replaced only when the reply carries some; an empty or missing
            // summary keeps the current ones.
            if (feed.getUserSummary() != null && feed.getUserSummary().size() != 0) {
                adapter.setStars(feed.getUserSummary());
            }
            // An empty page passes true to complete and leaves pageIndex as it is. Otherwise the
            // items are appended and pageIndex moves past the page answered, for example from 1 to
            // 2. The flag is true when fewer than 20 items came back, such as 15.
            if (feed.getDatingItems() == null || feed.getDatingItems().size() == 0) {
                endlessAdapter.complete(true);
            } else {
                adapter.addDating(feed.getDatingItems());
                TrystRecommendFragment.this.pageIndex = reqPageIndex + 1;
                endlessAdapter.complete(feed.getDatingItems().size() < pageSize);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingDetailEvent e) {
        // An error code of zero or below counts as success here. The list item inside the detail
        // replaces its copy in the adapter.
        if (e.getError() <= 0) {
            DatingItem item = e.getDetail().getDatingDetail().getDatingListItem();
            adapter.updateDating(item);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingInfo info) {
        // Sets the count of one item directly from the event's id and count.
        adapter.updateDating(info.getDatingId(), info.getCount());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdHolder e) {
        // Remembers the id from the latest IdHolder. A later successful DatingDeleteEvent removes
        // that id, so the holder must arrive before the delete reply.
        datingId = e.getId();
    }

    /**
     * 更新用户的点赞信息
     *
     * @param e
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrystZoneEvent e) {
        // Applies the user detail from a zone reply to the adapter's praise data.
        if (e.getError() <= 0) {
            adapter.updateStarPraise(e.getTrystZone().getUserDetailInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingUpdateEvent e) {
        // After a successful update, asks for the zone data at the event's URI using the current
        // location. Its reply arrives as the TrystZoneEvent handled above.
        if (e.getError() <= 0) {
            BDLocation location = LocationManager.getInstance().getCurrentLocation();
            Double lat = location == null ? null : location.getLatitude(),
                    lng = location == null ? null : location.getLongitude();
            getRestMethod().tourDatingZone(getActivity(), TrystZoneEvent.class.getName(), e.getUri(), lat, lng);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingDeleteEvent e) {
        // Only an error code of exactly 0 removes the item.
        if (e.getError() == 0) {
            adapter.deleteDating(datingId);
        }

    }

    /**
     * 更新约的计数
     *
     * @param e
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingCountEvent e) {
        // The dating id is read from the request's parameters, and the new count is the response
        // body parsed as an int.
        if (e.getError() == 0) {
            adapter.updateDataCount(e.getParamByName("datingId"),
                    Integer.parseInt(e.getVal()));
        }
    }

}
