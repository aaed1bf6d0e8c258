/*
 * Builds a horizontal image banner. Each constructor stores the URL array and calls initView.
 * initView registers with EventBus, inflates the advspage layout into this view and sizes the
 * banner from the screen width. When URLs exist, it fills the pager through setupViewPager, which
 * turns up to maxImageCount URLs into sized image addresses, hands them to an ImageAdapter, binds
 * a CirclePageIndicator and attaches a listener that logs an analytics event. The owner must call
 * onDestroy to undo the EventBus registration made during construction.
 */
package com.braritor.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.priralor.viewpagerindicator.CirclePageIndicator;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.braritor.adapter.ImageAdapter;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class AdBannerView extends RelativeLayout{
	Context context;
	private int bannerHeight;
	private LayoutParams layoutParams;
	private int screenWidth;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private String[] imageUrls;
	private int maxImageCount=5;
	private MyAdsViewPager viewPager;
	 
	public AdBannerView(Context context,String[] images) {
		super(context);
		this.context=context;
		imageUrls=images;
		initView();
	}

	public AdBannerView(Context context, String[] images, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		imageUrls=images;
		initView();
	}

	public AdBannerView(Context context,String[] images, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		imageUrls=images;
		initView();
	}
	
	private void initView() {
		EventBus.getDefault().register(this);
		imageLoader.init(ImageLoaderConfiguration.createDefault(getContext()));
		LayoutInflater.from(getContext()).inflate( R.layout.advspage, this, true);
		screenWidth=DeviceUtil.getScreenWidth(context);
		// Height keeps a 640:300 ratio to the screen width with integer division, e.g. a
		// 1080-pixel-wide screen gives 1080*300/640 = 506.
		bannerHeight = screenWidth*300/640;
		layoutParams=new LayoutParams(screenWidth, bannerHeight);
		// With a null or empty array the pager is never set up, so viewPager stays null.
		if(imageUrls!=null&&imageUrls.length>0){
			setupViewPager();
		}
	}
	
	public void onDestroy(){
		EventBus.getDefault().unregister(this);
	}

	private static final class BannerEvent {
	}

	@Subscribe
	public void onEvent(BannerEvent event) {
	}

	private void setupViewPager() {
		List<String> mImages=new ArrayList<String>();
		// Caps the page count at five: eight URLs yield five pages, three yield three.
		int count=Math.min(maxImageCount, imageUrls.length);
		for (int i=0;i<count;i++){
			mImages.add(ImageLoadManager.getImageServer(imageUrls[i], screenWidth, bannerHeight, 1));
		}
		viewPager = (MyAdsViewPager) findViewById(R.id.viewpager);
		ImageAdapter adapter = new ImageAdapter(getContext(), mImages);
		viewPager.setAdapter(adapter);
		((CirclePageIndicator) findViewById(R.id.category_indicator)).setViewPager(viewPager);
		// pageChangeListener is a field initializer, which runs before the constructor body, so it
		// is already assigned when initView reaches this line.
		viewPager.addOnPageChangeListener(pageChangeListener);
		viewPager.setCurrentItem(0);
		viewPager.setLayoutParams(layoutParams);
	}
 
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
			// Called on each scroll-state change (dragging, settling, idle), not once per page
			// selected.
			MobclickAgent.onEvent(getContext(), "AdChange");
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPx) {
		}

		@Override
		public void onPageSelected(int arg0) {
		}

	};
	
}
