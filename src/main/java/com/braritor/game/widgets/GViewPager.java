package com.braritor.game.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Pager of equal pages of a given width; hiddenCount is how many pages lie beyond the visible
 * ones (0 or less: all fit).
 */
public class GViewPager extends ViewPager {
    private int hiddenCount;

    public GViewPager(Context context) {
        super(context);
    }

    public GViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PagerAdapter adapter, int hiddenCount, int itemWidth) {
        this.hiddenCount = hiddenCount;
        setAdapter(adapter);
        if (itemWidth > 0 && adapter.getCount() > 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null && hiddenCount < 0) {
                params.width = itemWidth * adapter.getCount();
                setLayoutParams(params);
            }
        }
    }

    public int getHiddenCount() {
        return hiddenCount;
    }
}
