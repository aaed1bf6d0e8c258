/*
 * Lets the user pick a friend to receive shared content, which is taken as a string from the host
 * activity's "extra_data" intent extra. The first page of the friend list is requested when the
 * activity is created and filled in from the FriendListEvent reply. Tapping a friend sends a
 * ShareAttachment as a one-to-one message, opens that chat and closes the host activity. A button
 * swaps in ImShareGroupListFragment so the content can be shared to a group instead.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_bean.UserDetail;
import com.netease.nim.uikit.yilule_util.AccountFormat;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.braritor.adapter.ImShareFriendAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.net.event.user.FriendListEvent;
import com.braritor.im.session.ShareAttachment;
import com.braritor.im.session.ImSessionHelper;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImShareFriendListFragment extends BaseEventFragment {
    @BindView(R.id.data_list)
    VerticalListView listView;
    @BindView(R.id.empty_view)
    FrameLayout emptyView;
    private ImShareFriendAdapter friendAdapter;
    /**
     * The share payload is read once in onActivityCreated. It can be null if the intent lacks the
     * extra.
     */
    private String shareData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_share_friend_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shareData = getActivity().getIntent().getStringExtra("extra_data");
        setupList();
    }

    private void setupList() {
        // The empty view stays hidden until a reply shows there is nothing to list or the request
        // failed.
        emptyView.setVisibility(View.GONE);
        friendAdapter = new ImShareFriendAdapter(getActivity());
        listView.setAdapter(friendAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions beyond the adapter's rows are ignored, as is a null item.
                if (position < friendAdapter.getCount()) {
                    UserDetail user = friendAdapter.getItem(position);
                    if (user != null) {
                        sendToFriend(user);
                        // The host activity is closed right after the message is sent and the chat
                        // is started.
                        getActivity().finish();
                    }
                }
            }
        });
        loadFriends();
    }

    private void sendToFriend(UserDetail user) {
        // AccountFormat converts the user id into the chat account id, which is used both to send
        // the message and to open the session. The user's remark is passed to startP2PSession.
        String accountId = AccountFormat.format(user.getUserId());
        ImSessionHelper.sendImMessage(new ShareAttachment(shareData), accountId, SessionTypeEnum.P2P);
        ImSessionHelper.startP2PSession(getActivity(), accountId, user.getRemark());
    }

    private void loadFriends() {
        // Only page 1 is requested.
        getRestMethod().friendList(getActivity(), FriendListEvent.class.getName(), 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendListEvent event) {
        // On error the empty view is shown and the server message is toasted. Earlier rows stay in
        // the adapter.
        if (event.getError() > 0) {
            emptyView.setVisibility(View.VISIBLE);
            showToast(event.getMessage());
        } else {
            List<UserDetail> userDetails = JsonUtils.parseArray(event.getVal(), UserDetail.class);
            if (userDetails != null && userDetails.size() != 0) {
                emptyView.setVisibility(View.GONE);
                // A successful non-empty reply replaces all rows instead of appending to them.
                friendAdapter.clearData();
                friendAdapter.addData(userDetails);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.share_my_group)
    public void onClick() {
        toNewFragmentHideAndShow(this, new ImShareGroupListFragment());
    }
}
