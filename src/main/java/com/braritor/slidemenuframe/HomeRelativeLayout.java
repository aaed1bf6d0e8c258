/*
 * Blocks touches to its children while the attached drag layout is open, and closes that layout
 * when the finger lifts. setDragLayout must be called before any touch arrives, because both
 * handlers read that layout.
 */
package com.braritor.slidemenuframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.draglayout.HomeDragLayout;

public class HomeRelativeLayout extends RelativeLayout {
    private HomeDragLayout dl;

    public HomeRelativeLayout(Context context) {
        super(context);
    }

    public HomeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDragLayout(HomeDragLayout dl) {
        this.dl = dl;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while the layout is not closed sends the whole gesture to onTouchEvent
        // below.
        return dl.getStatus() != HomeDragLayout.Status.Close ? true : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dl.getStatus() != HomeDragLayout.Status.Close) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dl.close();
            }
            // Consuming down and move events keeps the gesture here until ACTION_UP.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
