/*
 * Draws its own dividers between a LinearLayout's visible children. The constructor reads divider,
 * showDividers and dividerPadding from the theme. measureChildWithMargins writes the divider's
 * thickness into a child's leading margin to reserve room, and onDraw paints the divider into that
 * room. hasDividerBeforeChild decides placement for both measuring and drawing. Only the middle
 * flag of showDividers is honoured, and the first child never gets a divider before it.
 */
package com.braritor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 自由添加分隔线
 */
public class DividerLinearLayout extends LinearLayout {

    /**
     * Indices into ATTRS; each must match the position of its attribute in that array.
     */
    private static final int ATTR_DIVIDER_PADDING = 2;
    private static final int ATTR_SHOW_DIVIDERS = 1;
    private static final int ATTR_DIVIDER = 0;

    private static final int[] ATTRS = new int[]{
            android.R.attr.divider,
            android.R.attr.showDividers,
            android.R.attr.dividerPadding
    };
    private Drawable divider;
    private int showDividers;
    private int dividerPadding;
    private int dividerHeight;
    private int dividerWidth;

    public DividerLinearLayout(Context context, int theme) {
        super(context);

        // No AttributeSet is passed, so values are resolved only through the context's theme, with
        // theme used as the default style attribute.
        TypedArray a = context.obtainStyledAttributes((AttributeSet) null, ATTRS, theme, 0);
        setDividerDrawable(a.getDrawable(ATTR_DIVIDER));
        dividerPadding = a.getDimensionPixelSize(ATTR_DIVIDER_PADDING, 0);
        // showDividers holds bit flags; the default 0 turns every divider off.
        showDividers = a.getInteger(ATTR_SHOW_DIVIDERS, 0);
        a.recycle();
    }

    /**
     * Caches the divider's intrinsic size, which becomes the margin reserved for it during
     * measuring.
     */
    @Override
    public void setDividerDrawable(Drawable divider) {
        // Setting the same drawable again returns early and skips a needless relayout.
        if (divider == this.divider) {
            return;
        }
        this.divider = divider;
        if (divider != null) {
            dividerWidth = divider.getIntrinsicWidth();
            dividerHeight = divider.getIntrinsicHeight();
        } else {
            dividerHeight = dividerWidth = 0;
        }
        // With a divider present, the layout must draw, or onDraw would never be called.
        setWillNotDraw(divider == null);
        // Margins depend on the divider size, so children need measuring again.
        requestLayout();
    }

    /**
     * Before each child is measured, its margin on the leading side is overwritten with the
     * divider thickness. Any margin the child had on that side is replaced.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec,
                                           int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final int index = indexOfChild(child);
        final int orientation = getOrientation();
        final LayoutParams params = (LayoutParams) child.getLayoutParams();
        if (hasDividerBeforeChild(index)) {
            if (orientation == VERTICAL) {
                params.topMargin = dividerHeight;
            } else {
                params.leftMargin = dividerWidth;
            }
        }

        final int count = getChildCount();
        if (index == count - 1 && hasDividerBeforeChild(count)) {
            if (orientation == VERTICAL) {
                params.bottomMargin = dividerHeight;
            } else {
                params.rightMargin = dividerWidth;
            }
        }

        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /**
     * Dividers are painted before super.onDraw; the children are drawn later, on top of this.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (divider != null) {
            if (getOrientation() == VERTICAL) {
                drawDividersVertical(canvas);
            } else {
                drawDividersHorizontal(canvas);
            }
        }
        super.onDraw(canvas);
    }

    private void drawDividersVertical(Canvas canvas) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child != null && child.getVisibility() != GONE) {
                if (hasDividerBeforeChild(i)) {
                    final LayoutParams params =
                            (LayoutParams) child.getLayoutParams();
                    // The divider fills the margin gap above the child: a child top of 50 and a
                    // dividerHeight of 2 draw it from 48 to 50.
                    final int top = child.getTop() - params.topMargin;
                    drawHorizontalDivider(canvas, top);
                }
            }
        }

        if (hasDividerBeforeChild(count)) {
            final View child = getChildAt(count - 1);
            final int bottom;
            if (child == null) {
                bottom = getHeight() - getPaddingBottom() - dividerHeight;
            } else {
                bottom = child.getBottom();
            }
            drawHorizontalDivider(canvas, bottom);
        }
    }

    private void drawDividersHorizontal(Canvas canvas) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE) {
                if (hasDividerBeforeChild(i)) {
                    final LayoutParams params =
                            (LayoutParams) child.getLayoutParams();
                    final int left = child.getLeft() - params.leftMargin;
                    drawVerticalDivider(canvas, left);
                }
            }
        }

        if (hasDividerBeforeChild(count)) {
            final View child = getChildAt(count - 1);
            final int right;
            if (child == null) {
                right = getWidth() - getPaddingRight() - dividerWidth;
            } else {
                right = child.getRight();
            }
            drawVerticalDivider(canvas, right);
        }
    }

    /**
     * Spans the full inner width, less dividerPadding at each end: width 300, no padding and
     * dividerPadding 16 give 16 to 284.
     */
    private void drawHorizontalDivider(Canvas canvas, int top) {
        divider.setBounds(getPaddingLeft() + dividerPadding, top,
                getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
        divider.draw(canvas);
    }

    /**
     * Spans the full inner height, less dividerPadding at each end, and is dividerWidth wide.
     */
    private void drawVerticalDivider(Canvas canvas, int left) {
        divider.setBounds(left, getPaddingTop() + dividerPadding,
                left + dividerWidth, getHeight() - getPaddingBottom() - dividerPadding);
        divider.draw(canvas);
    }

    /**
     * Returns true only when the middle flag is set and some earlier child is not GONE. With
     * children A (GONE), B and C, index 1 gives false and index 2 gives true.
     */
    private boolean hasDividerBeforeChild(int childIndex) {
        if (childIndex == 0 || childIndex == getChildCount()
                || (showDividers & SHOW_DIVIDER_MIDDLE) == 0) {
            return false;
        }

        for (int i = childIndex - 1; i >= 0; i--) {
            if (getChildAt(i).getVisibility() != GONE) {
                return true;
            }
        }
        return false;
    }
}
