package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.bean.LinePackage.Package;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Shows line packages as grid cells and marks a cell selected when its index is in
 * selectedPositions. clickItem toggles indices, clearing the others first in single-choice mode.
 * setSelectedItem preselects cells from a comma-separated list of names, and getResult joins the
 * chosen packages into one comma-separated string. Selection is stored by position, so it refers
 * to whichever package sits at that index now.
 */
public class LinePackageAdapter extends BaseAdapter {

	private Context context;

	List<Package> packages = new ArrayList<Package>();

	/**
	 * Holds positions, not packages. setData replaces the packages but leaves this set as it is.
	 */
	HashSet<Integer> selectedPositions = new HashSet<Integer>();

	/**
	 * Defaults to false, so clickItem acts as single choice until setMultiEnabled(true) is called.
	 */
	boolean multiEnabled;

	public LinePackageAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<Package> data) {
		this.packages.clear();
		// data must not be null, because addAll throws NullPointerException on it.
		this.packages.addAll(data);
		this.notifyDataSetChanged();
	}

	public void setMultiEnabled(boolean multiEnabled) {
		this.multiEnabled = multiEnabled;
	}

	@Override
	public int getCount() {
		return packages.size();
	}

	@Override
	public Package getItem(int position) {
		return packages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class GridViewHolder {
		TextView text;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.line_grid_item, parent,false);
			holder = new GridViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.grid_text);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		holder.text.setText(getItem(i).getPName());
		// Set on every bind because recycled cells keep their previous selected state.
		holder.text.setSelected(selectedPositions.contains(i));

		return convertView;
	}

	public void clickItem(int i) {
		// In single-choice mode the set is cleared before the toggle. With {1} selected, clicking
		// 3 gives {3}, and clicking 1 gives {1} again because it was cleared and then re-added. In
		// multi mode, clicking 1 in {1} gives {}.
		if (!multiEnabled) {
			selectedPositions.clear();
		}

		if (selectedPositions.contains(i)) {
			// Set only has remove(Object), so i is boxed and removed by value, not by index.
			selectedPositions.remove(i);
		} else {
			selectedPositions.add(i);
		}
		this.notifyDataSetChanged();
	}

	public void setSelectedItem(String selected) {
		if (!TextUtils.isEmpty(selected)) {
			// Names are split on "," without trimming, so "A, B" matches "A" and " B". Matches are
			// added to the current selection, and only packages already loaded can match.
			String[] selectedNames = selected.split(",");

			HashSet<String> selectedNameCollection = new HashSet<String>();
			for (String name : selectedNames) {
				selectedNameCollection.add(name);
			}

			for (int i = 0; i < packages.size(); i++) {
				// Checks package names against a set of name strings.
				if (selectedNameCollection.contains(packages
						.get(i).getPName())) {
					selectedPositions.add(i);
				}
			}

			selectedNameCollection.clear();
		}
	}

	public String getResult() {
		String result = "";
		// HashSet iteration order need not follow index order. size counts down so that commas go
		// only between items. Each item is appended through StringBuilder.append(Object), which
		// uses the Package's toString.
		if (selectedPositions.size() > 0) {
			StringBuilder builder = new StringBuilder();

			int size = selectedPositions.size();
			Iterator<Integer> iterator = selectedPositions.iterator();

			while (iterator.hasNext()) {
				int position = iterator.next();
				builder.append(packages.get(position));
				if (--size > 0)
					builder.append(",");
			}

			result = builder.toString();
		}
		return result;
	}
}
