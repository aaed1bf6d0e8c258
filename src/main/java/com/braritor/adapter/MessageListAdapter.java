/*
 * Supplies rows for a list of PrizeMessageData entries. getView reuses recycled rows through a
 * MessageViewHolder kept in the view's tag. It then fills the title, time and content, a read
 * marker shown only for unread entries, and a head icon chosen by type.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_bean.PrizeMessageData;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {
	Context context;
	ArrayList<PrizeMessageData> messages;

	public MessageListAdapter(Context context,
			ArrayList<PrizeMessageData> messages) {
		super();
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		// Returns 0 for a null or empty list, so the list shows no rows instead of failing.
		if(messages!=null&&messages.size()>0){
			return messages.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {		
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row IDs are just positions, so an entry's ID changes when entries before it are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		// A null convertView means there is no recycled row; otherwise the holder cached in its
		// tag is reused and the findViewById lookups are skipped.
		if (convertView == null) {
			holder = new MessageViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_message, parent,false);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_message_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_message_time);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_message_Content);
			holder.readIcon = (ImageView) convertView
					.findViewById(R.id.iv_message_isRead);
			holder.headIcon = (ImageView) convertView
					.findViewById(R.id.iv_hdtx);
			convertView.setTag(holder);
		}else{
			holder = (MessageViewHolder) convertView.getTag();
		}		
		PrizeMessageData messageInfo = messages.get(position);
		if (messageInfo != null) {
			holder.titleView.setText(messageInfo.getTitle());
			Log.d("MessageListAdapter", "messageInfo.isIsRead() :"
					+ messageInfo.isIsRead());
			if (messageInfo.isIsRead()) {
				holder.readIcon.setVisibility(View.GONE);
			} else {
				holder.readIcon.setVisibility(View.VISIBLE);
			}
			// Type 1 gets the message head icon; any other type, including 0, gets the system head
			// icon.
			switch (messageInfo.getType()) {
			case 1:
				holder.headIcon.setImageResource(R.drawable.icon_message_head);
				break;
			default:
				holder.headIcon.setImageResource(R.drawable.icon_system_head);
				break;
			}
			String showDate = "";
			// A null or empty createTime shows an empty time; non-numeric text makes
			// Long.parseLong throw NumberFormatException.
			if (!TextUtils.isEmpty(messageInfo.getCreateTime())) {
				showDate = DeviceUtil.convertD(Long.parseLong(messageInfo
						.getCreateTime()));
			}
			holder.timeView.setText(showDate);
			holder.contentView.setText(messageInfo.getContent());
		}
		return convertView;
	}

	static class MessageViewHolder {
		TextView titleView;
		TextView timeView;
		TextView contentView;
		ImageView readIcon;
		ImageView headIcon;
	}

}
