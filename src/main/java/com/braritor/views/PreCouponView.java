/*
 * Coupon selector row. It shows one coupon's description and keeps the selected coupon in the
 * description's tag, which getCoupon, getText and getChoosePrice all read and setNonuse clears.
 * loadView filters a coupon list against the order amount, preselects the first coupon left, and
 * stores that list on the row's tag. Taps on the row go to the coupon listener.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.bean.Coupon;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PreCouponView extends LinearLayout {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.lv_my_coupon)
    RelativeLayout lvMyCoupon;
    private View rootView;
    Context context;
    /**
     * Must be set before the row is tapped, since onClick calls it without a null check.
     */
    OnCouponClickListener listener;

    public PreCouponView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PreCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PreCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public PreCouponView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_my_coupon, this, true);
        ButterKnife.bind(rootView);
    }

    /**
     * An overload taking the coupon listener; View.setOnClickListener(View.OnClickListener) is
     * untouched because the parameter type differs.
     */
    public void setOnClickListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    /**
     * Changes the caller's list: coupons whose UseAmounts exceed needPrice are removed from it,
     * e.g. with needPrice 100 a coupon needing 100 or 0 stays and one needing 150 goes. If none
     * remain, a toast shows and the previous selection and row tag stay as they were.
     */
    public void loadView(List<Coupon> couponList, float needPrice) {
        List<Coupon> tempList = new ArrayList<>();
        for (Coupon coupon : couponList) {
            if (coupon.getUseAmounts() > needPrice) {
                tempList.add(coupon);
            }
        }
        // Removal happens after the loop because removing during a for-each would throw
        // ConcurrentModificationException.
        couponList.removeAll(tempList);
        if (couponList.size() == 0) {
            Toast.makeText(context, "暂无可用优惠券", Toast.LENGTH_SHORT).show();
        } else {
            setContent(couponList.get(0));
            lvMyCoupon.setTag(couponList);
        }
    }

    public void setContent(Coupon coupon) {
        // A UseAmounts of 0 adds no threshold text, e.g. a discount of 10 reads 抵10元.
        String str = coupon.getUseAmounts() == 0 ? "" : ",满" + coupon.getUseAmounts() + "可用";
        String content = "抵" + coupon.getDiscountAmounts() + "元" + str;
        tvDesc.setText(content);
        tvDesc.setTag(coupon);
    }

    /**
     * Null means no coupon is selected, after setNonuse or before any content.
     */
    public String getText() {
        return tvDesc.getTag() == null ? null : tvDesc.getText().toString();
    }

    /**
     * Clearing the tag makes getCoupon and getText return null and getChoosePrice return 0.
     */
    public void setNonuse() {
        tvDesc.setText("不使用");
        tvDesc.setTag(null);
    }

    public Coupon getCoupon() {
        return tvDesc.getTag() == null ? null : (Coupon) tvDesc.getTag();
    }

    public int getChoosePrice() {
        return tvDesc.getTag() == null ? 0 : ((Coupon) tvDesc.getTag()).getDiscountAmounts();
    }


    /**
     * The listener gets the row view, whose tag carries the list last stored by loadView, if any.
     */
    @OnClick(R.id.lv_my_coupon)
    public void onClick(View view) {

        LogUtil.d("点击了没有");
        listener.onClick(view);
    }

    public interface OnCouponClickListener {
        public void onClick(View view);
    }
}
