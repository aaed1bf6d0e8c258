/*
 * Lists service packages as rows showing the title and a formatted price. The IsSoldOut flag
 * decides whether the sold-out label is visible and which colors the name, price and currency
 * symbol use. Every branch sets every styled property, so a recycled row never keeps styling from
 * the item it showed before.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.bean.AboServiceDetail;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

public class GuidePackagesAdapter extends BaseListAdapter<AboServiceDetail.PackagesBean> {

	public GuidePackagesAdapter(Context context) {
		super(context);
	}

	@Override
	public int getConvertViewId(int i) {
		return R.layout.item_set_meal;
	}

	@Override
	public BaseViewHolder<AboServiceDetail.PackagesBean> getNewHolder(int i) {
		return new ViewHolder();
	}

	class ViewHolder extends BaseViewHolder<AboServiceDetail.PackagesBean> {

		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.tv_price)
		TextView tvPrice;
		@BindView(R.id.tv_sold_out)
		TextView tvSoldOut;
		@BindView(R.id.tv_dollar)
		TextView tvDollar;

		@Override
		public void loadData(AboServiceDetail.PackagesBean packagesBean, int i) {
			tvName.setText(packagesBean.Title);
			// The price is formatted by DeviceUtil.getFloat before it is displayed.
			tvPrice.setText(DeviceUtil.getFloat(packagesBean.Price));
			// A sold-out package shows the label and uses color_c2c2c2 for all three texts.
			// Otherwise the label is removed from layout with GONE, the name uses color_333333,
			// and the price and symbol use color_ff6e00.
			tvSoldOut.setVisibility(packagesBean.IsSoldOut ? View.VISIBLE : View.GONE);
			tvName.setTextColor(packagesBean.IsSoldOut ? context.getResources().getColor(R.color
					.color_c2c2c2) : context.getResources().getColor(R.color.color_333333));
			tvPrice.setTextColor(packagesBean.IsSoldOut ? context.getResources().getColor(R.color
					.color_c2c2c2) : context.getResources().getColor(R.color.color_ff6e00));
			tvDollar.setTextColor(packagesBean.IsSoldOut ? context.getResources().getColor(R.color
							.color_c2c2c2)
					: context.getResources()
							.getColor(R.color.color_ff6e00));
		}
	}
}
