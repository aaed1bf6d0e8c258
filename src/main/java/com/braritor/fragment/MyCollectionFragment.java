/*
 * Lists Line items for cityId in a list whose rows swipe to reveal a menu, paged through
 * getLinePage. The first load in onActivityCreated, pull-to-refresh and load-more all send their
 * replies to completedListener. That listener clears the list when page 0 comes back, appends
 * rows, moves nextPage forward and shows the empty view when nothing has loaded. cityId changes
 * only through CityHolder events received on the main thread. The first request uses whatever
 * value cityId holds at that moment, which is 0 if no event has arrived yet. The single swipe-menu
 * item is labelled "删除" and its click only logs the position.
 */
package com.braritor.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.base.MyCollectionAdapter;
import com.braritor.bean.Line;
import com.braritor.event.CityHolder;
import com.braritor.net.response.RestResponse;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.SwipeMenuListView;
import com.braritor.views.MenuContainer;
import com.braritor.views.MenuCreator;
import com.braritor.views.MenuItem2;
import com.braritor.widget.VerticalRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionFragment extends BaseEventFragment {
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    SwipeMenuListView listView;

    @BindView(R.id.empty_view)
    View emptyView;

    private int cityId;

    private MyCollectionAdapter collectionAdapter;
    private LoadMoreAdapter endlessAdapter;

    /**
     * Pages are 0-based here. Any response whose pageIndex equals 0 clears the list before its
     * rows are appended.
     */
    private final int firstPage = 0;
    private final int pageSize = 10;
    /**
     * Stays 0 until some page returns rows, then becomes page + 1.
     */
    private int nextPage = firstPage;

    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            loadPage(nextPage);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_my_collection_line, container, false);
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
        setTitle("我的收藏");
        // Reset so that the empty-view check below starts fresh for each new view.
        nextPage = 0;
        Log.i("test","mParentId:"+cityId);
        collectionAdapter = new MyCollectionAdapter(getActivity());
        // endlessListener is passed in here, and its onEndlessBegin loads nextPage.
        endlessAdapter = new LoadMoreAdapter(getActivity(), collectionAdapter, endlessListener, false);

        setupSwipeMenu();

        listView.setAdapter(endlessAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the analytics event "MC1" and then shows the clicked position as a
                // toast.
                MobclickAgent.onEvent(getActivity(), "MC1");
                showToast("" + position);
            }
        });

        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 0, so the reply clears the list. nextPage is not
                // reset here.
                getRestMethod().getLinePage(cityId, firstPage, pageSize, completedListener);
            }
        });
        // First load of page 0 for the current cityId.
        getRestMethod().getLinePage(cityId, firstPage, pageSize, completedListener);

    }

    private void setupSwipeMenu() {
        MenuCreator creator = new MenuCreator() {
            @Override
            public void create(MenuContainer container) {
                MenuItem2 item = new MenuItem2(getActivity());
                item.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                // The menu item is 90 dp wide, converted to pixels for the current screen.
                item.setWidth(dpToPx(90));
                item.setTitle("删除");
                container.addMenuItem(item);
            }

        };
        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, MenuContainer container, int index) {
                // index is the item's place in the menu container. Only one item is added, so 0 is
                // the delete entry.
                switch (index) {
                    case 0:
                        Log.i("test", "删除" + position);
                        break;
                    case 1:
                        break;
                }
                return false;
            }
        });
    }

    private void loadPage(final int page) {
        getRestMethod().getLinePage(cityId, page, pageSize, completedListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolder holder) {
        LogUtil.d("城市ID" + holder.getCity().getId());
        cityId = holder.getCity().getId();
    }


    OnRestCompletedListener completedListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            // Hidden at the start of every reply and shown again only in the empty-first-page case
            // below.
            emptyView.setVisibility(View.GONE);
            mPtrFrame.setRefreshing(false);
            if (response.getError() > 0) {
                endlessAdapter.complete(false);
            } else {
                // The page number comes back from the request's pageIndex parameter. If that
                // parameter is missing or not numeric, parseInt throws.
                int page = Integer.parseInt(response.getParamByName("pageIndex"));
                if (page == firstPage) {
                    collectionAdapter.removeAllData();
                }
                List<Line> productList = JsonUtils.parseArray(response.getVal(), Line.class);
                if (productList != null && productList.size() != 0) {
                    collectionAdapter.addData(productList);
                    nextPage = page + 1;
                    // A short page is the last one. With pageSize 10, a page of 10 rows gives
                    // complete(false) and a page of 4 gives complete(true).
                    endlessAdapter.complete(productList.size() >= pageSize ? false : true);
                } else {
                    // nextPage is still 0 only if no page has returned rows since
                    // onActivityCreated, so the empty view appears only in that case.
                    if(nextPage==0){
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    endlessAdapter.complete(true);
                }
            }
        }
    };

    private int dpToPx(int dp) {
        // Multiplies dp by the screen density and truncates to int. For example, 90 dp at density
        // 2.0 gives 180 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


}
