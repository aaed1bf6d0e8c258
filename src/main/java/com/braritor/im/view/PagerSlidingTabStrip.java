/*
 * Draws a row of page titles tied to a ViewPager, with an underline below the current title.
 * setViewPager builds one equal-width TextView per adapter page and selects the pager's current
 * page. The host must forward the pager's callbacks to onPageScrolled and onPageSelected, since
 * the strip registers no listener itself. Those two calls set the shared position and offset that
 * onDraw uses to slide the underline. The scale from setRelativeSize is applied only inside
 * onPageSelected.
 */
package com.braritor.im.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的页签条：每页一个标题，选中的标题放大（relativeSize 倍）并在下面画一条
 * 指示线（宽 indicatorUnderLineWidth dp）；点标题翻到那一页。翻页回调由使用者转给它。
 */
public class PagerSlidingTabStrip extends LinearLayout {
    private ViewPager pager;
    private float relativeSize = 1f;
    private int underLineWidth;
    /**
     * Index of the tab the underline starts from while dragging. Together with currentOffset it
     * places the line in onDraw.
     */
    private int currentPosition;
    private float currentOffset;
    private final Paint paint = new Paint();

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout does not call onDraw by default. Without this line the underline would
        // never be drawn.
        setWillNotDraw(false);
        paint.setColor(0xFF00A8FF);
    }

    public void setRelativeSize(float relativeSize) {
        this.relativeSize = relativeSize;
    }

    public void setIndicatorUnderLineWidth(int widthDp) {
        // Converts dp to pixels for the screen. For example, 30 dp at a density of 2.0 gives 60
        // pixels.
        underLineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp,
                getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        removeAllViews();
        // A pager without an adapter gives no tabs. onDraw then returns early because there are no
        // children.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // The loop index is copied to a final local so each click listener keeps its own page
            // number.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip equally among all tabs. onDraw's offset
            // arithmetic relies on this, because it moves by the current tab's width.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Applies the selected state and scale to the pager's current page at once, without
        // waiting for the first callback.
        onPageSelected(pager.getCurrentItem());
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position is the page on the left of the drag, and the offset runs from 0 to 1 toward the
        // next page.
        currentPosition = position;
        currentOffset = positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            // Only the selected tab is scaled, in both directions. All others are reset to 1, so
            // earlier selections leave no scale behind.
            tab.setScaleX(i == position ? relativeSize : 1f);
            tab.setScaleY(i == position ? relativeSize : 1f);
        }
        currentPosition = position;
        // A settled page has no drag offset, so the line snaps to the selected tab's center.
        currentOffset = 0;
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Guards against drawing before any tabs exist, for example when the pager has no adapter.
        if (getChildCount() == 0) {
            return;
        }
        View tab = getChildAt(currentPosition);
        // The line's center moves by the current tab's width times the offset. For example, a tab
        // at left 0 with width 200 and offset 0.5 gives 0 + 200 × 1.0 = 200, halfway to the next
        // tab's center at 300.
        float center = tab.getLeft() + tab.getWidth() * (0.5f + currentOffset);
        // The bar is 6 pixels tall along the bottom edge and centered on center. With no width set
        // it is 0 pixels wide and nothing shows.
        canvas.drawRect(center - underLineWidth / 2f, getHeight() - 6, center + underLineWidth / 2f, getHeight(), paint);
    }
}
