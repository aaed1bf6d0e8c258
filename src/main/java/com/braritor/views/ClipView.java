/*
 * Draws the dimmed mask for image cropping and exposes the square around the clear circle, so a
 * cropper can map that area back to the image. The rect starts empty and gets its value only in
 * onLayout, so read it after layout.
 */
package com.braritor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop overlay: darkens everything outside a centred circle; getRectOfCircle is the square
 * around that circle (in this view's coordinates, refreshed on layout).
 */
public class ClipView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rectOfCircle = new Rect();

    public ClipView(Context context) {
        super(context);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Rect getRectOfCircle() {
        return rectOfCircle;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // The circle's diameter is four fifths of the shorter side. A 1080×1920 view gives a
        // radius of 432 and the rect (108, 528, 972, 1392).
        int radius = Math.min(width, height) * 2 / 5;
        rectOfCircle.set(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path outside = new Path();
        // Even-odd fill paints only where the path covers a point once. The circle inside the
        // full-view rectangle therefore becomes a hole and stays undimmed.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addCircle(rectOfCircle.exactCenterX(), rectOfCircle.exactCenterY(), rectOfCircle.width() / 2f, Path.Direction.CW);
        // An alpha of 160 out of 255 leaves the area outside the circle partly see-through.
        paint.setColor(Color.argb(160, 0, 0, 0));
        canvas.drawPath(outside, paint);
    }
}
