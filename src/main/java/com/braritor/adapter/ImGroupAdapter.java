/*
 * Shows IM groups as rows with a logo and a name. setData copies into an internal list that is
 * never null, so getCount and getItem need no null checks. Before loading, each logo path is
 * turned into a full URL by AppConfig.getUserPhotoImageURL.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.data.model.GroupBrief;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class ImGroupAdapter extends BaseAdapter {

	private Context context;
	private List<GroupBrief> groups;

	public ImGroupAdapter(Context context) {
		this.context = context;
		this.groups = new ArrayList<GroupBrief>();
	}

	/**
	 * The list is cleared first, so null or empty input leaves no rows.
	 */
	public void setData(List<GroupBrief> data) {
		this.groups.clear();
		if(null !=data && data.size() > 0) {
			this.groups.addAll(data);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public GroupBrief getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_im_group, parent, false);
			holder.avatar = (ImageView) convertView.findViewById(R.id.im_group_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.im_group_name);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		GroupBrief group = getItem(position);
		// The group logo goes through the user-photo URL helper and the head-image options used
		// for avatars.
		ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(group.getGroupLogo()), 
				holder.avatar, ImageLoadManager.getHeadOptions());
		holder.name.setText(group.getGroupName());
		
		return convertView;
	}

	class GroupViewHolder {
		ImageView avatar;
		TextView name;
	}
}
