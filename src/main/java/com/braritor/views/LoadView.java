/*
 * A frame holding one indeterminate spinner centred in it. Both constructors add the spinner, so
 * the view works from code or from XML.
 */
package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载中：数据到达前盖在页面上的转圈.
 */
public class LoadView extends FrameLayout {

    public LoadView(Context context) {
        // Delegates to the two-argument constructor, so the spinner is added in one place.
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
