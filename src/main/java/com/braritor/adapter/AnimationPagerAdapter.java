/*
 * Supplies a fixed array of SupportFragment pages to a FragmentPagerAdapter. getCount reports the
 * array length and getItem hands back the fragment at the position through getFragment, so the
 * array must be non-null.
 */
package com.braritor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.braritor.support.app.SupportFragment;
import com.braritor.widget.TabViewPager;

public class AnimationPagerAdapter extends FragmentPagerAdapter {

    private TabViewPager viewPager;
    private SupportFragment[] fragments;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public AnimationPagerAdapter(TabViewPager viewpager, FragmentManager fm, SupportFragment[] fragments) {
        super(fm);
        this.fragments = fragments;
        this.viewPager = viewpager;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    /**
     * Indexes the array directly, so a position outside 0 to length-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public SupportFragment getFragment(int position) {
        return fragments[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
