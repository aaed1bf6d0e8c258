/*
 * Shows a paged, pull-to-refresh list of the dating items of one user, whose id newInstance stores
 * in the arguments under "extra_id". loadPage sends that user id, current coordinates, page size
 * and page number through getRestMethod(). The reply arrives on the main thread as a
 * UserDatingEvent, where the echoed page number decides whether the list is cleared and which page
 * comes next. The adapter is built with an extra true argument, unlike the other lists. Other bus
 * events replace an item, update its count, or delete the id from the latest IdHolder.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.braritor.event.IdHolder;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.request.event.DatingCountEvent;
import com.braritor.net.request.event.DatingDeleteEvent;
import com.braritor.net.request.event.DatingDetailEvent;
import com.braritor.net.request.event.UserDatingEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrystUserFragment extends BaseEventFragment {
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
    /**
     * User whose items are listed. It is read from the "extra_id" argument and sent with every
     * page request.
     */
    private String userId;
    private String datingId;

    /**
     * Pages start at 1 with 20 items each. A shorter reply makes complete receive true.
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

    public static TrystUserFragment newInstance(String userId) {
        TrystUserFragment fragment = new TrystUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", userId);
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
        // The key must match the one newInstance writes.
        userId = getArguments().getString("extra_id");
        pageIndex = firstPage;
        adapter = new TrystAdapter(getActivity(), true);
        endlessAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener);
        listView.setAdapter(endlessAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Wrapper rows past the TrystAdapter's count are ignored. Type 2 items are not
                // clickable, and any other type opens the detail screen.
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

        // Pull-to-refresh restarts from page 1, and the reply handler clears the list for it.
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(firstPage);
            }
        });
    }

    /**
     * 数据请求
     *
     * @param pageIndex
     */
    private void loadPage(int pageIndex) {
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        Double lat = location == null ? null : location.getLatitude(),
                lng = location == null ? null : location.getLongitude();
        // When there is no location fix, lat and lng are passed as null.
        getRestMethod().tourDatingViewUserDating(getActivity(), UserDatingEvent.class.getName(), userId, lat, lng, pageSize, pageIndex);
    }

    /**
     * 用户约列表的回调
     *
     * @param e
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserDatingEvent e) {
        mPtrFrame.setRefreshing(false);
        // A positive error code adds nothing and keeps pageIndex, so the next load retries the
        // same page.
        if (e.getError() > 0) {
            endlessAdapter.complete(false);
        } else {
            // Uses the page number echoed from the request, so a page 1 reply replaces the list.
            int reqPageIndex = Integer.parseInt(e.getParamByName("pageIndex"));
            if (reqPageIndex == firstPage) {
                adapter.clearData();
            }
            List<DatingItem> list = JsonUtils.parseArray(e.getVal(), DatingItem.class);
            // A missing array is treated as empty: nothing is added, pageIndex still advances, and
            // complete gets true because 0 < 20.
            if (list == null) {
                list = new ArrayList<DatingItem>();
            }
            adapter.addDating(list);
            TrystUserFragment.this.pageIndex = reqPageIndex + 1;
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
    public void onEvent(IdHolder e){
        // Remembers the latest id so a later successful delete reply can remove it. The holder
        // must arrive before that reply.
        datingId = e.getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingDeleteEvent e){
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
    public void onEvent(DatingCountEvent e){
        // The dating id comes from the request parameters, and the new count is the response body
        // parsed as an int.
        if (e.getError() == 0) {
            adapter.updateDataCount(e.getParamByName("datingId"),
                    Integer.parseInt(e.getVal()));
        }
    }
}
