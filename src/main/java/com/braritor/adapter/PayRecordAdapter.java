/*
 * Fills the rows of a list of purchased keys from Key items. The base adapter inflates
 * pay_recode_item for every position and asks for a new ViewHolder. That holder's loadData writes
 * the title, purchase date, usable-state icon and picture.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.bean.Key;
import com.braritor.slidemenuframe.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * KEY购买记录
 */
public class PayRecordAdapter extends BaseListAdapter<Key> {


    public PayRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.pay_recode_item;
    }

    @Override
    public BaseViewHolder<Key> getNewHolder(int position) {
        return new ViewHolder();
    }


    class ViewHolder extends BaseViewHolder<Key> {
        @BindView(R.id.recode_title)
        TextView recode_title;
        @BindView(R.id.recode_time)
        TextView recode_time;
        @BindView(R.id.recode_ico)
        ImageView recode_ico;
        @BindView(R.id.recode_key)
        ImageView recode_key;

        @Override
        public void loadData(Key item, int position) {
            // With no name, the title becomes a fixed prefix plus the count of names. It takes
            // those names from the item at position, looked up through the adapter, so an item
            // holding three names shows 3.
            if (!TextUtils.isEmpty(item.getName())) {
                recode_title.setText(item.getName());
            } else {
                Key data = PayRecordAdapter.this.getItem(position);
                String[] names = data.getNames();
                recode_title.setText("打包KEY内含" + names.length + "个景区");
            }
            String userDate = item.getUserDate();
            recode_time.setText("购买时间：" + formatDate(userDate));
            if (true == item.isIsCanUse()) {
                recode_key.setImageResource(R.drawable.recode_key);
            } else {
                recode_key.setImageResource(R.drawable.recode_over);
            }
            // Without a photo URL a bundled drawable is set, so a reused row never keeps the
            // previous picture.
            if (!TextUtils.isEmpty(item.getPhoto())) {
                ImageLoadManager.displayImage(item.getPhoto(), recode_ico, ImageLoadManager.getOptions());
            } else {
                recode_ico.setImageResource(R.drawable.somekey);
            }
        }

        /**
         * Reads userDate as milliseconds since the epoch and formats the day in the device's
         * default time zone, so 86400000 is one day after the epoch. A null or non-numeric value
         * makes parseLong throw NumberFormatException.
         */
        private String formatDate(String userDate) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(Long.parseLong(userDate));
            return dateFormat.format(date);
        }
    }
}
