/*
 * Pager adapter that shows one zoomable image per URL, optionally with a caption and overlay. Each
 * page view is built in instantiateItem, inserted into the container and returned as its own key.
 * That is why isViewFromObject compares the view with the object and destroyItem simply removes
 * it.
 */
package com.braritor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.polites.android.GestureImageView;
import com.braritor.common.DisplayOptions;
import com.braritor.slidemenuframe.R;

/**
 * Photo 详情页的 Viewpager
 *
 */
public class PhotoDetailViewPager extends PagerAdapter{
	
	View.OnClickListener clickListener;
	private LayoutInflater inflater;
	/**
	 * Its length sets the page count; descriptions, when not null, is indexed by the same
	 * positions and so needs at least as many entries.
	 */
	String[] imageUrls;
	String[] descriptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	
	public PhotoDetailViewPager(Context context, View.OnClickListener onClick, String[] imageUrls, String[] descriptions) {
		this.clickListener = onClick;
		inflater = LayoutInflater.from(context);
		this.imageUrls = imageUrls;
		this.descriptions = descriptions;
		displayOptions = DisplayOptions.withDefaultImage(R.drawable.placeholder);
	}

	@Override
	public int getCount() {
		return imageUrls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Defers to the base class, which reports every page as unchanged, so notifyDataSetChanged
		// does not rebuild pages already created.
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
		assert imageLayout != null;
		GestureImageView imageView = (GestureImageView) imageLayout.findViewById(R.id.gestureimage);
		
		TextView tv_desc = (TextView)imageLayout.findViewById(R.id.desc_text);
		ImageView iv_fu = (ImageView)imageLayout.findViewById(R.id.fugaiwu);
        ImageLoader.getInstance().displayImage(imageUrls[position], imageView,displayOptions);
        // A null descriptions array hides both the caption and the overlay image on every page.
        if(descriptions != null){
        	//首先付描述上去
        	tv_desc.setText(descriptions[position]);
        	tv_desc.setVisibility(View.VISIBLE);
        	iv_fu.setVisibility(View.VISIBLE);
        }
        else
        {
        	tv_desc.setVisibility(View.GONE);
			iv_fu.setVisibility(View.GONE);
        }
        // The listener goes on the image view, not the whole page, and is skipped when none was
        // given.
        if(clickListener != null){
        	imageView.setOnClickListener(clickListener);
        }
        view.addView(imageLayout,0);
        return imageLayout;
	}
	
	
}
