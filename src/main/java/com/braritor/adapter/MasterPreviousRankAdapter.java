/*
 * Lists TalentItem rows for a previous-rank screen. BaseListAdapter gets the row layout from
 * getConvertViewId and a holder from getNewHolder. Each holder's loadData fills in the avatar,
 * name and number, and marks the row at position 0 as the current master.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.master.model.TalentItem;
import com.braritor.slidemenuframe.R;

public class MasterPreviousRankAdapter extends BaseListAdapter<TalentItem> {


    public MasterPreviousRankAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.listitem_previous_rank;
    }

    @Override
    public BaseViewHolder<TalentItem> getNewHolder(int position) {
        // Each call creates a fresh holder. Its @BindView fields match view ids in
        // listitem_previous_rank.
        return new ViewHolder();
    }

    class ViewHolder extends BaseViewHolder<TalentItem> {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_current_master)
        ImageView ivCurrentMaster;


        @Override
        public void loadData(TalentItem talentItem, int position) {
            // The avatar is requested as a square of dp_32 in pixels on each side.
            int headSize = MasterPreviousRankAdapter.this.mContext.getResources().getDimensionPixelOffset(R.dimen.dp_32);
            String imgServer = ImageLoadManager.getImageServer(talentItem.headPic, headSize, headSize, 1);
            ImageLoadManager.displayImage(imgServer, ivPic, ImageLoadManager.getHeadOptions());
            // Concatenating "" shows a null name as "null" and turns the number into text.
            tvName.setText(talentItem.name + "");
            tvNum.setText(talentItem.num + "");
            // Only position 0 shows the current-master icon and uses color_ffaf22 for its number.
            // Every other row hides the icon and uses color_808080. Both values are set on every
            // bind, so recycled rows reset.
            ivCurrentMaster.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            tvNum.setTextColor(position == 0 ? MasterPreviousRankAdapter.this.mContext.getResources().getColor(R.color.color_ffaf22)
                    : MasterPreviousRankAdapter.this.mContext.getResources().getColor(R.color.color_808080));
        }
    }
}
