/*
 * Builds one equal-width TextView tab for each page title of the attached pager and keeps the
 * highlighted tab in step with the pager in both directions. Clicking a tab calls setCurrentItem,
 * which moves the pager and restyles every tab. The pager's selection callback comes back through
 * onPageSelected and only acts when the index differs.
 */
package com.priralor.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs, one per page title of a ViewPager; the selected tab's text is scaled by the
 * relative size. Clicking a tab selects its page; clicking the selected tab tells the reselected
 * listener.
 */
public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    private ViewPager viewPager;
    private OnTabReselectedListener reselectedListener;
    private float relativeSize = 1f;
    /**
     * Index of the highlighted tab. A click compares its tab index with this value to detect
     * reselection.
     */
    private int selected;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setRelativeSize(float relativeSize) {
        this.relativeSize = relativeSize;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        reselectedListener = listener;
    }

    public void setViewPager(ViewPager view) {
        viewPager = view;
        view.addOnPageChangeListener(this);
        // The pager must already have an adapter, because the tabs are built from it at once.
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, so this must run again whenever the adapter's pages or
        // titles change.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked before setCurrentItem, which would overwrite selected with this
                    // index.
                    if (index == selected && reselectedListener != null) {
                        reselectedListener.onTabReselected(index);
                    }
                    setCurrentItem(index);
                }
            });
            // Zero width with weight 1 splits the row equally between the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentItem(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        // Set before moving the pager, so the onPageSelected call this triggers sees no change and
        // does not loop.
        selected = item;
        viewPager.setCurrentItem(item);
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == item);
            // Base size is 14sp; for example, relativeSize 1.2 makes the selected tab 16.8sp.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == item ? 14 * relativeSize : 14);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Skips the call when a tab click has already applied this position.
        if (position != selected) {
            setCurrentItem(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
