/*
 * Shows the user's groups and opens a team chat session when one is tapped. onActivityCreated
 * requests the list, and the GroupListEvent reply, handled on the main thread, fills the adapter.
 * The raw JSON of a non-empty reply is also stored through ImLoginState. The empty view shows when
 * the adapter has no rows.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.adapter.ImGroupAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.model.GroupBrief;
import com.braritor.net.event.GroupListEvent;
import com.braritor.im.helper.ImLoginState;
import com.braritor.im.session.ImSessionHelper;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的群组
 */

public class ImGroupListFragment extends BaseEventFragment {
    @BindView(R.id.group_list)
    ListView group_list;
    @BindView(R.id.empty_group)
    View empty_group;
    private ImGroupAdapter groupAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_group, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("我的群组");
        // The request is only sent here. The list is filled when the GroupListEvent reply arrives.
        requestServer();
        groupAdapter = new ImGroupAdapter(getActivity());
        group_list.setAdapter(groupAdapter);
        group_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logs an analytics event, then opens the session with the group's chat id and its
                // server group id.
                MobclickAgent.onEvent(getActivity(), "MN7");
                GroupBrief groupBrief = groupAdapter.getItem(position);
                ImSessionHelper.startTeamSession(getActivity(), groupBrief.getGroupYXId(), groupBrief.getGroupId());
            }
        });
        group_list.setEmptyView(empty_group);
    }

    @Override
    public void requestServer() {
        super.requestServer();
        getRestMethod().getMyGroupList(getActivity(), GroupListEvent.class.getName());
    }

    /**
     * 群组列表请求返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupListEvent groupListEvent) {
        if (groupListEvent.getError() <= 0) {
            List<GroupBrief> brifes = JsonUtils.parseArray(groupListEvent.getVal(),GroupBrief.class);
            // The adapter gets the parsed list even when it is empty or null. The raw JSON is
            // saved only when at least one group was parsed.
            groupAdapter.setData(brifes);
            if (brifes != null && brifes.size() > 0) {//记录是否有群组id
                ImLoginState.saveUserGroup(groupListEvent.getVal());
            }

        }
    }
}
