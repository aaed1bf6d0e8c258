/*
 * Supplies plain text rows to a wheel picker: setData replaces the strings and refreshes, getView
 * fills a reusable text row, and the row for the current item is marked selected so its style can
 * differ. Gravity is applied once when a row is inflated, which works because it never changes
 * after construction.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralor.wheel.WheelViewAdapter;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * general text adapter for wheel view.
 * 
 */
public class WheelTextAdapter extends WheelViewAdapter
{

	private Context context;
	private List<String> items;
	int gravity;

	/**
	 * constructor
	 * 
	 * @param context
	 */
	public WheelTextAdapter(Context context, int gravity)
	{
		this.context = context;
		items = new ArrayList<String>();
		this.gravity = gravity;
	}

	public void setData(List<String> data)
	{
		items.clear();
		items.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return this.items.size();
	}

	@Override
	public String getItem(int position)
	{
		// Returns null instead of throwing for an out-of-range position, so such a row shows empty
		// text.
		return position >= 0 && position < items.size() ? items.get(position) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		WheelViewHolder holder;
		if (convertView == null)
		{
			holder = new WheelViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.wheel_item_text, parent, false);
			holder.label = (TextView) convertView.findViewById(R.id.text);
			holder.label.setGravity(gravity);
			convertView.setTag(holder);
		} else
		{
			holder = (WheelViewHolder) convertView.getTag();
		}

		// Selection is set on every bind so a reused row does not stay highlighted.
		holder.label.setSelected(isCurrentItem(position));
		holder.label.setText(getItem(position));

		return convertView;
	}

	class WheelViewHolder
	{
		TextView label;
	}
}
