/*
 * List adapter for Line items where every row uses listitem_line_main and is filled by a
 * ViewHolder. Each row shows the item's name, a photo requested at the row's dimension size, a
 * struck-through retail price and the price. The lvJpxl section view appears only on the first
 * row.
 */
package com.braritor.base;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.bean.Line;
import com.braritor.slidemenuframe.R;

public class MyCollectionAdapter extends  BaseListAdapter<Line> {



    public MyCollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.listitem_line_main;
    }

    @Override
    public BaseViewHolder<Line> getNewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseViewHolder<Line> {

        @BindView(R.id.lv_jpxl)
        LinearLayout lvJpxl;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_retailPrice)
        TextView tvRetailPrice;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        @Override
        public void loadData(Line item, int position) {
            // Both branches set visibility, so a view rebound for a later position does not keep
            // the first row's section view.
            if (position == 0)
                lvJpxl.setVisibility(View.VISIBLE);
            else
                lvJpxl.setVisibility(View.GONE);

            tvName.setText(item.getName());

            // Width and height come from dimension resources in pixels and are passed with the
            // photo to build the image request.
            int w = MyCollectionAdapter.this.context.getResources()
                    .getDimensionPixelOffset(
                            R.dimen.mainLine_item_width);
            int h = MyCollectionAdapter.this.context.getResources()
                    .getDimensionPixelOffset(
                            R.dimen.mainLine_item_height);
            ImageLoadManager.displayImage(
                    ImageLoadManager.getImageServer(item
                            .getPhoto(), w,
                            h, 1),
                    ivPhoto,
                    ImageLoadManager
                            .getChageChangeImageScaleTypeSmallOptions());
            // The retail price gets a ￥ prefix and a strike-through line, while the price is set
            // exactly as the item returns it.
            tvRetailPrice.setText("￥" + item.getRetailPrice());
            tvRetailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice.setText(item.getPrice());
        }

    }
}
