/*
 * Fills line list rows from Line items through the shared list adapter. It supplies the row layout
 * and a new holder, and the holder's loadData fills the name, photo and prices. The lineType given
 * at construction decides whether the section header inside a row can ever show.
 */
package com.braritor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.bean.Line;
import com.braritor.slidemenuframe.R;

public class MainLineAdapter extends BaseListAdapter<Line> {

    /**
     * Must be non-null, since loadData calls equals on it for every row.
     */
    String lineType;

    public MainLineAdapter(Context context, String lineType) {
        super(context);
        this.lineType = lineType;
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
        public void loadData(Line result, int position) {

            // The header block is visible only in "line" mode and only on the first row. Every
            // other case hides it explicitly, because rows are reused and may still show it.
            if (lineType.equals("line")) {
                if (position == 0) {
                    lvJpxl.setVisibility(View.VISIBLE);
                } else {
                    lvJpxl.setVisibility(View.GONE);
                }
            } else {
                lvJpxl.setVisibility(View.GONE);
            }

            tvName.setText(result.getName());
            // The image is requested at the pixel size given by the two dimension resources, so
            // all rows share one request size.
            int width = context.getResources().getDimensionPixelOffset(R.dimen.mainLine_item_width);
            int height = context.getResources().getDimensionPixelOffset(R.dimen.mainLine_item_height);
            ImageLoadManager.displayImage(ImageLoadManager.getImageServer(result.getPhoto(), width, height, 1), ivPhoto, ImageLoadManager.getChageChangeImageScaleTypeSmallOptions());
            // The original price gets a yen sign and a strike-through; the selling price goes into
            // tvPrice as given.
            tvRetailPrice.setText("￥" + result.getRetailPrice());
            tvRetailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice.setText(result.getPrice());
        }

    }

}
