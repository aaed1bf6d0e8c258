package com.priralor.viewpagerindicator;

/**
 * A pager adapter whose pages each have an icon in an icon page indicator.
 */
public interface IconPagerAdapter {
    /**
     * The drawable of the page's icon.
     */
    int getIconResId(int index);

    int getCount();
}
