/*
 * Draws text with an outline by pairing this view with a hidden second TextView. That TextView
 * renders the same text with a stroked paint in the stroke color. onDraw paints the overlay first
 * and then the normal filled text on top, so the stroke shows around the glyph edges. Because the
 * overlay is never added to a layout, this view passes its text, layout params, measurement,
 * layout and compound drawables on to keep the two aligned.
 */
package com.braritor.game.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braritor.slidemenuframe.R;

public class StrokeTextView extends TextView {

    /**
     * Created in each constructor before init runs, and held only by this view.
     */
    private TextView overlayView = null;
    /**
     * The default of 4 applies only to views built in code. The XML constructors fall back to 3 px
     * when the attribute is absent.
     */
    private int strokeWidth = 4;
    private int strokeColor = Color.WHITE;

    public StrokeTextView(Context context) {
        super(context);
        overlayView = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayView = new TextView(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.StrokeTextView);
        // Attributes are read by position in the StrokeTextView styleable array, so index 0 must
        // be the color and index 1 the width. The width is truncated to whole pixels.
        strokeColor = a.getColor(0, Color.WHITE);
        strokeWidth = a.getDimensionPixelOffset(1, 3);
        a.recycle();

        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        overlayView = new TextView(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.StrokeTextView);
        strokeColor = a.getColor(0, Color.WHITE);
        strokeWidth = a.getDimensionPixelOffset(1, 3);
        a.recycle();

        init();
    }


    /**
     * Must run after overlayView exists and after the stroke fields are read. Gravity is copied
     * once, here.
     */
    public void init() {
        TextPaint tp1 = overlayView.getPaint();
        tp1.setStrokeWidth(strokeWidth);
        tp1.setStyle(Paint.Style.STROKE);
        overlayView.setTextColor(strokeColor);
        overlayView.setGravity(getGravity());
    }

    /**
     * Changes only the overlay's paint and color; strokeColor and strokeWidth keep their
     * constructor values.
     */
    public void setBorder(int sColor, int sWidth) {
        TextPaint tp1 = overlayView.getPaint();
        tp1.setStrokeWidth(sWidth);
        tp1.setStyle(Paint.Style.STROKE);
        overlayView.setTextColor(sColor);
        overlayView.setGravity(getGravity());

        invalidate();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        overlayView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence txt = overlayView.getText();
        // Text is synced at measure time. When the overlay's text differs from this view's, it is
        // copied and a redraw is requested.
        if (txt == null || !txt.equals(this.getText())) {
            overlayView.setText(getText());
            this.postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The overlay gets the same specs so its size matches this view's.
        overlayView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        overlayView.layout(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int left, @DrawableRes int top,
                                                        @DrawableRes int right, @DrawableRes int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        overlayView.setCompoundDrawablesWithIntrinsicBounds(left, top, right,
                bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is drawn first so the filled text from super covers its inner half.
        overlayView.draw(canvas);
        super.onDraw(canvas);
    }
}
