/*
 * Lists the names of the attractions held by a group of map cluster items, one text row per item.
 * Each row reuses a recycled view through a ViewHolder, and the object in each item is cast to
 * Attractions to read its name.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amp.apis.lib.ClusterItem;
import com.braritor.bean.Attractions;
import com.braritor.slidemenuframe.R;

import java.util.List;

/**
 * 地图获取的周边信息列表的adapter
 * 
 */
public class MapAttrListAdapter extends BaseAdapter {

	private Context context;
	private List<ClusterItem> clusterItems;

	public MapAttrListAdapter(Context context, List<ClusterItem> clusterItems) {
		this.context = context;
		this.clusterItems = clusterItems;
	}

	@Override
	public int getCount() {
		return clusterItems.size();
	}

	@Override
	public Object getItem(int position) {
		return clusterItems.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The id is just the position passed in.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// 不知道listview 都有哪些contentview，因为getView的作用就是将listview的每项加载进来，显示出来
		if (convertView == null) {
			// 用内存换取流畅度
			holder = new ViewHolder();
			// 优点：因为View.inflate内部还是实例化LayoutInflater，效率稍微低一点，已经被封装了，代码简洁
			// 所以，在这个局部使用效率要高点的
			convertView = View.inflate(context, R.layout.attrclust_list_item,
					null);
			holder.attr_name = (TextView) convertView
					.findViewById(R.id.attr_name); // 通过holder拿到它的组件
			// 将holder绑定到convertView中
			convertView.setTag(holder);
		} else {
			// 去出缓存的View
			holder = (ViewHolder) convertView.getTag();
		}

		ClusterItem clusterItem = clusterItems.get(position);
		// Every item's object is assumed to be an Attractions; any other type throws
		// ClassCastException here.
		Attractions attr = (Attractions) clusterItem.getObject();
		if (attr != null) {
			holder.attr_name.setText(attr.getName());
		}
		return convertView;
	}

	static class ViewHolder {
		TextView attr_name;
	}
}
