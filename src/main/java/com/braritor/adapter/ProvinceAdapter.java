/*
 * Lists province names and highlights one index: that row is disabled and blue, while the others
 * are enabled and grey. selectedIndex starts at the int default 0, so the first row is highlighted
 * before setSelectItem is called.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.data.model.ProvinceGroups;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends BaseAdapter {

	private Context context;
	private List<ProvinceGroups> provinces;
	private int selectedIndex;

	public ProvinceAdapter(Context context) {
		this.context = context;
		this.provinces = new ArrayList<>();
	}

	public void setData(List<ProvinceGroups> data) {
		this.provinces.clear();
		// Copies the entries into the adapter's own list. data must not be null, because addAll
		// throws on it.
		this.provinces.addAll(data);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return provinces.size();
	}

	@Override
	public ProvinceGroups getItem(int position) {
		return provinces.get(position);
	}

	public void setSelectItem(int index) {
		// The index is not checked, so a value outside the list highlights no row.
		this.selectedIndex = index;
		this.notifyDataSetChanged();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProvinceViewHolder holder;
		if (convertView == null) {
			holder = new ProvinceViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_im_group_province, parent, false);
			holder.name = (TextView) convertView.findViewById(R.id.im_group_province);
			convertView.setTag(holder);
		} else {
			holder = (ProvinceViewHolder) convertView.getTag();
		}
		
		ProvinceGroups provinceGroups = getItem(position);
		// Enabled state and colour are both set on every bind because recycled views keep their
		// old values.
		holder.name.setEnabled(position != selectedIndex);
		holder.name.setTextColor(position != selectedIndex ? 0xFF696969 : 0xFF00A8FF);
		holder.name.setText(provinceGroups.getProvinceName());
		
		return convertView;
	}

	class ProvinceViewHolder {
		TextView name;
	}
}
