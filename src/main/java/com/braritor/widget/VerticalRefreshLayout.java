/*
 * A SwipeRefreshLayout that gives up a gesture once it becomes a horizontal drag or ends as a tap,
 * so the child keeps those touches, while vertical pulls still reach the refresh logic.
 */
package com.braritor.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalRefreshLayout extends SwipeRefreshLayout {

    private float downY;
    private float downX;
    private boolean swiping;
    private static float touchSlop = 10;

    public VerticalRefreshLayout(Context context) {
        super(context);
        // Sets the refresh indicator colour; both constructors repeat this.
        setColorSchemeColors(0xFF0CABFA);
    }

    public VerticalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(0xFF0CABFA);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // super runs first on every event so its pull tracking sees the whole gesture, even when
        // its answer is dropped.
        final boolean flag = super.onInterceptTouchEvent(ev);
        final int action = ev.getAction();
        final float eventX = ev.getX();
        final float eventY = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = eventX;
                downY = eventY;
                swiping = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping) break;
                final int xDiff = (int) Math.abs(downX - eventX);
                final int yDiff = (int) Math.abs(downY - eventY);
                // Example: a down at (50,50) and a move to (70,58) give 20 across and 8 down, so
                // the gesture goes to the child.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    swiping = false;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!swiping) break;
                // Total travel under 10 px on release counts as a tap: a down at (20,20) and an up
                // at (24,23) add up to 7, so interception is refused.
                if (Math.abs(eventX - downX) + Math.abs(eventY - downY) < 10.0F) {
                    swiping = false;
                    break;
                }
                break;
        }
        // Once swiping is false, interception is refused until the next down event.
        return swiping ? flag : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
