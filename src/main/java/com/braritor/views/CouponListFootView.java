/*
 * The same last coupon row as a standalone view. Its check state is changed only by the caller
 * through setChecked and setUnChecked, and read back with getChecked.
 */
package com.braritor.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Last row of a coupon list: "不使用优惠券", which can be checked instead of a coupon.
 */
public class CouponListFootView extends LinearLayout {
    /**
     * Both setters keep this flag in step with the mark text, and getChecked reads the flag rather
     * than the text.
     */
    private boolean checked = false;
    private final TextView mark;

    public CouponListFootView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp in pixels: at density 3.0 this is 36px on each side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText("不使用优惠券");
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mark = new TextView(context);
        addView(mark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChecked() {
        checked = true;
        mark.setText("✓");
    }

    public void setUnChecked() {
        checked = false;
        mark.setText("");
    }

    public boolean getChecked() {
        return checked;
    }
}
