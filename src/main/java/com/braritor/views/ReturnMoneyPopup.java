/*
 * Wraps a full-screen PopupWindow whose list shows either plain strings or rebate categories,
 * chosen by dataMode. setData and setTypeData switch the mode, keep the list and install a fresh
 * adapter. The adapter reads the mode, the lists and clickPosition each time it binds a row. A row
 * tap goes to the item listener and then closes the popup, a tap on the gray area closes it, and
 * every close reaches the dismiss listener.
 */
package com.braritor.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braritor.bean.ProductRebateCount;
import com.braritor.slidemenuframe.R;

import java.util.List;

public class ReturnMoneyPopup {
	private final View contentView;// 视图
	private PopupWindow popupWindow;// pop
	private ListView listView;// listview
	private Context context;// 上下文
	private final View grayView;// 透明view
	private List<String> items;// 数据集合
	private List<ProductRebateCount> rebateTypes;// 数据集合 返钱类别
	private ItemClickListener itemClickListener;// item点击监听
	private DismissListener dismissListener;// 解除监听
	private int clickPosition;// 点击的item位置
	/**
	 * Only 0 and -1 are used; with any other value the adapter reports zero rows.
	 */
	private int dataMode = 0;//0文字数据  -1类别数据

	public ReturnMoneyPopup(Context context) {
		this.context = context;
		this.contentView = View.inflate(context, R.layout.ppw_return_money, null);// 获取到layout
		this.grayView = contentView.findViewById(R.id.gray);// 获取透明view
		this.listView = (ListView) contentView.findViewById(R.id.lv_select);// 获取listView
		this.popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);// 实例化popupWindow

		setupListeners();
	}

	private void setupListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {// item点击
				// Without an item listener, a row tap neither reports anything nor closes the
				// popup.
				if (itemClickListener != null) {
					itemClickListener.onItemClick(parent, view, position, id);
					popupWindow.dismiss();
				}

			}
		});

		grayView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		// Fires for every close, whether it comes from a row tap, the gray area or dismiss().
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 解除监听

			@Override
			public void onDismiss() {
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}

			}
		});

	}

	/**
	 * 设置文字数据
	 */
	public void setData(List<String> items) {
		// The mode is set before the new adapter is installed, so its first getCount already sees
		// the right list; the other list is kept but ignored.
		dataMode = 0;
		this.items = items;
		listView.setAdapter(new ReturnMoneyAdapter());// 设置适配器
	}
	
	/**
	 * 设置类别数据
	 */
	public void setTypeData(List<ProductRebateCount> rebateTypes) {
		dataMode = -1;
		this.rebateTypes = rebateTypes;
		listView.setAdapter(new ReturnMoneyAdapter());// 设置适配器
	}

	/**
	 * 消失
	 */
	public void dismiss() {
		popupWindow.dismiss();
	}
	
	/**
	 * 是否显示中
	 */
	public boolean isShow() {
		return popupWindow.isShowing();
	}
	
	/**
	 * 显示
	 */
	public void showAsDropDown(View view) {
		// The showAsDropDown overload that takes a gravity needs API 19 or later.
		popupWindow.showAsDropDown(view, 0, 0, Gravity.CENTER);
	}

	/**
	 * 设置点击位置
	 */
	public void setClickPosition(int position) {
		// Defaults to 0, so the first row is highlighted until set. The adapter is not refreshed
		// here; the new highlight appears once rows are rebound, for example by the next setData
		// or setTypeData call.
		this.clickPosition = position;
	}

	// click listener interface.
	public static interface ItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id);
	}

	/**
	 * 设置item点击监听
	 */
	public void setPopItemClickListener(ItemClickListener l) {
		this.itemClickListener = l;
	}

	public static interface DismissListener {
		public void onDismiss();
	}

	public void setDismissListener(DismissListener l) {
		this.dismissListener = l;
	}

	class ReturnMoneyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list for the current mode gives a count of 0, so getView is never asked for a
			// row.
			int count = 0;
			if (dataMode == 0) {//文字数据
				if (items != null) {
					count = items.size();
				}
			}else if (dataMode == -1) {//类别数据
				if (rebateTypes != null) {
					count = rebateTypes.size();
				}
			}
			
			return count;// 获取数量
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);// 获取项
		}

		@Override
		public long getItemId(int position) {
			return position;// 获取项Id
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// 列表项的ViewHolder实例
			ViewHolder viewHolder = null;
			// Rows are recycled: a fresh row inflates item_ppw_return_money and caches its three
			// views in a ViewHolder tag, while a reused row reads them back.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_ppw_return_money, parent, false);
				viewHolder.titleView = (TextView) convertView
						.findViewById(R.id.tv_item_content);
				viewHolder.numberView = (TextView) convertView
						.findViewById(R.id.tv_item_number);
				viewHolder.checkView = (ImageView) convertView
						.findViewById(R.id.iv_item_check_true);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			String room ="";
			ProductRebateCount rebateCount = null;
			if (dataMode == 0) {//文字数据
				room = items.get(position);
				// Text rows hide the count view, because a recycled category row may have shown
				// it.
				viewHolder.numberView.setVisibility(View.GONE);
				viewHolder.titleView.setText(room);
			}else if (dataMode == -1) {//类别数据
				viewHolder.numberView.setVisibility(View.VISIBLE);
				rebateCount = rebateTypes.get(position);
				// Types 0 to 5 each map to a fixed label; any other value leaves the title text as
				// it was.
				switch (rebateCount.getRebateType()) {
				case 0:
					viewHolder.titleView.setText("全部类别");
					break;
				case 1:
					viewHolder.titleView.setText("新奇玩法");
					break;
				case 2:
					viewHolder.titleView.setText("门票");
					break;
				case 3:
					viewHolder.titleView.setText("线路");
					break;
				case 4:
					viewHolder.titleView.setText("住宿");
					break;
				case 5:
					viewHolder.titleView.setText("美食");
					break;
				default:
					break;
				}
				// Concatenating with "" turns the count into text, e.g. 12 becomes "12".
				viewHolder.numberView.setText(rebateCount.getCount() + "");
			}

			// Color and check mark are set in both branches, so a recycled row never keeps the
			// previous highlight; with clickPosition 2, only the third row turns blue and shows
			// the check.
			if (position == clickPosition) {// 根据点击的位置设置颜色
				viewHolder.titleView.setTextColor(0xff19abff);
				viewHolder.checkView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.titleView.setTextColor(0xff4c4c4c);
				viewHolder.checkView.setVisibility(View.GONE);
			}

			return convertView;
		}

	}

	/**
	 * Caches a row's title, count and check views, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView titleView;
		TextView numberView;
		ImageView checkView;
	}
}
