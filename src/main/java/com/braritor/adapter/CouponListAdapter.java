package com.braritor.adapter;

import android.content.Context;

/**
 * CouponAdapter2 under the name the older screens use.
 */
public class CouponListAdapter extends CouponAdapter2 {

    public CouponListAdapter(Context context) {
        super(context);
    }
}
