/*
 * Shows a paged ticket list for a parent id that may come from fragment arguments, and reloads
 * from the first page when a CityHolder event changes the city. onActivityCreated wires item
 * clicks and refresh, builds the adapters and loads page 0 at once. Load-more, refresh and city
 * events all end in loadPage, whose reply goes to callback. The callback does not read the page
 * back from the reply: it clears only while the pageIndex field equals startIndex, and increments
 * pageIndex after each non-empty page, so the field must be reset before any request for the first
 * page.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.braritor.activity.TicketActivity;
import com.braritor.adapter.TicketAdapter2;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.event.CityHolder;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.TicketAlone;
import com.braritor.data.LocationManager;
import com.braritor.net.response.RestResponse;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 菜单主题门票
 */
public class AloneTicketFragment extends BaseEventFragment {

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;

    @BindView(R.id.data_list)
    ListView listView;

    @BindView(R.id.empty_view)
    View emptyView;

    private int parentId;
    /**
     * Next page to request; also the marker callback checks to decide whether a reply starts a
     * fresh list.
     */
    private int pageIndex;
    private TicketAdapter2 adapter;
    private LoadMoreAdapter loadAdapter;
    private final int pageSize = 10;
    private int startIndex = 0;
    /**
     * Holds the last parsed page, replaced by every successful reply.
     */
    List<TicketAlone> tickets;

    /**
     * Instance method, so a fragment is needed to build another; parentId set here is also saved in
     * arguments.
     */
    public AloneTicketFragment newInstance(int parentId) {
       AloneTicketFragment fragment = new AloneTicketFragment();
        fragment.parentId = parentId;
        Bundle args = new Bundle();
        args.putInt("parentId", parentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // An argument value replaces the field; the field's current value is the fallback when
            // the key is missing.
            parentId = getArguments().getInt("parentId", parentId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_ticket_alone, container, false);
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

        LogUtil.d("mParentid: " + parentId);
        setTitle("门票");
        pageIndex = startIndex;

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads straight from the ticket adapter by list position, and ignores the click
                // when that yields null.
                TicketAlone ticket = adapter.getItem(position);
                if (ticket != null) {
                    Intent intent = new Intent(getActivity(), TicketActivity.class);
                    intent.putExtra("extra_id", Integer.valueOf(ticket.getId()));
                    intent.putExtra("LocationId", parentId);
                    startActivity(intent);
                }
            }
        });
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Must be reset before loading, because the reply clears old rows only while
                // pageIndex equals startIndex.
                pageIndex = startIndex;
                loadPage(startIndex);
            }
        });

        adapter = new TicketAdapter2(getActivity());
        // endlessListener is already set here, as its field initializer ran at construction.
        loadAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener, false);
        listView.setAdapter(loadAdapter);

        // The first page is requested as soon as the views are ready, with no refresh gesture
        // needed.
        loadPage(startIndex);
    }

    //region 最大停留位置的定位分页方式
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {

        @Override
        public void onEndlessBegin() {
            loadPage(pageIndex);   // 加载下一页数据
        }
    };

    OnRestCompletedListener callback = new OnRestCompletedListener<RestResponse>() {

        @Override
        public void onCompleted(RestResponse result) {
            requestDone();
            emptyView.setVisibility(View.GONE);
            mPtrFrame.setRefreshing(false);
            if (result.getError() > 0) {
                // An error completes the load-more row without ending the list, and pageIndex
                // stays where it was.
                loadAdapter.complete(false);
            } else {
                // Example: after a refresh pageIndex is 0, so a reply with 10 tickets clears the
                // old rows, adds the new ones, raises pageIndex to 1 and keeps paging open; a
                // following reply with 4 tickets is appended, raises it to 2 and ends paging,
                // since 4 < 10.
                if (startIndex == pageIndex) {
                    adapter.clear();
                }

                tickets = JsonUtils.parseArray(result.getVal(), TicketAlone.class);
                if (tickets == null || tickets.size() == 0) {
                    // An empty first page shows the empty view; an empty later page only ends
                    // paging.
                    if (startIndex == pageIndex) {
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    loadAdapter.complete(true);
                } else {
                    adapter.addData(tickets);
                    // Incremented rather than set from the reply, so the next load-more asks for
                    // the page after the one last counted.
                    AloneTicketFragment.this.pageIndex++;
                    loadAdapter.complete(tickets.size() < pageSize);
                }
            }
        }
    };
    //endregion

    void loadPage(int page) {
        LogUtil.d("parentId: " + parentId);
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        Double latitude = location == null ? null : location.getLatitude();
        // With no location fix, both coordinates are sent as null.
        Double longitude = location == null ? null : location.getLongitude();
        getRestMethod().getAloneTourDataByTicketPage(parentId, latitude, longitude, page, pageSize, callback);
    }

    /**
     * EventBus delivers city changes on the main thread, so the list can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolder cityHolder){
        LogUtil.d("城市ID"+cityHolder.getCity().getId());
        // The new city's id replaces parentId and the list restarts from page 0, which its reply
        // clears and fills again.
        parentId = cityHolder.getCity().getId();
        pageIndex = startIndex;
        loadPage(pageIndex);
    }
}
