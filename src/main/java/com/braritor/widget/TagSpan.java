/*
 * Replaces the spanned text with the tag string drawn inside a rounded frame; getSize reserves the
 * tag's width plus a quarter of the text size on each side, and draw uses the same padding.
 */
package com.braritor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.braritor.slidemenuframe.R;

/**
 * Draws a tag's text inside a rounded frame in the app's colour.
 */
public class TagSpan extends ReplacementSpan {
    private final int color;
    private final String tag;

    public TagSpan(Context context, String tag) {
        this.color = context.getResources().getColor(R.color.colorPrimary);
        this.tag = tag;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // With a text size of 40 and a tag 60 px wide, the width is 60 + 20 = 80.
        return Math.round(paint.measureText(tag) + paint.getTextSize() / 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float pad = paint.getTextSize() / 4;
        // Saves the colour and style because the paint is shared with the surrounding text.
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // The frame spans the whole line height, and its corner radius equals the padding.
        canvas.drawRoundRect(new RectF(x, top, x + paint.measureText(tag) + 2 * pad, bottom), pad, pad, paint);
        // The style is restored before drawText so the text is filled; the colour is restored only
        // afterwards, so the text uses the frame colour.
        paint.setStyle(oldStyle);
        canvas.drawText(tag, x + pad, y, paint);
        paint.setColor(oldColor);
    }
}
