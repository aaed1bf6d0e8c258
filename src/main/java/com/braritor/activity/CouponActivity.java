/*
 * Lists the user's coupons. onCreate binds a CouponAdapter and an empty view to the list and
 * starts getUserCoupon with progress. The main-thread UserCouponEvent handler ends that progress,
 * then either shows the error or replaces the adapter's rows with the parsed coupons.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.braritor.adapter.CouponAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Coupon;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.model.RestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 我的优惠券：getUserCoupon 列出用户的优惠券（CouponAdapter，已过期/已使用的置灰）。
 */
public class CouponActivity extends BaseActivity {

    private CouponAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setContentViewStyle(1);
        setTitle("优惠券");
        ListView list = (ListView) findViewById(R.id.coupon_list);
        adapter = new CouponAdapter(this);
        list.setAdapter(adapter);
        // The empty view appears whenever the adapter has no rows, including before the response
        // arrives and after an error.
        list.setEmptyView(findViewById(R.id.coupon_empty));
        obtainRestMethodWithProgress().getUserCoupon(this, UserCouponEvent.class.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCouponEvent event) {
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        List<Coupon> coupons = JsonUtils.parseArray(event.getVal(), Coupon.class);
        // Cleared first, so a null or unparsable response leaves the list empty and shows
        // coupon_empty instead of stale rows.
        adapter.clear();
        if (coupons != null) {
            adapter.setData(coupons);
        }
    }

    /**
     * Result of getUserCoupon.
     */
    public static class UserCouponEvent extends RestEvent {
    }
}
