/*
 * A plain TextView under its own name; it adds only the two standard constructors and draws
 * nothing of its own.
 */
package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 地图上景点名称的文字.
 */
public class StrokeText extends TextView {

    public StrokeText(Context context) {
        super(context);
    }

    public StrokeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
