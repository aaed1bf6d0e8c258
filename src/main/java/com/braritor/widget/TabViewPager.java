/*
 * A ViewPager whose swipe paging can be switched off, so while it is disabled, pages change only
 * through code.
 */
package com.braritor.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TabViewPager extends ViewPager {
    private boolean slideAble = true;

    public TabViewPager(Context context) {
        super(context);
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideAble(boolean slideAble) {
        this.slideAble = slideAble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // While disabled this returns false, so touches pass on to the pages' own views. Any
            // exception from the base class is swallowed, and the method then returns slideAble,
            // which is true when paging is enabled.
            if (slideAble) {
                return super.onInterceptTouchEvent(event);
            }
        } catch (Exception e) {
            // ignored
        }
        return slideAble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Same rule for handling: a disabled pager neither pages nor consumes the touch.
            if (slideAble) {
                return super.onTouchEvent(event);
            }
        } catch (Exception e) {
            // ignored
        }
        return slideAble;
    }
}
