/*
 * A ListView that stops intercepting horizontal drags and, below Lollipop, acts as a nested
 * scrolling child by hand. onInterceptTouchEvent records the down point and stops intercepting
 * once a move goes sideways past touchSlop. On older platforms, onTouchEvent offers each vertical
 * move to a nested scrolling parent before and after the list scrolls. It shifts the event by the
 * parent's movement so coordinates stay steady. From Lollipop on, touches go straight to ListView.
 * All NestedScrollingChild calls go to one helper.
 */
package com.braritor.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v7.widget.ListViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalListView extends ListViewCompat implements NestedScrollingChild {

    private float downY;

    private float downX;

    /**
     * True from a down event until a sideways drag is seen; while false, interception is refused
     * for the rest of the gesture.
     */
    private boolean intercepting;

    /**
     * Distance in pixels a finger must move sideways before the list gives up the gesture.
     */
    private static float touchSlop = 10;

    private NestedScrollingChildHelper scrollingChildHelper;

    /**
     * Filled by the helper with how far this view moved in its window during a dispatch; index 1
     * is the vertical part.
     */
    private final int[] scrollOffset = new int[2];

    private final int[] scrollConsumed = new int[2];

    /**
     * Previous touch y, corrected for the parent's movement, used to work out each move's delta.
     */
    private int lastY;

    /**
     * Sum of parent shifts in this gesture, added to every event so the list sees coordinates as
     * if it had not moved; reset on each down.
     */
    private int totalOffsetY;

    public VerticalListView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public VerticalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public VerticalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // super runs on every event so ListView keeps tracking the gesture even when its answer is
        // discarded.
        final boolean flag = super.onInterceptTouchEvent(ev);
        final int action = ev.getAction();
        final float eventX = ev.getX();
        final float eventY = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = eventX;
                downY = eventY;
                intercepting = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!intercepting) break;
                // Example: a down at (100,100) and a move to (115,105) give 15 across and 5 down,
                // so interception stops; a move to (105,130) keeps it.
                final int xDiff = (int) Math.abs(downX - eventX);
                final int yDiff = (int) Math.abs(downY - eventY);
                if (xDiff > touchSlop && xDiff > yDiff) {
                    intercepting = false;
                    break;
                }
                break;
        }
        return intercepting ? flag : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return super.onTouchEvent(ev);
        } else {
            // Other actions, such as a second finger going down, are not passed to ListView on
            // this path and return false.
            final int action = MotionEventCompat.getActionMasked(ev);
            if (action == MotionEvent.ACTION_DOWN)
                totalOffsetY = 0;
            // eventY is read before the offset, so lastY and deltaY use the raw coordinates.
            int eventY = (int) ev.getY();
            ev.offsetLocation(0, totalOffsetY);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    flag = super.onTouchEvent(ev);
                    lastY = eventY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A positive deltaY means the finger moved up.
                    int deltaY = lastY - eventY;
                    int oId = getScrollY();
                    // A list scrolls its items, not itself, so its scroll offset stays 0; whether
                    // it is at its top is read from its items before it moves.
                    boolean atTop = !android.support.v4.widget.ListViewCompat.canScrollList(this, -1);

                    startNestedScroll(SCROLL_AXIS_VERTICAL);

                    // The parent gets first chance at the move; what it consumes is removed from
                    // deltaY, and its movement is taken out of the event.
                    if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                        deltaY -= scrollConsumed[1];
                        ev.offsetLocation(0, -scrollOffset[1]);
                        totalOffsetY += scrollOffset[1];
                    }

                    flag = super.onTouchEvent(ev);
                    lastY = eventY - scrollOffset[1];

                    // Only downward moves made while the list is at its top (pulling at the top)
                    // pass leftover distance to the parent.
                    if (deltaY < 0 && atTop) {
                        // With oId at 0 and deltaY of -12, checkCur is 0 and deltaY stays -12, so
                        // the parent is told 12 consumed and -12 unconsumed.
                        int checkCur = Math.max(0, oId + deltaY);
                        deltaY -= (checkCur - oId);

                        if (dispatchNestedScroll(0, checkCur - deltaY, 0, deltaY, scrollOffset)) {
                            // If the parent moved, the event and lastY are shifted so the next
                            // delta leaves out that movement.
                            ev.offsetLocation(0, scrollOffset[1]);
                            totalOffsetY += scrollOffset[1];
                            lastY -= scrollOffset[1];
                        }
                    }
                    // Each move starts and stops its own nested scroll, so no session stays open
                    // between moves.
                    stopNestedScroll();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    flag = super.onTouchEvent(ev);
                    stopNestedScroll();
                    break;
            }
        }

        return flag;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getScrollingChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getScrollingChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getScrollingChildHelper().stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getScrollingChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return getScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return getScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getScrollingChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getScrollingChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Created on first use, so it exists even if a nested scrolling method runs before this
     * class's constructor body.
     */
    private NestedScrollingChildHelper getScrollingChildHelper() {
        if (scrollingChildHelper == null) {
            scrollingChildHelper = new NestedScrollingChildHelper(this);
        }
        return scrollingChildHelper;
    }
}
