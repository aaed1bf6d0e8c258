/*
 * Lists the entries of a line's itinerary. Each row shows a point title rendered from HTML plus
 * breakfast, lunch and dinner with Chinese labels. The adapter works directly on the list passed
 * to its constructor, so clear() empties the caller's list as well.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.bean.LineDetail.Journey;
import com.braritor.slidemenuframe.R;

import java.util.List;

public class JourneyAdapter extends BaseAdapter {

	private Context context;

	List<Journey> journeys;

	public JourneyAdapter(Context context, List<Journey> journeys) {
		this.journeys = journeys;
		this.context = context;
	}

	/**
	 * Clears without calling notifyDataSetChanged.
	 */
	public void clear() {
		journeys.clear();
	}

	@Override
	public int getCount() {
		return journeys.size();
	}

	@Override
	public Journey getItem(int position) {
		return journeys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class JourneyViewHolder {
		TextView point;
		TextView content;
		TextView breakfast;
		TextView lunch;
		TextView dinner;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		JourneyViewHolder holder;
		if (convertView == null) {
			holder = new JourneyViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.line_detail_list_item, parent, false);
			holder.point = (TextView) convertView.findViewById(R.id.name);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.breakfast = (TextView) convertView.findViewById(R.id.breakfast);
			holder.lunch = (TextView) convertView.findViewById(R.id.lunch);
			holder.dinner = (TextView) convertView.findViewById(R.id.dinner);
			convertView.setTag(holder);
		} else {
			holder = (JourneyViewHolder) convertView.getTag();
		}

		Journey journey = journeys.get(pos);
		// Html.fromHtml turns markup in the point text into styled text, so tags such as <b>
		// appear as formatting instead of literal characters.
		holder.point.setText(Html.fromHtml(journey.getPoint()));
		// This is plain concatenation, so a null meal field shows as "早餐:null".
		holder.breakfast.setText("早餐:" + journey.getBreakfast());
		holder.lunch.setText("中餐:" + journey.getLunch());
		holder.dinner.setText("晚餐:" + journey.getDinner());

		return convertView;
	}
}
