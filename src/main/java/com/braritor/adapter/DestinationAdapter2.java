/*
 * Shows scenic destinations as rows with a title, description and small image. addData appends
 * pages to a list created on first use, removeAllData empties it, and getView reuses rows through
 * a holder kept in the view's tag.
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
import com.braritor.bean.ScenicDestinationInfo;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class DestinationAdapter2 extends BaseAdapter
{
	private Context context;
	/**
	 * Null until the first addData; getCount reports zero rows meanwhile.
	 */
	private List<ScenicDestinationInfo> items;

	/**
	 * constructor
	 * 
	 * @param context
	 */
	public DestinationAdapter2(Context context)
	{
		super();
		this.context = context;
	}

	/**
	 * add new data
	 * 
	 * @param newItems
	 */
	public void addData(List<ScenicDestinationInfo> newItems)
	{
		if (items == null)
			items = new ArrayList<ScenicDestinationInfo>();
		items.addAll(newItems);
		notifyDataSetChanged();
	}

	/**
	 * remove all data;
	 */
	public void removeAllData()
	{
		// Refreshes even when the list was never created, so the view always redraws as empty
		// after this call.
		if (items != null)
			items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		DestinationViewHolder holder;
		// Child views are inflated and looked up only when no row is offered for reuse; otherwise
		// the cached holder is taken from the tag.
		if (convertView == null)
		{
			holder = new DestinationViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_destination, parent, false);
			holder.picture = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else
		{
			holder = (DestinationViewHolder) convertView.getTag();
		}

		ScenicDestinationInfo info = items.get(position);

		holder.title.setText(info.Title);
		holder.content.setText(info.Desc);
		// Loads Path into the picture with the small-size display options.
		ImageLoadManager.displayImage(info.Path, holder.picture,ImageLoadManager.getSmallOptions());

		return convertView;
	}

	class DestinationViewHolder
	{
		ImageView picture;
		TextView title;
		TextView content;
	}

}
