/*
 * Pages through views the caller has already built, one per page, adding each view to the pager
 * when its page is created and removing it when the page is destroyed.
 */
package com.braritor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.braritor.bean.SpotPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * 景点照片的 Viewpager：每页是调用方做好的一张图片
 */
public class SpotPhotoViewPager extends PagerAdapter {
	List<View> views;
	ArrayList<SpotPhoto> photos;

	public SpotPhotoViewPager(Context context, List<View> views, ArrayList<SpotPhoto> photos) {
		this.views = views;
		this.photos = photos;
	}

	@Override
	public int getCount() {
		// The views list sets the page count; a view can have only one parent, so it must not sit
		// in another layout when its page is shown.
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
