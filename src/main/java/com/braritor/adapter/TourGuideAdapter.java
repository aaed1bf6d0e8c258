/*
 * Lists attraction guide entries with a photo, location name, price and guide count. setData
 * appends to the list and refreshes; clear empties it without refreshing, so a reload is clear
 * followed by setData. getView inflates a row once and reuses its holder afterwards.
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
import com.braritor.bean.AttractionGuideList;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class TourGuideAdapter extends BaseAdapter
{
	private Context context;
	private List<AttractionGuideList> guides;
	public TourGuideAdapter(Context context)
	{
		this.context = context;
		guides = new ArrayList<AttractionGuideList>();
	}
	
	/**
	 * Appends despite the name; earlier entries remain unless clear was called first.
	 */
	public void setData(List<AttractionGuideList> data)
	{
		guides.addAll(data);
		notifyDataSetChanged();
	}
	
	/**
	 * No notify here; the following setData refreshes the view.
	 */
	public void clear()
	{
		guides.clear();
	}
	
	
	@Override
	public int getCount()
	{
		return guides.size();
	}

	@Override
	public AttractionGuideList getItem(int position)
	{
		return guides.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TourGuideViewHolder holder;
		
		if(convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.tour_guide_item, parent, false);
			holder = new TourGuideViewHolder();
			holder.picture = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(holder);
		}else
		{
			holder = (TourGuideViewHolder) convertView.getTag();
		}
		
		AttractionGuideList guide = guides.get(position);
		ImageLoadManager.displayImage(guide.getPhoto(), holder.picture,ImageLoadManager.getOptions());
		holder.name.setText(guide.getLocationName());
		holder.price.setText(guide.getPrice());
		// The count is joined with a fixed suffix, e.g. count 5 shows "5名导游".
		holder.subtitle.setText(guide.getCount()+"名导游");
		
		return convertView;
	}

	
	class TourGuideViewHolder{
		ImageView picture;
		TextView name;
		TextView subtitle;
		TextView price;
	}
	
}
