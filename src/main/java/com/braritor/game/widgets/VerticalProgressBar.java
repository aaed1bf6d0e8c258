/*
 * Draws a standard ProgressBar rotated a quarter turn so it fills from bottom to top. Measurement
 * and size changes swap width and height, so the superclass still lays out a horizontal bar that
 * the drawing step rotates.
 */
package com.braritor.game.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VerticalProgressBar extends ProgressBar {
    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }


    public VerticalProgressBar(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public VerticalProgressBar(Context context){
        super(context);
    }


    @Override
    protected synchronized  void onDraw(Canvas canvas){
        // A point (x, y) drawn by the superclass lands at (y, h − x) on screen, so x = 0 sits at
        // the bottom and x = h at the top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);

        super.onDraw(canvas);
    }

    @Override
    protected synchronized  void onMeasure(int widthMeasureSpec, int heightMeasureSpec){

        // The specs are passed swapped and the result swapped back, so the superclass measures a
        // horizontal bar whose length is the view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(h, w, oldw, oldh);
    }
}
