/*
 * Shows a paged, pull-to-refresh list of dating items for one region, passed in through the
 * fragment arguments. It also offers a menu action that opens SupplementActivity for a logged-in
 * user. loadPage sends the region, current coordinates, page size and page number through
 * getRestMethod(). The reply arrives on the main thread as a DatingVisitorEvent, and its echoed
 * page number decides whether the list is cleared and which page comes next. Other bus events
 * replace a listed item, change its count, or remove the item whose id the latest IdHolder event
 * gave.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.braritor.UserSession;
import com.braritor.activity.SupplementActivity;
import com.braritor.activity.TrystDetailActivity;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.adapter.TrystAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.LocationManager;
import com.braritor.data.model.DatingItem;
import com.braritor.event.IdHolder;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.request.event.DatingCountEvent;
import com.braritor.net.request.event.DatingDeleteEvent;
import com.braritor.net.request.event.DatingDetailEvent;
import com.braritor.net.request.event.DatingVisitorEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrystScenicFragment extends BaseEventFragment {
    /**
     * Argument key under which newInstance stores the region and onActivityCreated reads it back.
     */
    public static final String REGION_ARG = "region";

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
    private String region;
    private String datingId;

    /**
     * Pages start at 1 with 20 items each. A reply shorter than 20 makes complete receive true.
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

    public static TrystScenicFragment newInstance(String region) {
        TrystScenicFragment fragment = new TrystScenicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(REGION_ARG, region);
        fragment.setArguments(bundle);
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
        setTitle("美旅约");
        // Required for onCreateOptionsMenu to be called, so the add menu shows up.
        setHasOptionsMenu(true);
        // The region comes from the arguments set by newInstance and is sent with every page
        // request.
        region = getArguments().getString(REGION_ARG);
        pageIndex = firstPage;
        adapter = new TrystAdapter(getActivity());
        endlessAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener);
        // The list shows the LoadMoreAdapter wrapper around the TrystAdapter, which is how
        // endlessListener gets called.
        listView.setAdapter(endlessAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the TrystAdapter's count are wrapper rows and are ignored. Dating
                // type 2 is not clickable, and any other type opens the detail screen.
                if (position < adapter.getCount()) {
                    DatingItem dating = adapter.getItem(position);
                    if (dating != null) {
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

        listView.setEmptyView(getView().findViewById(R.id.empty_view));

        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(firstPage);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.add_tryst, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The analytics event is recorded for any selected menu item, before the login check. A
        // user who is not logged in gets no new screen.
        MobclickAgent.onEvent(getActivity(), "DC1");

        if (UserSession.isLogin(getActivity())) {
            Intent intent = new Intent(getActivity(), SupplementActivity.class);

            getActivity().startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * - 景区约列表的接口请求，入参多了地区
     *
     * @param pageIndex
     */
    private void loadPage(int pageIndex) {
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        Double lat = location == null ? null : location.getLatitude(),
                lng = location == null ? null : location.getLongitude();
        // Location may be missing, in which case lat and lng are passed as null along with the
        // region.
        getRestMethod().tourDatingVisitor(getActivity(), DatingVisitorEvent.class.getName(), lat, lng, region, pageSize, pageIndex);
    }

    /**
     * 景区约列表的回调
     *
     * @param e
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingVisitorEvent e) {
        // Stops the refresh spinner whatever the outcome.
        mPtrFrame.setRefreshing(false);
        if (e.getError() > 0) {
            // On a positive error code nothing is added and pageIndex stays, so the same page is
            // requested next time.
            endlessAdapter.complete(false);
        } else {
            // The page number is the one echoed from the request, so page 1 clears the list before
            // the new items go in.
            int reqPageIndex = Integer.parseInt(e.getParamByName("pageIndex"));
            if (reqPageIndex == firstPage) {
                adapter.clearData();
            }
            // This body is a plain array of items. Even an empty array advances pageIndex, and
            // complete then gets true because 0 < 20.
            List<DatingItem> list = JsonUtils.parseArray(e.getVal(), DatingItem.class);
            adapter.addDating(list);
            TrystScenicFragment.this.pageIndex = reqPageIndex + 1;
            endlessAdapter.complete(list.size() < pageSize);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingDetailEvent e) {
        // Replaces the matching item with the list item carried inside the detail.
        DatingItem item = e.getDetail().getDatingDetail().getDatingListItem();
        adapter.updateDating(item);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdHolder e) {
        // Remembers the latest id, which the next successful delete reply removes.
        datingId = e.getId();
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
        // The dating id comes from the request parameters, and the count is the response body
        // parsed as an int.
        if (e.getError() == 0) {
            adapter.updateDataCount(e.getParamByName("datingId"),
                    Integer.parseInt(e.getVal()));
        }
    }

}
