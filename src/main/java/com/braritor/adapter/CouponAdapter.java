/*
 * Shows coupons in a list: each row gives the discount, title, validity period and minimum spend,
 * and is disabled according to status. clear and setData edit the same coupons list. setData
 * appends and refreshes, while clear empties the list without refreshing, so replacing the content
 * means clear followed by setData.
 */
package com.braritor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braritor.bean.Coupon;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {
    Context context;
    List<Coupon> coupons;


    public CouponAdapter(Context context) {
        this.context = context;
        coupons = new ArrayList<>();

    }

    /**
     * Does not call notifyDataSetChanged; the view keeps its old rows until the next setData or
     * notify.
     */
    public void clear() {
        coupons.clear();
    }

    /**
     * Appends to what is already held; a null list throws from addAll.
     */
    public void setData(List<Coupon> coupons) {
        this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Coupon getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder viewHolder;
        // Views are looked up only when a row is inflated, then reused through the tag.
        if (convertView == null) {
            viewHolder = new CouponViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_coupon_item, parent, false);
            viewHolder.amountText = (TextView) convertView.findViewById(R.id.use_amounts);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.use_time);
            viewHolder.titleText = (TextView) convertView.findViewById(org.altbeacon.beacon.R.id.title);
            viewHolder.discountText = (TextView) convertView.findViewById(R.id.discount);
            viewHolder.discountSuffixText = (TextView) convertView.findViewById(R.id.discount_text);
            viewHolder.statusImage = (TextView) convertView.findViewById(org.altbeacon.beacon.R.id.image);
            viewHolder.couponLayout = (RelativeLayout) convertView.findViewById(R.id.coupon_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) convertView.getTag();
        }

        // Joining with an empty string hands setText a CharSequence; setText given a bare int
        // would treat it as a string resource id.
        viewHolder.discountText.setText("" + coupons.get(position).getDiscountAmounts());
        viewHolder.titleText.setText(coupons.get(position).getTitle());

        String time = "有效期:" + coupons.get(position).getStartTime() + "至" + coupons.get(position).getEndTime();
        viewHolder.timeText.setText(time);

        String amounts = "满" + coupons.get(position).getUseAmounts() + "可用";
        viewHolder.amountText.setText(amounts);

        // Statuses 1 and 2 both disable the texts and layout and show the status view, differing
        // only in its drawable. Any other value re-enables them and hides that view. Every branch
        // sets each flag because rows are recycled.
        if (coupons.get(position).getStatus() == 1) {
            viewHolder.statusImage.setVisibility(View.VISIBLE);
            viewHolder.discountText.setEnabled(false);
            viewHolder.titleText.setEnabled(false);
            viewHolder.discountSuffixText.setEnabled(false);
            viewHolder.couponLayout.setEnabled(false);
            Drawable drawable = context.getResources().getDrawable(R.drawable.coupon_expire);
            viewHolder.statusImage.setBackground(drawable);
        } else if (coupons.get(position).getStatus() == 2) {
            viewHolder.statusImage.setVisibility(View.VISIBLE);
            viewHolder.discountText.setEnabled(false);
            viewHolder.titleText.setEnabled(false);
            viewHolder.couponLayout.setEnabled(false);
            viewHolder.discountSuffixText.setEnabled(false);

            Drawable drawable = context.getResources().getDrawable(R.drawable.coupon_used);
            viewHolder.statusImage.setBackground(drawable);

        } else {
            viewHolder.discountText.setEnabled(true);
            viewHolder.titleText.setEnabled(true);
            viewHolder.couponLayout.setEnabled(true);
            viewHolder.discountSuffixText.setEnabled(true);
            viewHolder.statusImage.setVisibility(View.GONE);
        }

        return convertView;


    }


    class CouponViewHolder {
        TextView timeText;
        TextView amountText;
        TextView titleText;
        TextView discountText;
        TextView discountSuffixText;
        TextView statusImage;
        RelativeLayout couponLayout;
    }

}
