/*
 * Lists tickets, each row showing a scaled photo, a name, a price and a line of tags.
 * BaseListAdapter supplies the listitem_ticket layout and a new holder per row, and the holder's
 * loadData fills the row from one ChildTicket. The photo request is sized from a dimension
 * resource, so the image server is asked for a square image at the displayed size.
 */
package com.braritor.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseListAdapter;
import com.braritor.bean.ChildTicket;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;

public class TicketAdapter extends BaseListAdapter<ChildTicket>{

    public TicketAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int i) {
        return R.layout.listitem_ticket;
    }

    @Override
    public com.braritor.base.BaseViewHolder<ChildTicket> getNewHolder(int i) {
        return new BaseViewHolder();
    }

    class BaseViewHolder extends com.braritor.base.BaseViewHolder<ChildTicket> {

        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tags)
        TextView tvTags;
        @BindView(R.id.tv_retailPrice)
        TextView tvRetailPrice;

        @Override
        public void loadData(ChildTicket data, int position) {
            // The same pixel size is passed as both width and height to build the image URL, so
            // the requested image is square.
            int photoWidth = TicketAdapter.this.mContext.getResources().getDimensionPixelOffset(R.dimen.attration_item_img);
            String url = ImageLoadManager.getImageServer(data.Photo, photoWidth, photoWidth, 1);
            ImageLoadManager.displayImage(url, ivPhoto, ImageLoadManager.getSmallOptions());
            // Concatenating with an empty string turns the value into text whatever its type, so
            // setText always gets a String.
            tvName.setText("" + data.Name);
            tvRetailPrice.setText("" + data.Price);
            String tagString = "";
            // Each tag is followed by a tab, the last one too; for example, tags "A" and "B" give
            // "A\tB\t", and a null or empty array gives an empty string.
            if (data.Tags != null && data.Tags.length > 0) {
                for (int i = 0; i < data.Tags.length; i++) {
                    tagString = tagString + data.Tags[i] + "\t";
                }
            }
            LogUtil.d(data.Url);
            tvTags.setText(tagString);

        }
    }
}
