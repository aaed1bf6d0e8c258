/*
 * Renders package rows with a name, a formatted price, an optional retail price, short promotion
 * markers and a sold-out state. Each bind resets every changing part of the recycled row, so tags,
 * visibility and colours from an earlier row do not carry over. Sold-out rows turn all their text
 * grey and show the sold-out label, while other rows use a colour for each field.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braritor.bean.NewnessPlays;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class PackageListAdapter extends BaseAdapter {
    private Context context;
    private List<NewnessPlays.PackageList> items;

    public PackageListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Appends the new rows after any already held instead of replacing them.
     */
    public void setData(List<NewnessPlays.PackageList> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NewnessPlays.PackageList getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageViewHolder holder;
        if (convertView == null) {
            holder = new PackageViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.layer_novel_detail_package_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.tagView = (TextView) convertView.findViewById(R.id.tag_layout);
            holder.rackRateLayout = ((RelativeLayout) convertView.findViewById(R.id.lv_rack_rate));
            holder.rackRateView = (TextView) convertView.findViewById(R.id.tv_rack_rate);
            holder.lineView = convertView.findViewById(R.id.line);
            holder.fuHaoView = ((TextView) convertView.findViewById(R.id.tv_fu_hao));
            holder.signView = ((TextView) convertView.findViewById(R.id.tv_sign));
            holder.qiView = ((TextView) convertView.findViewById(R.id.qi));
            holder.soldOutView = ((TextView) convertView.findViewById(R.id.tv_sold_out));
            convertView.setTag(holder);
        } else {
            holder = (PackageViewHolder) convertView.getTag();
        }
        NewnessPlays.PackageList item = getItem(position);
        holder.nameView.setText(item.getTitle());
        holder.priceView.setText(DeviceUtil.getFloat(item.getPrice()));
        // The divider is hidden only on the first row, so no line appears above the top package.
        holder.lineView.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
        // The retail-price block is shown only when a retail price string is present; null or
        // empty hides it.
        if (TextUtils.isEmpty(item.getRetailPrice())) {
            holder.rackRateLayout.setVisibility(View.GONE);
        } else {
            holder.rackRateLayout.setVisibility(View.VISIBLE);
            holder.rackRateView.setText(item.getRetailPrice());
        }

        // The text is reset because append adds to whatever the recycled view held. E.g. a coupon
        // plus a discount yields "券 减 ".
        holder.tagView.setText("");
        if (item.isCoupon()) {
            holder.tagView.append("券 ");
        }
        if (item.isSend()) {
            holder.tagView.append("送 ");
        }
        if (item.isDiscount()) {
            holder.tagView.append("减 ");
        }
        // Each text field below uses grey when sold out and its own colour otherwise, so a
        // sold-out row reads as disabled.
        holder.tagView.setTextColor(item.getIsSoldOut() ? context.getResources().getColor(R.color.color_bdbdbd) : context.getResources().getColor(R.color.color_ff8500));
        holder.nameView.setTextColor(item.getIsSoldOut() ? context.getResources().getColor(R.color.color_c2c2c2) : context.getResources().getColor(R.color.color_333333));
        holder.rackRateView.setTextColor(item.getIsSoldOut() ? context.getResources().getColor(R.color.color_c2c2c2) : context.getResources().getColor(R.color.color_b2b2b2));
        holder.fuHaoView.setTextColor(item.getIsSoldOut() ? context.getResources().getColor(R.color.color_c2c2c2) : context.getResources().getColor(R.color.color_bdbdbd));
        holder.signView.setTextColor(item.getIsSoldOut() ? context.getResources().getColor(R.color.color_c2c2c2) : context.getResources().getColor(R.color.color_ff6e00));
        holder.priceView.setTextColor(item.getIsSoldOut() ? context.getResources().getColor(R.color.color_c2c2c2) : context.getResources().getColor(R.color.color_ff6e00));
        holder.qiView.setTextColor(item.getIsSoldOut() ? context.getResources().getColor(R.color.color_c2c2c2) : context.getResources().getColor(R.color.color_abaeb3));
        // The sold-out label is visible only for sold-out packages.
        holder.soldOutView.setVisibility(item.getIsSoldOut() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class PackageViewHolder{
        TextView nameView;
        TextView priceView;
        TextView tagView;
        RelativeLayout rackRateLayout;
        TextView rackRateView;
        View lineView;
        TextView fuHaoView;
        TextView signView;
        TextView qiView;
        TextView soldOutView;
    }


}
