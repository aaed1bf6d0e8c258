/*
 * Renders Guide items as list rows that all share one layout, showing an indexed label, a status
 * badge, the title, a price and the creation time. The numeric Status (0 to 4) sets the badge text
 * and colors and decides whether the edit and listing-toggle actions can be clicked. loadData
 * stores the Guide as a tag on the clickable views. The click handlers read it back and either
 * open an editor screen chosen by guide.type or post EventBus events that a subscriber must
 * handle.
 */
package com.braritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritor.activity.GuideAddOrUpdateActivity;
import com.braritor.activity.ReceiverPlaneAddOrUpdateActivity;
import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.bean.Guide;
import com.braritor.bean.GuideBookNote;
import com.braritor.event.MiscHolders;
import com.braritor.slidemenuframe.R;
import com.braritor.util.GsonUtil;
import com.braritor.widget.SwipeLayout;

import org.greenrobot.eventbus.EventBus;

public class GuideAdapter extends BaseListAdapter<Guide> {
	public GuideAdapter(Context context) {
		super(context);
	}

	@Override
	public int getConvertViewId(int i) {
		// The position is ignored, so every row inflates the same layout.
		return R.layout.listitem_novel_play;
	}

	@Override
	public BaseViewHolder<Guide> getNewHolder(int i) {
		return new ViewHolder();
	}

	class ViewHolder extends BaseViewHolder<Guide> {

		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.tv_statue)
		TextView tvStatue;
		@BindView(R.id.tv_edit)
		TextView tvEdit;
		@BindView(R.id.tv_isOnSale)
		TextView tvIsOnSale;
		@BindView(R.id.tv_content)
		TextView tvContent;
		@BindView(R.id.tv_money)
		TextView tvMoney;
		@BindView(R.id.tv_time)
		TextView tvTime;
		@BindView(R.id.lv_swipe)
		SwipeLayout lvSwipe;
		@BindView(R.id.lv_delete)
		LinearLayout lvDelete;
		@BindView(R.id.tv_ren)
		TextView tvRen;

		@Override
		public void loadData(Guide guide, int i) {
			// The label is the fixed prefix plus a 1-based position; position 0 shows the prefix
			// followed by 1.
			tvName.setText("线路" + (i + 1));
			tvRen.setText("/天");
			// Edit is clickable for statuses 0, 2 and 3, and the listing toggle only for 3 and 4;
			// only status 4 shows the take-off-sale text. A status outside 0 to 4 matches no case,
			// so a recycled row keeps the badge, text and clickability of whatever item it showed
			// before.
			switch (guide.Status) {
				case 0:
					tvStatue.setText("草稿");
					tvStatue.setBackgroundResource(R.drawable.border_gray);
					tvStatue.setTextColor(context.getResources().getColor(R.color.color_d9d9d9));
					tvIsOnSale.setText("上架");
					tvIsOnSale.setTextColor(context.getResources().getColor(R.color.color_ababab));
					tvIsOnSale.setClickable(false);
					tvEdit.setTextColor(context.getResources().getColor(R.color.color_4c4c4c));
					tvEdit.setClickable(true);
					break;
				case 1:
					tvStatue.setText("审核中");
					tvStatue.setBackgroundResource(R.drawable.border_novel_blue);
					tvStatue.setTextColor(context.getResources().getColor(R.color.color_00b7ee));
					tvIsOnSale.setText("上架");
					tvIsOnSale.setTextColor(context.getResources().getColor(R.color.color_ababab));
					tvIsOnSale.setClickable(false);
					tvEdit.setTextColor(context.getResources().getColor(R.color.color_ababab));
					tvEdit.setClickable(false);
					break;
				case 2:
					tvStatue.setText("审核不通过");
					tvStatue.setBackgroundResource(R.drawable.border_novel_blue);
					tvStatue.setTextColor(context.getResources().getColor(R.color.color_00b7ee));
					tvIsOnSale.setText("上架");
					tvIsOnSale.setTextColor(context.getResources().getColor(R.color.color_ababab));
					tvIsOnSale.setClickable(false);
					tvEdit.setTextColor(context.getResources().getColor(R.color.color_4c4c4c));
					tvEdit.setClickable(true);
					break;
				case 3:
					tvStatue.setText("已下架");
					tvStatue.setBackgroundResource(R.drawable.border_gray);
					tvStatue.setTextColor(context.getResources().getColor(R.color.color_d9d9d9));
					tvIsOnSale.setText("上架");
					tvIsOnSale.setTextColor(context.getResources().getColor(R.color.color_4c4c4c));
					tvIsOnSale.setClickable(true);
					tvEdit.setTextColor(context.getResources().getColor(R.color.color_4c4c4c));
					tvEdit.setClickable(true);
					break;
				case 4:
					tvStatue.setText("已上架");
					tvStatue.setBackgroundResource(R.drawable.border_novel_blue);
					tvStatue.setTextColor(context.getResources().getColor(R.color.color_00b7ee));
					tvIsOnSale.setText("下架");
					tvIsOnSale.setTextColor(context.getResources().getColor(R.color.color_4c4c4c));
					tvIsOnSale.setClickable(true);
					tvEdit.setTextColor(context.getResources().getColor(R.color.color_ababab));
					tvEdit.setClickable(false);
					break;

			}
			// Appending "" turns a null title into the text "null" instead of passing null to
			// setText.
			tvContent.setText(guide.title + "");

			bindPrice(guide.getPlayBookingnotes());
			tvTime.setText("创建时间:" + guide.Creatime);
			// the swipe menu is hidden while the line is under review or on sale
			lvSwipe.setHideMenu(guide.Status == 1 | guide.Status == 4);
			// These tags carry the bound Guide to the click handlers. The toggle also stores its
			// current text under its own id as a key, and clickIsOnSale reads that text to pick
			// the status it requests.
			tvIsOnSale.setTag(guide);
			tvIsOnSale.setTag(R.id.tv_isOnSale, tvIsOnSale.getText().toString());
			lvDelete.setTag(guide);
			tvEdit.setTag(guide);
		}

		/**
		 * Shows "0" when the note, its prices object or the price string is null or empty;
		 * otherwise it shows the price string.
		 */
		private void bindPrice(GuideBookNote note) {
			if (note != null && note.prices != null) {
				String price = TextUtils.isEmpty(note.prices.price) ? "0" : note.prices.price + "";
				tvMoney.setText(price);
			} else {
				tvMoney.setText("0");
			}
		}

		/**
		 * Types 1 and 2 open the same guide editor with different titles, and type 0 opens the
		 * pickup editor. Every branch passes the type, the status and the whole Guide as JSON
		 * under "extra_data". Any other type, or a missing tag, opens nothing.
		 */
		@OnClick(R.id.tv_edit)
		public void clickTvEdit(View view) {
			if (view.getTag() != null) {
				Guide guide = (Guide) view.getTag();
				Intent intent = null;
				switch (guide.type) {
					case 1:
						intent = new Intent(context, GuideAddOrUpdateActivity.class);
						intent.putExtra("type", guide.type);
						intent.putExtra("title", "编辑包车向导");
						intent.putExtra("status", guide.Status);
						intent.putExtra("extra_data", GsonUtil.toJson(guide));
						context.startActivity(intent);
						break;
					case 0:
						Intent intent_songji = new Intent(context, ReceiverPlaneAddOrUpdateActivity
								.class);
						intent_songji.putExtra("type", guide.type);
						intent_songji.putExtra("title", "编辑接送机");
						intent_songji.putExtra("status", guide.Status);
						intent_songji.putExtra("extra_data", GsonUtil.toJson(guide));
						context.startActivity(intent_songji);
						break;
					case 2:
						Intent intent_xingzou = new Intent(context, GuideAddOrUpdateActivity.class);
						intent_xingzou.putExtra("type", guide.type);
						intent_xingzou.putExtra("title", "编辑徒步向导");
						intent_xingzou.putExtra("status", guide.Status);
						intent_xingzou.putExtra("extra_data", GsonUtil.toJson(guide));
						context.startActivity(intent_xingzou);
						break;
				}

			}


		}

		/**
		 * Nothing is posted unless both tags are present. A row in status 3 shows the put-on-sale
		 * text, so a tap posts ActionRecord(lineId, 2). A row in status 4 shows the take-off-sale
		 * text, so a tap posts ActionRecord(lineId, 1).
		 */
		@OnClick(R.id.tv_isOnSale)
		public void clickIsOnSale(View view) {
			int status = 1;
			if (view.getTag() != null && view.getTag(R.id.tv_isOnSale) != null) {
				Guide guide = (Guide) view.getTag();
				String text = (String) view.getTag(R.id.tv_isOnSale);

				if (text.equals("上架")) {
					status = 2;
				} else {
					status = 1;
				}
				MiscHolders.ActionRecord ar = new MiscHolders.ActionRecord(guide.lineId, status);

				EventBus.getDefault().post(ar);
			}
		}

		/**
		 * Only posts the line id as an IdOnly event; the deletion is carried out by whichever
		 * EventBus subscriber receives it.
		 */
		@OnClick(R.id.lv_delete)
		public void onClick(View view) {
			if (view.getTag() != null) {
				Guide guide = (Guide) view.getTag();
				EventBus.getDefault().post(new MiscHolders.IdOnly(guide.lineId));
			}

		}
	}
}
