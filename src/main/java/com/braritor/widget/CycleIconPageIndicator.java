/*
 * Builds one icon per real page from an IconPagerAdapter and lights the icon for the current page.
 * The adapter has a copy of the last page at index 0 and a copy of the first page at the end. Page
 * changes map the pager index to an icon index. When a scroll settles on a copy, the indicator
 * jumps the pager to the real page without animation. setViewPager must be called before it can
 * work.
 */
package com.braritor.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priralor.viewpagerindicator.IconPagerAdapter;

/**
 * Icons under a looping pager whose adapter has a copy of the last page in front and of the first
 * page at the end: one icon a real page. Settling on a copy moves the pager to the page it copies.
 */
public class CycleIconPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Stays null until setViewPager; the scroll callbacks only come after it is registered there.
     */
    private ViewPager viewPager;
    /**
     * The index of the icon that is lit.
     */
    private int selected;

    public CycleIconPageIndicator(Context context) {
        this(context, null);
    }

    public CycleIconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        // Detaches from an earlier pager so that pager stops driving this indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // Builds the icons first so that setCurrentItem has children to select.
        notifyDataSetChanged();
        // Passing false jumps to the page without scroll animation.
        viewPager.setCurrentItem(initialPosition, false);
        setCurrentItem(initialPosition);
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // Any other adapter, or no pager, leaves the row empty.
        if (!(adapter instanceof IconPagerAdapter)) {
            return;
        }
        // Icon i takes getIconResId(i), so icon indexes are real-page indexes, not pager indexes.
        int count = realCount(adapter);
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(((IconPagerAdapter) adapter).getIconResId(i));
            icon.setPadding(4, 0, 4, 0);
            addView(icon);
        }
        setCurrentItem(viewPager.getCurrentItem());
    }

    private static int realCount(PagerAdapter adapter) {
        // An adapter of 5 pages has 3 real pages; a count of 1 or 0 is taken as having no copies.
        return adapter.getCount() > 1 ? adapter.getCount() - 2 : adapter.getCount();
    }

    /**
     * Maps a pager index to an icon index; with 3 icons, pager 0 (copy of the last page) gives 2,
     * 1 gives 0, 3 gives 2, and 4 (copy of the first page) gives 0.
     */
    private void setCurrentItem(int item) {
        int count = getChildCount();
        // With no icons there is nothing to select.
        if (count == 0) {
            return;
        }
        // page 1 is the first real page when the copies are there
        selected = count > 1 ? ((item - 1) % count + count) % count : 0;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setSelected(i == selected);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Waits for idle so the jump happens after the swipe settles, not during it.
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager.getAdapter() != null) {
            int count = viewPager.getAdapter().getCount();
            // A single page has no copies, so there is nothing to jump.
            if (count > 1) {
                int item = viewPager.getCurrentItem();
                if (item == 0) {
                    // With 5 pages, the copy at index 0 moves to index 3, the last real page, so
                    // the same icon stays lit.
                    viewPager.setCurrentItem(count - 2, false);
                } else if (item == count - 1) {
                    // With 5 pages, the copy at index 4 moves to index 1, the first real page.
                    viewPager.setCurrentItem(1, false);
                }
            }
        }
    }
}
