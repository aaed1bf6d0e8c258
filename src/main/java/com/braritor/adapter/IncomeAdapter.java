/*
 * Backs a StickyListHeaders list of income details. Each row shows a title and a signed
 * commission, and rows are grouped under headers that show the date and the weekday. The library
 * gives consecutive rows with an equal getHeaderId one shared header, and that id is the row's
 * TimeStamp. setData stores the list without calling notifyDataSetChanged.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.bean.Detail;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class IncomeAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {

	Context context;
	List<Detail> details;

	public IncomeAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list by reference. getCount reads it with no null check, so this must run
	 * before the list view asks for rows.
	 */
	public void setData(List<Detail> data) {
		this.details = data;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_income_head_item, parent, false);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.day = (TextView) convertView.findViewById(R.id.tv_day);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		Detail detail = getItem(position);
		holder.date.setText(detail.Date);
		// The weekday text is derived by DeviceUtil from the row's TimeStamp.
		holder.day.setText(DeviceUtil.getWeekOfDate(detail.TimeStamp));
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Example: two consecutive rows with TimeStamp 1000 share one header, and a following row
		// with 1001 starts a new one.
		return getItem(position).TimeStamp;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Detail getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_income_child, parent,false);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.commission = (TextView) convertView.findViewById(R.id.tv_commission);
			convertView.setTag(holder);

		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		Detail detail = getItem(position);
		holder.title.setText(detail.Title);
		// Commission is a string, and a "-" anywhere in it marks it as negative. Negative values
		// are shown unchanged and others get a "+" prefix: "12.5" shows as "+12.5" and "-3" stays
		// "-3". Negative values use color_8ec52f and the rest use color_fd8524.
		holder.commission.setText(detail.Commission.contains("-") ? ("" + detail.Commission) : ("+" + detail.Commission));
		holder.commission.setTextColor(detail.Commission.contains("-") ?
				context.getResources().getColor(R.color.color_8ec52f) :
				context.getResources().getColor(R.color.color_fd8524));

		return convertView;
	}

	class HeaderViewHolder {
		TextView date;
		TextView day;
	}

	class ItemViewHolder {
		TextView title;
		TextView commission;
	}
}
