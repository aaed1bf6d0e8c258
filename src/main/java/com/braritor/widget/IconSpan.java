/*
 * Draws the location icon inline, aligned to the text baseline.
 */
package com.braritor.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.braritor.slidemenuframe.R;

/**
 * 位置标签前的定位图标
 */
public class IconSpan extends DynamicDrawableSpan {
    private final Context context;

    public IconSpan(Context context) {
        super(ALIGN_BASELINE);
        this.context = context;
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_tryst_location);
        // The drawable is loaded on every call and given its intrinsic size, since a drawable
        // needs bounds before it is drawn.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
