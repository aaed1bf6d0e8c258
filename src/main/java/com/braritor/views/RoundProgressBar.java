/*
 * Clamps the progress to 0 to 100 and redraws; onDraw strokes an arc starting at the top whose
 * length follows the progress.
 */
package com.braritor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：进度 0 到 100，画成一段圆弧
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xff29b6f6);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by 2 px, half the 4 px stroke, so the stroke is not cut at the view's
        // edges.
        oval.set(2, 2, getWidth() - 2, getHeight() - 2);
        // A start of -90 is twelve o'clock, and the sweep runs clockwise; progress 25 gives a 90
        // degree arc.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
