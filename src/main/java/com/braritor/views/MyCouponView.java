/*
 * Shows the coupon line of an order form and keeps the chosen coupon in the description text's
 * tag. getCoupon, getChoosePrice and getText all read the choice from that tag, not from the shown
 * text. loadView filters the coupons by price and stores the usable list on the clickable row's
 * tag. The CouponClickListener gets that row on a tap and can then call setContent or setNonuse
 * with the user's pick.
 */
package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braritor.bean.Coupon;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon row of an order form: shows the chosen coupon ("抵N元,满M可用") or "不使用"; a tap
 * hands the row, whose tag holds the usable coupons, to the CouponClickListener.
 */
public class MyCouponView extends LinearLayout {

    /**
     * Its tag holds the chosen Coupon, or null when none is chosen.
     */
    TextView tvDesc;
    RelativeLayout lvMyCoupon;
    Context context;
    CouponClickListener listener;

    public MyCouponView(Context context) {
        this(context, null);
    }

    public MyCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_my_coupon, this, true);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        lvMyCoupon = (RelativeLayout) findViewById(R.id.lv_my_coupon);
        lvMyCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that comes before any listener is set is ignored.
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    /**
     * Takes a CouponClickListener rather than a View.OnClickListener, so it overloads the
     * inherited setter instead of replacing it; taps are caught on lvMyCoupon and forwarded here.
     */
    public void setOnClickListener(CouponClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the coupons usable at the price (least amount not above it); the first becomes the
     * choice.
     */
    public void loadView(List<Coupon> couponList, float needPrice) {
        List<Coupon> usable = new ArrayList<>();
        for (Coupon coupon : couponList) {
            // A coupon whose least amount is 100 is kept at a price of 100 and dropped at 99.5.
            if (coupon.getUseAmounts() <= needPrice) {
                usable.add(coupon);
            }
        }
        // An empty input list ends up here too: the toast shows and any earlier choice is cleared.
        if (usable.size() == 0) {
            Toast.makeText(context, "暂无可用优惠券", Toast.LENGTH_SHORT).show();
            setNonuse();
        } else {
            // Picks the first usable coupon in list order, not the largest discount.
            setContent(usable.get(0));
        }
        // Set in both branches, so the listener sees an empty list when nothing fits.
        lvMyCoupon.setTag(usable);
    }

    public void setContent(Coupon coupon) {
        // A least amount of 0 leaves off the condition part and shows only the discount.
        String str = coupon.getUseAmounts() == 0 ? "" : ",满" + coupon.getUseAmounts() + "可用";
        tvDesc.setText("抵" + coupon.getDiscountAmounts() + "元" + str);
        tvDesc.setTag(coupon);
    }

    public String getText() {
        // Returns null while nothing is chosen, even though the text then reads "不使用".
        return tvDesc.getTag() == null ? null : tvDesc.getText().toString();
    }

    public void setNonuse() {
        tvDesc.setText("不使用");
        tvDesc.setTag(null);
    }

    public Coupon getCoupon() {
        return (Coupon) tvDesc.getTag();
    }

    public int getChoosePrice() {
        // Gives 0 off when no coupon is chosen.
        return tvDesc.getTag() == null ? 0 : ((Coupon) tvDesc.getTag()).getDiscountAmounts();
    }

    /**
     * Receives the clicked row, whose tag holds the usable coupon list.
     */
    public interface CouponClickListener {
        void onClick(View view);
    }

    /** CouponClickListener under the name the older screens use. */
    public interface OnCouponClickListener extends CouponClickListener {
    }
}
