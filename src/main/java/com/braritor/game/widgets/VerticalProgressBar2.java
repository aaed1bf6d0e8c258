/*
 * Turns a horizontal progress bar vertical by measuring with the width and height specs swapped
 * and reporting the swapped size. Before the normal drawing runs, the canvas is rotated a quarter
 * turn counter-clockwise, so progress grows from bottom to top.
 */
package com.braritor.game.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VerticalProgressBar2 extends ProgressBar {

    public VerticalProgressBar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalProgressBar2(Context context) {
        super(context);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // With height H, a drawing point (x, y) lands on screen at (y, H - x). So x = 0 is the
        // bottom edge and x = H is the top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);

        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ProgressBar measures itself as if horizontal, and the result is then swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The new width and height are passed swapped, matching the rotated drawing.
        super.onSizeChanged(h, w, oldw, oldh);
    }
}
