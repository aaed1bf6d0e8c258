/*
 * Backs a grid of BookingActivity labels whose selection is kept as a set of row positions.
 * clickItem toggles a position, clearing the others first unless multi-select is on;
 * setSelectedItem marks rows whose id appears in a comma-separated string; getResult joins the
 * selected items back into a comma-separated string. getView marks a label selected when its
 * position is in the set, so a change to the set shows only after a data-set refresh.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.model.BookingActivity;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class MultiSelectGridAdapter extends BaseAdapter
{
	List<BookingActivity> items;
	/**
	 * Holds row indexes, not item ids, so the set only means something against the current order
	 * of items.
	 */
	HashSet<Integer> selectedPositions;
	private Context context;

	/**
	 * False by default, which makes clickItem act as single choice.
	 */
	boolean multiEnabled;

	public MultiSelectGridAdapter(Context context)
	{
		items = new ArrayList<BookingActivity>();
		selectedPositions = new HashSet<Integer>();
		this.context = context;
	}

	public void setData(List<BookingActivity> data)
	{
		// Selected positions are kept across new data, so they may point at different items;
		// positions past the end are dropped.
		items.clear();
		items.addAll(data);
		Iterator<Integer> it = selectedPositions.iterator();
		while (it.hasNext())
		{
			if (it.next() >= items.size())
				it.remove();
		}
		notifyDataSetChanged();
	}

	public void setMultiEnabled(boolean enabled)
	{
		multiEnabled = enabled;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public BookingActivity getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup)
	{
		GridViewHolder holder;
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.line_grid_item, viewGroup, false);
			holder = new GridViewHolder();
			holder.label = (TextView) view.findViewById(R.id.grid_text);
			view.setTag(holder);
		} else
		{
			holder = (GridViewHolder) view.getTag();
		}
		holder.label.setText(getItem(position).getName());
		holder.label.setSelected(selectedPositions.contains(position));

		return view;
	}

	public void clickItem(int position)
	{
		// In single-choice mode the set is cleared before the toggle, so clicking the selected row
		// removes it and adds it back: with {2} selected, a click on 2 leaves {2}.
		if (!multiEnabled)
		{
			selectedPositions.clear();
		}
		
		if (selectedPositions.contains(position))
		{
			selectedPositions.remove(position);
		} else
		{
			selectedPositions.add(position);
		}
		notifyDataSetChanged();
	}

	/**
	 * @param preSelectedIds
	 *            comma-separated selected values;
	 */
	public void setSelectedItem(String preSelectedIds)
	{
		if (TextUtils.isEmpty(preSelectedIds))
			return;
		// Splits without trimming, so "a, b" yields "a" and " b", and the second matches only an
		// id with a leading space.
		String[] ids = preSelectedIds.split(",");
		HashSet<String> selectedBackup = new HashSet<String>();
		for (String id : ids)
		{
			selectedBackup.add(id);
		}

		// Matches are added to any positions already selected, and no refresh is sent here.
		for (int i = 0; i < items.size(); i++)
		{
			// Compares the parsed ids against the id of each BookingActivity.
			if (selectedBackup.contains(items.get(i).getId()))
			{
				selectedPositions.add(i);
			}
		}

		selectedBackup.clear();
	}

	/**
	 * get the selected items, comma-separated;
	 */
	public String getResult()
	{
		// Returns an empty string when nothing is selected.
		if (selectedPositions.size() <= 0)
			return "";
		StringBuilder builder = new StringBuilder();
		// Counting down from the set size puts a comma after every item but the last, e.g.
		// positions {0,2} give the first and third items' toString joined by one comma; order
		// follows HashSet iteration, not row order.
		int counter = selectedPositions.size();
		for (Integer checkedIndex : selectedPositions)
		{
			builder.append(items.get(checkedIndex));
			counter--;
			if (counter > 0)
				builder.append(",");
		}
		return builder.toString();
	}

	public class GridViewHolder
	{
		TextView label;
	}

}
