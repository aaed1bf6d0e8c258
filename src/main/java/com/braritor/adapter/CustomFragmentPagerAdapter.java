/*
 * Feeds a ViewPager its tabbed pages: setData supplies the fragments, setTitle the tab labels
 * matched to them by index, and each setter refreshes the pager.
 */
package com.braritor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 页签与碎片一一对应的 ViewPager 适配器
 */
public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public CustomFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<? extends Fragment> fragments) {
        // Copies the list, so later changes to the caller's list do not reach the pager.
        this.fragments = new ArrayList<>(fragments);
        notifyDataSetChanged();
    }

    public void setTitle(List<String> titles) {
        // Keeps the caller's list itself; a list shorter than the fragments just leaves the later
        // tabs untitled.
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
