/*
 * Shows up to six spot photos in a swipeable pager, with a grid of small indicator cells beneath
 * it. init inflates the layout and adds a GridView of 22-pixel columns to the category layout.
 * SetData then builds one ImageView per photo, loads each image through ImageLoader and installs a
 * SpotPhotoViewPager adapter. A page listener passes the selected index to the grid adapter so the
 * grid follows the pager. count, views and gridAdapter are shared between these steps, so init
 * must run before SetData.
 */
package com.braritor.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.ARoadTourismApp;
import com.braritor.ApplicationHelper;
import com.braritor.adapter.GridAdapter;
import com.braritor.adapter.SpotPhotoViewPager;
import com.braritor.bean.SpotPhoto;
import com.braritor.manager.ImageloaderManager;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class SpotPhotoListView extends RelativeLayout {
	GridAdapter gridAdapter;
	ViewPager viewPager;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private final int COLUMNWIDTH_PX = 22;
	private ApplicationHelper helper;
	LayoutParams lp;
	List<View> views = new ArrayList<>();
	int imagewidth;
	private ARoadTourismApp app;

	public SpotPhotoListView(Context context,AttributeSet attr,int style) {
		super(context, attr, style);
		init();

	}

	public SpotPhotoListView(Context context,AttributeSet attr) {
		super(context,attr);
		init();

	}
	public SpotPhotoListView(Context context) {
		super(context);
		init();

	}

	/**
	 * Upper bound on pages and grid cells, starting at 6; SetData sets it to min(6, list.size()) on
	 * each call.
	 */
	int count = 6;

	private void init() {
		helper = ApplicationHelper.getInstance();
		// The cast throws ClassCastException unless the application object is an ARoadTourismApp.
		app = (ARoadTourismApp) getContext().getApplicationContext();// 应用程序
		// Attaching to this view lets the findViewById calls below find the pager and the category
		// layout, so inflation must come first.
		LayoutInflater.from(getContext()).inflate(R.layout.spot_photo_listview, this, true);
		gridAdapter = new GridAdapter(getContext(),count);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		int mColumnWidth_dip = 22;
		GridView category = new GridView(getContext());
		category.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// count is still 6 here, so the grid is 22 * 6 = 132 pixels wide.
		int width = mColumnWidth_dip*count;
		category.setColumnWidth(mColumnWidth_dip);
		category.setNumColumns(GridView.AUTO_FIT);
		category.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams grid_params = new RelativeLayout.LayoutParams(width, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		category.setLayoutParams(grid_params);
		category.setAdapter(gridAdapter);
		LinearLayout layView = (LinearLayout) findViewById(R.id.category_layout);
		layView.addView(category);
	}



	public void SetData(ArrayList<SpotPhoto> list) {
		// An empty list gives count 0, so there are no pages or cells; a null list throws
		// NullPointerException.
		if(list.size()<6){
			count = list.size();
		}else{
			count = 6;
		}
		gridAdapter.setCount(count);
		// Each call clears views first, so a second call replaces the earlier pages.
		views.clear();
		for(int i = 0;i<count;i++){
			ImageView image = new ImageView(getContext());
			imagewidth = helper.getWindowWidth();
			// The height keeps a 640:450 ratio, e.g. a 1080-pixel window gives 1080*450/640 = 759
			// after integer division.
			lp = new RelativeLayout.LayoutParams(imagewidth,  imagewidth*450/640);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			image.setLayoutParams(lp);
			// i stays below count, which never exceeds list.size(), so the index is always in
			// range.
			SpotPhoto photo = list.get(i);
			// The requested image width comes from a dimension resource, not from the window width
			// used for the view.
			int imageWidth = getResources().getDimensionPixelOffset(R.dimen.advs_item_imgWidth);
			String imgurl = app.getImageServer(photo.getNewPath(), imageWidth, 0, 0);
			imageLoader.displayImage(imgurl, image,
					ImageloaderManager.getOptions());
			image.setScaleType(ScaleType.CENTER_CROP);
			views.add(image);
		}
		viewPager.setAdapter(new SpotPhotoViewPager(getContext(), views,list));
		viewPager.setOnPageChangeListener(pagerlChangeListener);
		gridAdapter.notifyDataSetChanged();
	}

	private OnPageChangeListener pagerlChangeListener = new OnPageChangeListener(){

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// position is the zero-based page index, matching the order of the grid cells.
			gridAdapter.noticeData(position);
		}

	};
}
