/*
 * Draws a vertical index strip of section labels. While it is touched, it scrolls a sticky-header
 * list to the touched section and shows that section's label in a separate text view. setListView
 * supplies the labels and sizes the per-section arrays, and onDraw lays out the strip on its first
 * pass after that. onTouchEvent then hit-tests against the box edges onDraw computed. setListView
 * and setTextView must both be called before the first draw or touch, since those paths read the
 * sections, list and text view directly.
 */
package com.braritor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.braritor.slidemenuframe.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SideBar extends View {
    private final Paint bgPaint;
    private final Paint textPaint;
    // 小字大小
    private final Paint smallTextPaint;
    /**
     * Label color while idle; a press switches the labels to normalTextColor.
     */
    private final int selectedTextColor = 0xFF0CACFA;

    private final int normalTextColor = 0xFF19ABFF;
    private final int bgColor = 0xFFFFFFFF;
    /**
     * Background alpha out of 255 while idle; pressedAlpha replaces it during a touch.
     */
    private final int bgAlpha = 12;
    private final int pressedAlpha = 51;
    private final float textSize;
    private final float roundRadius;
    private final float textBorder;
    /**
     * Full line height from the font's top to bottom metrics, used to offset label baselines and
     * the touch box edges.
     */
    private final float textHeight;
    private SectionIndexer indexer = null;
    private StickyListHeadersListView listView;
    private String[] sections; // section首字母
    private TextView textView;
    private float textX; // 文字X坐标
    private float sectionHeight; // 文字title高度
    private float[] textYs; // 文字i所在的Y坐标
    private float[] startYs; // 方框i开始的Y坐标
    private float[] endYs; // 方框i结束的Y坐标
    private RectF bounds;


    /**
     * Both constructors repeat the same setup because every final paint and size must be assigned
     * in each one. Any change here has to be made in both so either inflation path draws alike.
     */
    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = context.getResources().getDimension(
                R.dimen.side_text_size);
        roundRadius = context.getResources().getDimension(R.dimen.side_round);
        textBorder = context.getResources().getDimension(R.dimen.text_border);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(selectedTextColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        smallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallTextPaint.setColor(selectedTextColor);
        smallTextPaint.setTextSize(context.getResources().getDimension(
                R.dimen.side_small_text_size));
        smallTextPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = fm.bottom - fm.top;

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(bgColor);
        bgPaint.setAlpha(bgAlpha);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = context.getResources().getDimension(
                R.dimen.side_text_size);
        roundRadius = context.getResources().getDimension(R.dimen.side_round);
        textBorder = context.getResources().getDimension(R.dimen.text_border);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(selectedTextColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        smallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallTextPaint.setColor(selectedTextColor);
        smallTextPaint.setTextSize(context.getResources().getDimension(
                R.dimen.side_small_text_size));
        smallTextPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = fm.bottom - fm.top;

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(bgColor);
        bgPaint.setAlpha(bgAlpha);
    }

    public void setListView(StickyListHeadersListView list,
            SectionIndexer indexer) {
        this.listView = list;
        this.indexer = indexer;
        // The indexer's sections must be a String array, or this cast throws. Resetting
        // sectionHeight to zero makes the next onDraw recompute the layout for the new section
        // count.
        sections = (String[]) this.indexer.getSections();
        textYs = new float[sections.length];
        startYs = new float[sections.length];
        endYs = new float[sections.length];
        sectionHeight = 0;
        postInvalidate();
    }

    public void setTextView(TextView mDialogText) {
        this.textView = mDialogText;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        final float y = event.getY();
        int section = -1;
        // Finds the section whose box strictly contains y. A touch on a boundary, or outside every
        // box, leaves section at -1, so no jump happens.
        for (int i = 0; i < sections.length; i++) {
            if (y > startYs[i] && y < endYs[i]) {
                section = i;
                break;
            }
        }
        int position = -1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press raises the background alpha and switches the label color. It then falls
                // through, so the first touch also jumps.
                bgPaint.setAlpha(pressedAlpha);
                textPaint.setColor(normalTextColor);
                postInvalidate();
                // falls through to jump to the touched section
            case MotionEvent.ACTION_MOVE:
                if (section >= 0) {
                    position = indexer.getPositionForSection(section);
                    // A negative position from the indexer skips both the jump and the popup
                    // label.
                    if (position >= 0) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(sections[section]);
                        listView.setSelectionFromTop(position, 0);
                    }
                }
                break;
            default:
                // Up, cancel and any other action restore the idle look and hide the popup label.
                bgPaint.setAlpha(bgAlpha);
                textPaint.setColor(selectedTextColor);
                textView.setVisibility(View.GONE);
                postInvalidate();
                break;
        }
        // Always true, so the view keeps getting the move and up events of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout is computed once after each setListView, using the measured size at that
        // draw. Ascent is negative, so startY shrinks the usable height. With 540px height, ascent
        // -10, textHeight 14 and 26 sections, sectionHeight is (540 - 20) / 26 = 20. Label i then
        // has baseline 20i + 23, and its touch box spans 20i + 14 to 20i + 34.
        if (sectionHeight == 0) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            final float startY = 2 * fm.ascent;
            final float endY = getMeasuredHeight();
            sectionHeight = (endY + startY) / sections.length;
            float offsetY = (sectionHeight - textHeight) / 2 - startY;
            for (int i = 0; i < sections.length; i++) {
                textYs[i] = i * sectionHeight + offsetY;
                startYs[i] = i * sectionHeight + textHeight;
                endYs[i] = startYs[i] + sectionHeight;
            }
            // Labels are centred in the width left after textBorder. The same border is trimmed
            // from the right, top and bottom of the background.
            textX = (getMeasuredWidth() - textBorder) / 2;
            bounds = new RectF();
            bounds.left = 0;
            bounds.right = getMeasuredWidth() - textBorder;
            bounds.top = textBorder;
            bounds.bottom = getMeasuredHeight() - textBorder;
        }
        if (roundRadius == 0) {
            canvas.drawRect(bounds, bgPaint);
        } else {
            canvas.drawRoundRect(bounds, roundRadius, roundRadius, bgPaint);
        }
        for (int i = 0; i < sections.length; i++) {
            // One-character labels use the large paint; longer labels are cut to their first two
            // characters and drawn in the small paint.
            if (sections[i].length() == 1) {
                canvas.drawText(sections[i], textX, textYs[i], textPaint);
            } else {
                canvas.drawText(sections[i].substring(0, 2), textX, textYs[i],
                        smallTextPaint);
            }
        }
        super.onDraw(canvas);
    }
}
