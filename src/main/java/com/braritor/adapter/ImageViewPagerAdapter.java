/*
 * Pages through an array of image URLs, creating a new ImageFragment for each page that gets the
 * URL and the shared click listener.
 */
package com.braritor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.braritor.fragment.ImageFragment;

/**
 * 相册的 pager：一页一张图片（ImageFragment），点图片交给给定的监听.
 */
public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {
    private String[] urls;
    private View.OnClickListener clickListener;

    public ImageViewPagerAdapter(FragmentManager fm, String[] urls, View.OnClickListener clickListener) {
        super(fm);
        this.urls = urls;
        this.clickListener = clickListener;
    }

    @Override
    public Fragment getItem(int position) {
        return new ImageFragment(urls[position], clickListener);
    }

    @Override
    public int getCount() {
        // The array must not be null; its length is the page count.
        return urls.length;
    }
}
