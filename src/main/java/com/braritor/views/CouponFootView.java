/*
 * Builds the coupon list's last row in code: a weighted label that takes the spare width, with a
 * check mark on the right. A tap set through setOnClickListener(OnFootClickListener) first shows
 * the mark and then calls the listener. Clearing the mark is up to the caller, through
 * setChecked(false).
 */
package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Last row of an order form's coupon list: "不使用优惠券", checked instead of a coupon; a tap goes
 * to the OnFootClickListener.
 */
public class CouponFootView extends LinearLayout {
    private final TextView mark;

    public CouponFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The padding is 12dp converted to pixels, so at density 2.0 it is 24px on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText("不使用优惠券");
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mark = new TextView(context);
        addView(mark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChecked(boolean checked) {
        mark.setText(checked ? "✓" : "");
    }

    /**
     * This overloads the View method rather than overriding it. The listener is called without a
     * null check, so it must not be null.
     */
    public void setOnClickListener(final OnFootClickListener listener) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(true);
                listener.onClick(v);
            }
        });
    }

    public interface OnFootClickListener {
        void onClick(View v);
    }
}
