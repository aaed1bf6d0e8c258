/*
 * Shows a ranking list of TalentItem entries, with rows built from the listitem_rank layout
 * through ViewHolder. Each row loads the avatar at a fixed square size, marks the first three list
 * positions with medal images and later ones with a number, and shows the name, the mark and a
 * master badge.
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

public class RankAdapter extends BaseListAdapter<TalentItem> {

    public RankAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.listitem_rank;
    }

    @Override
    public BaseViewHolder<TalentItem> getNewHolder(int pos) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseViewHolder<TalentItem> {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_mark)
        TextView tvMark;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_is_master)
        ImageView ivIsMaster;

        @Override
        public void loadData(TalentItem t, int i) {
            // The dp_32 dimension, in pixels, is used as both the width and the height of the
            // requested avatar.
            int size = context.getResources().getDimensionPixelOffset(R.dimen.dp_32);
            String imagePath = ImageLoadManager.getImageServer(t.avatar,
                    size, size, 1);
            ImageLoadManager.displayImage(imagePath, ivPic, ImageLoadManager.getHeadOptions());

            // Medals follow list position i, not t.rank: i = 0, 1 and 2 show the three medal
            // icons, while from i = 3 on the text shows t.rank. INVISIBLE keeps the hidden view's
            // space in the layout.
            switch (i) {
                case 0:
                    ivIcon.setVisibility(View.VISIBLE);
                    ivIcon.setImageResource(R.drawable.ic_rank_no1);
                    tvRank.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    ivIcon.setVisibility(View.VISIBLE);
                    ivIcon.setImageResource(R.drawable.ic_rank_no2);
                    tvRank.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    ivIcon.setVisibility(View.VISIBLE);
                    ivIcon.setImageResource(R.drawable.ic_rank_no3);
                    tvRank.setVisibility(View.INVISIBLE);
                    break;
                default:
                    ivIcon.setVisibility(View.INVISIBLE);
                    tvRank.setVisibility(View.VISIBLE);
                    tvRank.setText(t.rank + "");
                    break;
            }
            // Concatenating with "" turns a null name or mark into the text "null" rather than
            // throwing.
            tvName.setText(t.name + "");
            tvMark.setText(t.mark + "");
            // A masterFlag above 0 shows the badge; 0 or a negative value removes it from the
            // layout.
            ivIsMaster.setVisibility(t.masterFlag > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
