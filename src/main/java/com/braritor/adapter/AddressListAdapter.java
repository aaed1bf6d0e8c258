/*
 * Binds a list of MyAddress records to list rows, one row per address in list order. getView
 * inflates a row only when no recycled view is passed in. It caches the row's four child views in
 * a holder kept as the view's tag. It then fills name, phone, address and the default flag from
 * the item at that position.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.braritor.bean.MyAddress;
import com.braritor.slidemenuframe.R;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {
	Context context;
	/**
	 * Only the caller's list reference is stored, so getCount and getItem read that same list on
	 * every call.
	 */
	List<MyAddress> addresses;
	class AddressViewHolder {
		TextView nameView;
		TextView phoneView;
		TextView addressView;
		CheckBox defaultCheckBox;
	}
	
	public AddressListAdapter(Context context,List<MyAddress> addresses) {
		this.context = context;
		this.addresses = addresses;
	}
	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public MyAddress getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder = null;
		if (convertView == null) {
			holder = new AddressViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.contact_list_item, parent,false);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone_number);
			holder.addressView = (TextView) convertView.findViewById(R.id.Address);
			holder.defaultCheckBox = (CheckBox) convertView.findViewById(R.id.isdefault);
			convertView.setTag(holder);
		}
		else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		
		MyAddress address = getItem(position);
		
		// A null item leaves the row's views as they were, including text from whatever row a
		// recycled view last showed.
		if (address != null) {
			holder.nameView.setText(address.getName());
			// The phone line is the area code, one space, then the number, each in its string
			// form.
			holder.phoneView.setText(address.getAreaCode()+" "+address.getTel());
			holder.addressView.setText(address.getAddress());
			// The check box is hidden on every bind, but its checked state is still set from
			// isDefault below.
			holder.defaultCheckBox.setVisibility(View.GONE);
			if (address.isDefault()) {
				holder.defaultCheckBox.setChecked(true);	
			}else {
				holder.defaultCheckBox.setChecked(false);	
			}
			holder.defaultCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				}
			});
		}
		
		return convertView;
	}

}
