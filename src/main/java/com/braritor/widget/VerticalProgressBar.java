/*
 * Draws a standard ProgressBar turned a quarter turn. Measurement and size changes get width and
 * height swapped, so the bar is sized along the view's height. onDraw rotates the canvas and
 * shifts it back into view.
 */
package com.braritor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 竖直的ProgressBar
 */
public class VerticalProgressBar extends ProgressBar {

    public VerticalProgressBar(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalProgressBar(Context context) {
        super(context);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(90);
        // After a 90-degree turn about the origin, drawing lands at negative x; shifting by the
        // width brings it back inside the view.
        canvas.translate(0, -getWidth());
        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        // Swapped specs let the superclass size its bar along the view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldw, oldh);
    }
}
