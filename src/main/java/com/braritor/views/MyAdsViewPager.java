/*
 * ViewPager that tells a listener when its shown page is tapped, passing that page's index. Every
 * event reaching dispatchTouchEvent goes to a GestureDetector first, so a tap counts even when a
 * child of the page consumes it. Swipes still reach the pager.
 */
package com.braritor.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ViewPager of banner pages that reports a tap on its current page.
 */
public class MyAdsViewPager extends ViewPager {

    public interface PageClickListener {
        void onClick(int position);
    }

    /** The same listener under the name the local people header uses. */
    public interface OnPageItemClickListener extends PageClickListener {
    }

    private PageClickListener listener;
    private final GestureDetector tapDetector;

    public MyAdsViewPager(Context context) {
        this(context, null);
    }

    public MyAdsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) {
                    listener.onClick(getCurrentItem());
                }
                // The return value has no effect, because dispatchTouchEvent ignores what the
                // detector returns.
                return false;
            }
        });
    }

    public void setOnItemClickListener(PageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Feeding the detector before super means it sees the whole gesture even when the pager
        // takes it over for a swipe. A drag is not a single tap, so it does not report a click.
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
