package com.braritor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a small outlined tag.
 */
public class TagSpan extends ReplacementSpan {
    private final String text;
    private final float padding;

    public TagSpan(Context context, String text) {
        this.text = text == null ? "" : text;
        this.padding = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getSize(Paint paint, CharSequence t, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (paint.measureText(text) + 2 * padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence t, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        float width = paint.measureText(text) + 2 * padding;
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), padding, padding, paint);
        paint.setStyle(style);
        canvas.drawText(text, x + padding, y, paint);
    }
}
