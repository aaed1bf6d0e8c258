/*
 * Lists coupons in a ListView with a checkbox and tracks one selected row by its index in
 * selectedPosition. Each row shows the discount amount in orange, the minimum spend and the
 * validity period. A row's checkbox is checked only when its index equals selectedPosition.
 * clickItem, clearSelected and getCoupon change that index and rebind, and getResult turns the
 * index back into a Coupon.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braritor.bean.Coupon;
import com.braritor.slidemenuframe.R;

import java.util.List;

public class CouponAdapter2 extends BaseAdapter {

	private Context context;
	/**
	 * 初始化时给selectedPosition赋一个-1的值即可
	 */
	private int selectedPosition;
	
	List<Coupon> coupons;

	public CouponAdapter2(Context context,List<Coupon> coupons) {
		this.context = context;
		this.coupons = coupons;
		selectedPosition = -1;
	}
	
	public CouponAdapter2(Context context) {
		this.context = context;
	}

	public void setData(List<Coupon> coupons) {
		// A new list starts on its first coupon, as the coupon strip does; none when it is empty.
		if (coupons != this.coupons) {
			// The comparison is by reference, so passing the same list object again keeps the
			// current selection, for example after the caller appended items to it.
			selectedPosition = coupons == null || coupons.isEmpty() ? -1 : 0;
		}
		this.coupons = coupons;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the ListView draws nothing before setData.
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public Coupon getItem(int position) {
        return coupons == null ? null : coupons.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class CouponViewHolder {
		TextView amount;
		TextView time;
		CheckBox checkBox;
	}
	
	/**
	 * 获取可以抵扣的优惠券
	 */
	public Coupon getCoupon(){
		/**
		 * 将默认的值设置为该列表中的第一个
		 */
			if (coupons != null && coupons.size() != 0) {
				// getCount is not only a read: it also selects row 0 and rebinds. An earlier
				// choice of row 2, for example, becomes row 0.
				clickItem(0);
				return coupons.get(0);
			} else {
				return null;
			}
		
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CouponViewHolder holder;
		if (convertView == null) {
			holder = new CouponViewHolder();
			// Inflation and the findViewById lookups happen only for new views; recycled views get
			// their holder back from the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.layer_coupon_item, parent,false);
			holder.amount = (TextView) convertView.findViewById(R.id.use_amount);
			holder.time = (TextView) convertView.findViewById(R.id.use_time);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.isUse);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		
		
		
		// The span covers only the amount and its unit, which are appended after the plain prefix.
		// For an amount of 10 the text reads "抵", then "10元" in orange, then ",满…可用".
		SpannableString spannableString = new SpannableString(String.valueOf(coupons.get(position).getDiscountAmounts()) + "元");
		spannableString.setSpan(new ForegroundColorSpan(0xFFFF8400), 0, spannableString.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		holder.amount.setText("抵");
		holder.amount.append(spannableString);
		holder.amount.append(",满"+coupons.get(position).getUseAmounts() +"可用");
		holder.time.setText("有效期:" + coupons.get(position).getStartTime() + "至" + coupons.get(position).getEndTime());
		// This is set on every bind because a recycled row keeps the previous row's checked state.
		holder.checkBox.setChecked(selectedPosition == position);
		return convertView;
	}

	/**
	 * 每当有点击事件产生时，将传进来的position赋给selectedPosition
	 * @param position
	 */
	public void clickItem(int position){
		this.selectedPosition = position;
		notifyDataSetChanged();
	}
	
	public void clearSelected(){
		this.selectedPosition = -1;
		this.notifyDataSetChanged();
	}
	
	/**
	 * 返回界面结果
	 */
	public Coupon getResult(){
		
		// Reads from the current list; setData resets the selection for a new list, so the index
		// always refers to the list it was chosen from.
		return selectedPosition < 0 ? null : coupons.get(selectedPosition);
		
	}
}
