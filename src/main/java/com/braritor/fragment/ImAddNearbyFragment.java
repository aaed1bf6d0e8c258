/*
 * Shows a paged list of users near the device's current location, lets the user follow them one at
 * a time, and opens a user's zone page when a row is tapped. Pages are requested through the REST
 * helper with the latest known coordinates, and the results come back as NearbyUsersEvent on the
 * main thread. A reply for the first page replaces the list, and later pages are appended.
 * Pull-to-refresh always requests the first page, while the load-more wrapper asks for nextPage
 * when the end of the list is reached. Follow replies arrive as AttentionEvent or
 * AllAttentionEvent and only change the adapter's follow state.
 */
package com.braritor.fragment;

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
import com.braritor.activity.TrystZoneActivity;
import com.braritor.adapter.NearbyUserAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.model.UserDetail2;
import com.braritor.data.model.UserSummary;
import com.braritor.data.LocationManager;
import com.braritor.net.event.response.NearbyUsersEvent;
import com.braritor.net.event.attention.AllAttentionEvent;
import com.braritor.net.event.attention.AttentionEvent;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附近的人
 */

public class ImAddNearbyFragment extends BaseEventFragment {
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    ListView listView;
    private NearbyUserAdapter adapter;
    private LoadMoreAdapter endlessAdapter;

    /**
     * The page the load-more listener asks for next. It is set to firstPage during setup and to
     * the received page plus one after each non-empty reply, so a refresh reply for page 1 resets
     * it to 2.
     */
    private int nextPage;
    private final int firstPage = 1;
    /**
     * The requested page size. A reply with fewer items than this marks the end of the list.
     */
    private final int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_add_nearby, container, false);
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
        setTitle("附近的人");
        nextPage = firstPage;
        // The inner adapter holds the user rows, and the LoadMoreAdapter wraps it to handle
        // loading more. The ListView is given the wrapper.
        adapter = new NearbyUserAdapter(getActivity(), attentionClickListener);
        endlessAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener);
        listView.setAdapter(endlessAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or beyond the inner adapter's count belong to rows the wrapper
                // adds, so they are ignored.
                if (position < adapter.getCount()) {
                    UserSummary user = adapter.getItem(position);
                    if (user != null) {
                        TrystZoneActivity.startTrystZoneActivity(getActivity(),user.getUserId());
                    }
                }
            }
        });
        listView.setEmptyView(getView().findViewById(R.id.empty_view));
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNearbyUsers(firstPage);
            }
        });
    }


    /**
     * 全部关注之后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AllAttentionEvent event) {
        // An error value of zero or below counts as success, here and in the other handlers.
        if (event.getError() <= 0) {
            adapter.allAttention();
        }
    }

    /**
     * 关注某个用户后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionEvent event) {
        if (event.getError() <= 0) {
            adapter.updateAttention(event.getUri());
        }
    }


    /**
     * The listener is created with the fragment, before onActivityCreated, so it already exists
     * when it is passed to the LoadMoreAdapter.
     */
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            loadNearbyUsers(nextPage);
        }
    };

    /**
     * Null coordinates are sent when no location has been obtained yet. The parameter shadows the
     * field, so each caller passes the page explicitly.
     */
    private void loadNearbyUsers(int nextPage) {
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        Double latitude = location == null ? null : location.getLatitude();
        Double longitude = location == null ? null : location.getLongitude();
        getRestMethod().nearlyUser(getActivity(), NearbyUsersEvent.class.getName(), latitude, longitude, pageSize, nextPage);
    }


    /**
     * 获得附近的人列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NearbyUsersEvent event) {
        mPtrFrame.setRefreshing(false);
        // On a failed request the wrapper is told that loading finished without reaching the end,
        // so more can be requested later.
        if (event.getError() > 0) {
            endlessAdapter.complete(false);
        } else {
            // The page number is read back from the request parameters rather than from nextPage,
            // so each reply clears or appends according to the page it answers.
            int page = Integer.parseInt(event.getParamByName("pageIndex"));
            if (page == firstPage) {
                adapter.clearData();
            }
            List<UserDetail2> userDetail2List = JsonUtils.parseArray(event.getVal(), UserDetail2.class);
            if (userDetail2List == null || userDetail2List.size() == 0) {
                endlessAdapter.complete(true);
            } else {
                adapter.addData(userDetail2List);
                nextPage = page + 1;
                // A full page leaves loading open. For example, 20 rows gives complete(false), and
                // 13 rows gives complete(true).
                endlessAdapter.complete(userDetail2List.size() >= pageSize ? false : true);
            }
        }
    }
    public View.OnClickListener attentionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null && v.getTag() instanceof UserSummary) {
                UserSummary user = (UserSummary) v.getTag();
                // The row's tag must hold the UserSummary. The call sends 0 when the clicked view
                // is selected and 1 otherwise, and passes the user id both as the target and as
                // the last argument.
                getRestMethod().tourDatingAttention(getActivity(), AttentionEvent.class.getName(), user.getUserId(), v.isSelected() ? 0 : 1, user.getUserId());
            }
        }
    };
}
