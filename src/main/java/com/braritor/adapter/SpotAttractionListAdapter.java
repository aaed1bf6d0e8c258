/*
 * Lists scenic spots through BaseListAdapter, which asks this class for the row layout and for a
 * new holder per row. The holder's loadData then shows the spot's name, foreword and a square
 * thumbnail.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseListAdapter;
import com.braritor.bean.SecenicSpotList.SecenicSpot;
import com.braritor.slidemenuframe.R;

public class SpotAttractionListAdapter extends BaseListAdapter<SecenicSpot> {
	/**
	 * Thumbnail edge in pixels, read from a dimension resource and used for both the width and the
	 * height of the requested image.
	 */
	int itemImageSize;

	public SpotAttractionListAdapter(Context context) {
		super(context);
		itemImageSize = context.getResources().getDimensionPixelOffset(
				R.dimen.attration_item_img);
	}

	@Override
	public com.braritor.base.BaseViewHolder<SecenicSpot> getNewHolder(int position) {
		return new BaseViewHolder();
	}

	@Override
	public int getConvertViewId(int position) {
		return R.layout.listitem_spot_attraction;
	}

	/**
	 * This class has the same name as its base class, which is why the base is referenced by its
	 * full package name.
	 */
	class BaseViewHolder extends com.braritor.base.BaseViewHolder<SecenicSpot> {

		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.tv_simpleRemark)
		TextView tvSimpleRemark;
		@BindView(R.id.iv_pic)
		ImageView ivPic;
		@Override
		public void loadData(SecenicSpot item, int position) {
			if (!TextUtils.isEmpty(item.Pic))
				ImageLoadManager.displayImage(ImageLoadManager.getImageServer(
						item.Pic, itemImageSize, itemImageSize, 0), ivPic,
						ImageLoadManager.getSmallOptions());
			tvName.setText(item.Name);
			tvSimpleRemark.setText(item.Foreword);
		}
	}
}
