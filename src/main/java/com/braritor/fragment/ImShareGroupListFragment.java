/*
 * Group version of the friend share screen. It reads the share payload from the host activity's
 * "extra_data" extra and lists the user's groups. On a tap it sends a ShareAttachment as a team
 * message, opens that team chat and closes the host activity. The list comes from the
 * getMyGroupList request, answered as GroupListEvent on the main thread. The raw JSON of a
 * non-empty reply is also saved through ImLoginState.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.braritor.adapter.ImShareGroupAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.model.GroupBrief;
import com.braritor.net.event.GroupListEvent;
import com.braritor.im.helper.ImLoginState;
import com.braritor.im.session.ShareAttachment;
import com.braritor.im.session.ImSessionHelper;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImShareGroupListFragment extends BaseEventFragment {
    @BindView(R.id.data_list)
    VerticalListView listView;
    @BindView(R.id.empty_view)
    View emptyView;
    private ImShareGroupAdapter groupAdapter;
    private String shareData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_share_group_list, container, false);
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
        emptyView.setVisibility(View.GONE);
        groupAdapter = new ImShareGroupAdapter(getActivity());
        listView.setAdapter(groupAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps beyond the adapter's row count are ignored, as is a null item.
                if (position < groupAdapter.getCount()) {
                    GroupBrief groupBrief = groupAdapter.getItem(position);
                    if (groupBrief != null) {
                        sendToGroup(groupBrief);
                        getActivity().finish();
                    }
                }
            }
        });
        loadGroups();
    }

    private void sendToGroup(GroupBrief groupBrief) {
        // The group's chat id is used both as the message target and to open the session, together
        // with the server group id.
        String accountId = groupBrief.getGroupYXId();
        ImSessionHelper.sendImMessage(new ShareAttachment(shareData), accountId, SessionTypeEnum.Team);
        ImSessionHelper.startTeamSession(getActivity(), groupBrief.getGroupYXId(), groupBrief.getGroupId());
    }

    private void loadGroups() {
        getRestMethod().getMyGroupList(getActivity(), GroupListEvent.class.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupListEvent event) {
        // Failed replies are ignored and leave the list unchanged, and so does a null parse
        // result.
        if (event.getError() <= 0) {
            List<GroupBrief> groups = JsonUtils.parseArray(event.getVal(), GroupBrief.class);
            if (groups != null) {
                // A successful reply replaces the rows. An empty list clears them but is not
                // saved.
                groupAdapter.clearData();
                groupAdapter.addData(groups);
                if (groups.size() > 0) {//记录是否有群组id
                    ImLoginState.saveUserGroup(event.getVal());
                }
            }
        }
    }
}
