/*
 * Compound view that shows up to six attraction photos in a ViewPager sized to the window width,
 * with a row of grid cells beneath it that follows the current page. init inflates the layout and
 * builds the grid; setData must be called next to trim the count, build image URLs through the
 * app's image server, and attach the pager adapter. onClick stores the photo list in
 * ApplicationHelper and starts the detail activity at the current page. destroy drops the pager,
 * so onClick should not run after it.
 */
package com.braritor.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.ARoadTourismApp;
import com.braritor.ApplicationHelper;
import com.braritor.activity.AttractionPhotoDetailActivity;
import com.braritor.adapter.GridAdapter;
import com.braritor.adapter.ImageViewPagerAdapter;
import com.braritor.bean.AttractionPhoto;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;

public class AttractionPhotoListView extends RelativeLayout implements
		View.OnClickListener {
	private GridAdapter gridAdapter;
	private ViewPager viewPager;
	private FragmentManager fm;
	private ARoadTourismApp app;
	private ApplicationHelper helper;
	private ArrayList<AttractionPhoto> attractionPhotos;
	RelativeLayout.LayoutParams lp;
	int imagewidth;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Pixel width of one grid cell; the grid's total width is this times count, 22 * 6 = 132.
	 */
	private final int COLUMNWIDTH_PX = 22;// 每个宫格的像素宽度
	private ImageViewPagerAdapter imageViewPagerAdapter;

	/**
	 * 显示的图片个数
	 */
	private int count = 6;

	public AttractionPhotoListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public AttractionPhotoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AttractionPhotoListView(Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.attraction_photo_listview, this, true);

		app = ARoadTourismApp.getInstance();
		helper = ApplicationHelper.getInstance();
		gridAdapter = new GridAdapter(getContext(), count);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		imagewidth = helper.getWindowWidth();
		// Pager height keeps a 640:450 ratio with integer division, e.g. a 720-pixel width gives
		// 720 * 450 / 640 = 506.
		lp = new RelativeLayout.LayoutParams(imagewidth, imagewidth * 450 / 640);
		// The cast requires the hosting context to be a FragmentActivity, or init throws
		// ClassCastException.
		fm = ((FragmentActivity) getContext())
				.getSupportFragmentManager();

		int mColumnWidth_dip = COLUMNWIDTH_PX;
		GridView category = new GridView(getContext());
		category.setSelector(new ColorDrawable(Color.TRANSPARENT));// 设置为透明
		// Width is fixed here with the initial count of 6, so it stays 132 even when setData later
		// reduces count.
		int width = mColumnWidth_dip * count;
		category.setColumnWidth(mColumnWidth_dip);
		category.setNumColumns(GridView.AUTO_FIT);
		category.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		category.setLayoutParams(params);
		category.setAdapter(gridAdapter);

		LinearLayout layView = (LinearLayout) findViewById(R.id.category_layout);
		layView.addView(category);
	}

	/**
	 * 设置数据
	 */
	public void setData(ArrayList<AttractionPhoto> attractionPhotos) {
		this.attractionPhotos = attractionPhotos;
		// An empty list makes count 0, so no URLs are built and the pager adapter gets an empty
		// array.
		if (attractionPhotos.size() < count) {
			count = attractionPhotos.size();
		}
		gridAdapter.setCount(count);

		String[] urls = new String[count];
		for (int i = 0; i < count; i++) {
			// Each URL asks for an image at the pager's own size, so the width and height match
			// lp.
			urls[i] = app.getImageServer(attractionPhotos.get(i).getNewPath(),
					imagewidth, imagewidth * 450 / 640, 0);
		}

		imageViewPagerAdapter = new ImageViewPagerAdapter(fm, urls, AttractionPhotoListView.this);
		viewPager.setAdapter(imageViewPagerAdapter);
		viewPager.setOnPageChangeListener(pagerlChangeListener);
		// Grid marker starts on page 0, matching the pager's first item.
		gridAdapter.noticeData(0);
		gridAdapter.notifyDataSetChanged();
		viewPager.setLayoutParams(lp);
	}

	private ViewPager.OnPageChangeListener pagerlChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Keeps the highlighted grid cell in step with the page the user swiped to.
			gridAdapter.noticeData(position);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	// 销毁缓存，退出时调用
	public void destroy() {
		if(viewPager!=null)
		viewPager.destroyDrawingCache();
		viewPager=null;
	}

	@Override
	public void onClick(View v) {
		// The list is passed through the ApplicationHelper singleton instead of the intent; only
		// the start index travels as the "pos" extra.
		helper.setPhotoargument(attractionPhotos);
		Intent it = new Intent(app, AttractionPhotoDetailActivity.class);
		it.putExtra("pos", viewPager.getCurrentItem());
		// NEW_TASK is needed because the activity is started from the application context, not
		// from an activity.
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		app.startActivity(it);
	}
}
