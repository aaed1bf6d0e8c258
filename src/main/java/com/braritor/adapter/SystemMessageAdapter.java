/*
 * Shows system prize messages as rows with title, time, content and an unread dot. addDating
 * appends a page and refreshes, clearData empties the list without refreshing, and getView reuses
 * rows through a holder kept in the view's tag.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_bean.PrizeMessageData;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends BaseAdapter
{
	Context context;
	List<PrizeMessageData> messages;

	public SystemMessageAdapter(Context context)
	{
		this.context = context;
		messages = new ArrayList<PrizeMessageData>();
	}

	/**
	 * No notify here, so the old rows stay on screen until the next addDating or refresh.
	 */
	public void clearData()
	{
		messages.clear();
	}

	public void addDating(List<PrizeMessageData> data)
	{
		messages.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return messages.size();
	}

	@Override
	public PrizeMessageData getItem(int position)
	{
		return messages.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SystemMessageViewHolder holder;
		// Child views are looked up once per inflated row and cached in the holder.
		if (convertView == null)
		{
			holder = new SystemMessageViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_system_message, parent, false);
			holder.avatar = (ImageView) convertView.findViewById(R.id.system_avatar);
			// The unread marker is kept as a plain View because only its visibility changes.
			holder.unreadDot = convertView.findViewById(R.id.system_unread);
			holder.title = (TextView) convertView.findViewById(R.id.system_title);
			holder.time = (TextView) convertView.findViewById(R.id.system_time);
			holder.content = (TextView) convertView.findViewById(R.id.system_text);
			convertView.setTag(holder);
		} else
		{
			holder = (SystemMessageViewHolder) convertView.getTag();
		}
		PrizeMessageData item = getItem(position);
		holder.content.setText(item.getContent());
		holder.title.setText(item.getTitle());
		holder.time.setText(item.getCreateTime());
		// Read messages hide the dot and unread ones show it, which also resets the state a reused
		// row carried.
		holder.unreadDot.setVisibility(item.isIsRead() ? View.GONE : View.VISIBLE);
		return convertView;
	}

	class SystemMessageViewHolder
	{
		ImageView avatar;
		View unreadDot;
		TextView title;
		TextView time;
		TextView content;
	}
}
