/*
 * Lists the items in a tapped map cluster, one row of name plus type icon per item, reusing rows
 * through a ViewHolder. The item's type name picks how its object is read. Facility items are read
 * as AiderByZipMap and get an icon chosen by their own type string. All other items are read as
 * DataByZipMap and show a badge only for the popular-attractions type. Each branch sets the icon's
 * visibility, because a recycled row may carry the visibility left by another item.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amp.apis.lib.ClusterItem;
import com.braritor.bean.AiderByZipMap;
import com.braritor.bean.DataByZipMap;
import com.braritor.slidemenuframe.R;

import java.util.List;

/**
 * 地图上点团点后显示出来的list的adapter
 * 
 */
public class MapListAdapter extends BaseAdapter {

	private Context context;
	private List<ClusterItem> clusterItems;

	public MapListAdapter(Context context, List<ClusterItem> clusterItems) {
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
			convertView = View.inflate(context, R.layout.map_clusterlist_item,
					null);
			holder.cluster_name = (TextView) convertView
					.findViewById(R.id.cluster_name); // 通过holder拿到它的组件
			holder.cluster_type = (ImageView) convertView
					.findViewById(R.id.cluster_type);
			// 将holder绑定到convertView中
			convertView.setTag(holder);
		} else {
			// 去出缓存的View
			holder = (ViewHolder) convertView.getTag();
		}
		ClusterItem clusterItem = clusterItems.get(position);
		String typeName = clusterItem.getTypeName();
		// The type name is compared ignoring case against the fixed facility label; only items of
		// that type carry an AiderByZipMap object.
		if (typeName.equalsIgnoreCase("辅助设施")) {
			AiderByZipMap zipMap = (AiderByZipMap) clusterItem.getObject();
			holder.cluster_name.setText(zipMap.getName());
			// Each facility type string is matched exactly, case-sensitive, to its own icon, e.g.
			// the restaurant type "餐厅" selects anno_canting.
			if (zipMap.getType().equals("保卫处")) {
				holder.cluster_type.setImageResource(R.drawable.anno_baowuchu);
			} else if (zipMap.getType().equals("餐厅")) {
				holder.cluster_type.setImageResource(R.drawable.anno_canting);
			} else if (zipMap.getType().equals("厕所")) {
				holder.cluster_type.setImageResource(R.drawable.anno_cesuo);
			} else if (zipMap.getType().equals("出口")) {
				holder.cluster_type
						.setImageResource(R.drawable.anno_churukou);
			} else if (zipMap.getType().equals("商店")) {
				holder.cluster_type.setImageResource(R.drawable.anno_shangdian);
			} else if (zipMap.getType().equals("更衣室")) {
				holder.cluster_type.setImageResource(R.drawable.anno_gengyi);
			} else if (zipMap.getType().equals("换乘")) {
				holder.cluster_type.setImageResource(R.drawable.anno_huanche);
			} else if (zipMap.getType().equals("大门")) {
				holder.cluster_type.setImageResource(R.drawable.anno_jqdm);
			} else if (zipMap.getType().equals("客服中心")) {
				holder.cluster_type.setImageResource(R.drawable.anno_kefu);
			} else if (zipMap.getType().equals("缆车")) {
				holder.cluster_type.setImageResource(R.drawable.anno_lanche);
			} else if (zipMap.getType().equals("码头")) {
				holder.cluster_type.setImageResource(R.drawable.anno_matou);
			} else if (zipMap.getType().equals("其他")) {
				holder.cluster_type.setImageResource(R.drawable.anno_other);
			} else if (zipMap.getType().equals("入口")) {
				holder.cluster_type.setImageResource(R.drawable.anno_rukou);
			} else if (zipMap.getType().equals("售票点")) {
				holder.cluster_type.setImageResource(R.drawable.anno_shoupiao);
			} else if (zipMap.getType().equals("停车场")) {
				holder.cluster_type
						.setImageResource(R.drawable.anno_tingchechang);
			} else if (zipMap.getType().equals("干洗")) {
				holder.cluster_type.setImageResource(R.drawable.anno_xiyi);
			} else if (zipMap.getType().equals("药店")) {
				holder.cluster_type.setImageResource(R.drawable.anno_yaodian);
			} else if (zipMap.getType().equals("医院")) {
				holder.cluster_type.setImageResource(R.drawable.anno_yiyuan);
			} else if (zipMap.getType().equals("银行")) {
				holder.cluster_type.setImageResource(R.drawable.anno_yinhan);
			} else if (zipMap.getType().equals("澡堂")) {
				holder.cluster_type.setImageResource(R.drawable.anno_zaotan);
			} else if (zipMap.getType().equals("租车")) {
				holder.cluster_type.setImageResource(R.drawable.anno_zuche);
			} else {
				holder.cluster_type.setImageResource(R.drawable.anno_other);
			}
			// Set again on every bind because a recycled row may have been hidden by a
			// non-facility item.
			holder.cluster_type.setVisibility(View.VISIBLE);
		} else {
			// Any item whose type is not the facility label is assumed to hold a DataByZipMap;
			// another object type throws ClassCastException.
			DataByZipMap zipMap = (DataByZipMap) clusterItem.getObject();
			holder.cluster_name.setText(zipMap.getName());
			if (typeName.equalsIgnoreCase("热门景点")) {
				holder.cluster_type.setImageResource(R.drawable.huobg_img_max);
				holder.cluster_type.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE, so the icon keeps its space and names stay aligned
				// across rows.
				holder.cluster_type.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	static class ViewHolder {
		TextView cluster_name;
		ImageView cluster_type;
	}
}
