/*
 * Shows the user's friends in a pull-to-refresh list with a header view. Page one is requested
 * from the server on creation, on swipe, and after each follow or follow-all event; a remark
 * update triggers a request only when it succeeded. Every request is answered by a FriendListEvent
 * delivered on the main thread, which stops the spinner, replaces the adapter contents and toggles
 * the empty view. Tapping a row opens that user's zone, and the header's red point is refreshed on
 * resume and after each non-empty load.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.yilule_bean.UserDetail;
import com.braritor.ARoadTourismAppLike;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.adapter.FriendAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.net.event.RemarkUpdateEvent;
import com.braritor.net.event.user.FriendListEvent;
import com.braritor.net.event.attention.AllAttentionEvent;
import com.braritor.net.event.attention.AttentionEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.views.FriendListHeadView;
import com.braritor.widget.VerticalRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListFragment extends BaseEventFragment{
    /**
     * Page number sent with every request; this screen never asks for later pages.
     */
    private static final int FIRST_PAGE = 1;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;

    @BindView(R.id.data_list)
    ListView listView;
    @BindView(R.id.empty_view)
    FrameLayout emptyView;

    private FriendAdapter adapter;
    private FriendListHeadView headView;

    public static FriendListFragment newInstance() {
        return new FriendListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_friend_list, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The empty view stays hidden until the first response decides whether there is anything
        // to show.
        emptyView.setVisibility(View.GONE);
        headView = new FriendListHeadView(getActivity());
        // The header is added before setAdapter, as ListView requires on older Android releases,
        // and it shifts every adapter row down by one list position.
        listView.addHeaderView(headView);
        adapter = new FriendAdapter(getActivity());
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position != 0 && position < adapter.getCount() + 1) {
                    MobclickAgent.onEvent(getActivity(),"MN6");
                    UserDetail userDetail = adapter.getItem(position - 1);
                    if (userDetail != null) {
                        TrystZoneActivity.startTrystZoneActivity(getActivity(), userDetail.getUserId());
                    }
                }
            }
        });
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFriendList();
            }
        });
        // Initial load; the result arrives later through onEvent(FriendListEvent), not as a return
        // value.
        loadFriendList();
    }


    @Override
    public void onResume() {
        super.onResume();
        // headView is created in onActivityCreated, which runs before onResume, so it is set by
        // the time this runs.
        headView.initRedPoint();
    }

    private void loadFriendList() {
        getRestMethod().friendList(getActivity(), FriendListEvent.class.getName(), FIRST_PAGE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendListEvent friendListEvent) {
        // The spinner is stopped for both failure and success, so a swipe refresh never keeps
        // spinning.
        mPtrFrame.setRefreshing(false);
        // A positive error code counts as failure: the adapter is left unchanged while the empty
        // view is made visible and the server message is shown.
        if (friendListEvent.getError() > 0) {
            emptyView.setVisibility(View.VISIBLE);
            showToast(friendListEvent.getMessage());
        } else {
            final List<UserDetail> friends = JsonUtils.parseArray(friendListEvent.getVal(), UserDetail.class);
            // An empty or unparsable result clears the previous adapter contents and shows the
            // empty view.
            if (friends == null || friends.size() == 0) {
                adapter.clearData();
                adapter.notifyDataSetChanged();
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                headView.initRedPoint();
                // Clearing before adding makes a reload replace the old list instead of appending
                // to it.
                adapter.clearData();
                adapter.addData(friends);
                // 在后台线程保存好友的用户信息
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The Runnable captures the same friends list that was just passed to
                        // addData, which is why it is declared final.
                        ARoadTourismAppLike.getInstance().setUserInfo(friends);
                    }
                }).start();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionEvent attentionEvent) {
        // Each follow event triggers a full reload of page one, whatever the event reports.
        loadFriendList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AllAttentionEvent allAttentionEvent) {
        loadFriendList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemarkUpdateEvent remarkUpdateEvent) {
        // Uses the same rule as the list response: zero or a negative error code means success,
        // and only then is the list reloaded.
        if (remarkUpdateEvent.getError() <= 0) {
            loadFriendList();
        }
    }
}
