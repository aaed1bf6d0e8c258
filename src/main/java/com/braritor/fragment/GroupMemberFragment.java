/*
 * Shows the members of one team in a grid. newInstance stores the team id under "extra_id", and
 * onCreateView inflates the layout and binds the grid. onActivityCreated attaches an empty
 * adapter, then asks the team data cache for the member list, so the grid fills only when that
 * callback reports success with a non-null list.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.adapter.TeamMemberAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.slidemenuframe.R;
import com.netease.nim.uikit.cache.SimpleCallback;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * 群资料：群成员
 */
public class GroupMemberFragment extends BaseFragment {

    @BindView(R.id.member_grid)
    GridView member_grid;

    private TeamMemberAdapter adapter;

    /**
     * The id must be set here, because onActivityCreated reads it back from the arguments under
     * the same key.
     */
    public static GroupMemberFragment newInstance(String teamId) {
        GroupMemberFragment fragment = new GroupMemberFragment();
        Bundle args = new Bundle();
        args.putString("extra_id", teamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_member, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("群资料");
        adapter = new TeamMemberAdapter(getActivity());
        member_grid.setAdapter(adapter);
        // A failed fetch or a null list leaves the grid empty, and nothing is retried; the adapter
        // check only skips the update if the field is unset.
        TeamDataCache.getInstance().fetchTeamMemberList(getArguments().getString("extra_id"),
                new SimpleCallback<List<TeamMember>>() {
                    @Override
                    public void onResult(boolean success, List<TeamMember> result) {
                        if (success && result != null && adapter != null) {
                            adapter.setData(result);
                        }
                    }
                });
    }
}
