/*
 * Shows team members with an avatar and a display name. Both are looked up from the NIM UI kit at
 * bind time and are not stored in the adapter. setData copies members into a list that is created
 * on first use, and removeMember drops one member and rebinds.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberAdapter extends BaseAdapter {

	private Context context;

	private List<TeamMember> members;

	public TeamMemberAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<TeamMember> data) {
		// The list is created only here, so getCount returns 0 until the first setData.
		if(null == members) {
			members = new ArrayList<TeamMember>();
		}
		members.clear();
		// data must not be null, because addAll throws on it.
		members.addAll(data);
		this.notifyDataSetChanged();
	}
	
	public void removeMember(TeamMember member) {
		if(null != members && members.size() > 0) {
			// List.remove(Object) matches by equals. If nothing matches the list stays the same
			// but still rebinds.
			members.remove(member);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// Gives members.size() when the list exists and 0 when it is null.
		return null != members && members.size() != 0 ? members.size() : 0;
	}

	@Override
	public TeamMember getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_group_member_with_name, parent, false);
			holder = new MemberViewHolder();
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.member_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.member_name);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}
		
		TeamMember member = getItem(position);
		// The display name is resolved on each bind from TeamDataCache, using the member's team id
		// and account.
		String teamMemberDisPlayName = TeamDataCache.getInstance()
				.getTeamMemberDisplayName(member.getTid(), member.getAccount());
		
		holder.name.setText(teamMemberDisPlayName);
		
		// The avatar URL comes from the kit's user-info provider for the member's account and
		// loads with the head-image options.
		ImageLoadManager.displayImage(NimUIKit.getUserInfoProvider().getUserInfo(member.getAccount()).getAvatar(),
				holder.avatar, ImageLoadManager.getHeadOptions());

		return convertView;
	}

	class MemberViewHolder {
		ImageView avatar;
		TextView name;
	}
}
