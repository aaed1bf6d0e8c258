package com.braritor.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager that also reports a tap on its current page (a touch that did not move the page).
 */
public class CustomViewPager extends ViewPager {
    private OnItemClickListener onItemClickListener;
    private final int touchSlop;
    private float downX;
    private float downY;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A tap comes here only when no child view took it: a tap that a child took is the child's alone. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // no page yet (the pager shows before its data): nothing to tap
        if (ev.getAction() == MotionEvent.ACTION_UP && onItemClickListener != null && getAdapter() != null && getAdapter().getCount() > 0
                && Math.abs(ev.getX() - downX) < touchSlop
                && Math.abs(ev.getY() - downY) < touchSlop) {
            onItemClickListener.onClick(getCurrentItem());
        }
        return super.onTouchEvent(ev);
    }
}
