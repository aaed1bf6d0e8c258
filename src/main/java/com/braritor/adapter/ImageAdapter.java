/*
 * Pages through images, one per URL, for a ViewPager. Each page is inflated in instantiateItem
 * from one of two layouts chosen by showZoom, its image is loaded from the URL built by AppConfig,
 * and taps go to the optional ItemClickListener. setData replaces the URLs, and getItemPosition
 * makes the pager rebuild every page after that.
 */
package com.braritor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片浏览的 pager：一页一张图片，showZoom 时图片可缩放。
 */
public class ImageAdapter extends PagerAdapter {
    private Context context;
    private boolean showZoom;
    /**
     * Holds a copy of the caller's URLs, so changes to the caller's list show only through
     * setData.
     */
    private List<String> urls = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public ImageAdapter(Context context, boolean showZoom, List<String> urls, ItemClickListener itemClickListener) {
        this.context = context;
        this.showZoom = showZoom;
        if (urls != null) {
            this.urls.addAll(urls);
        }
        this.itemClickListener = itemClickListener;
    }

    public ImageAdapter(Context context, List<String> urls, ItemClickListener itemClickListener) {
        this(context, false, urls, itemClickListener);
    }

    public ImageAdapter(Context context, List<String> urls) {
        this(context, false, urls, null);
    }

    public void setData(List<String> urls) {
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-create each existing page on
        // notifyDataSetChanged, so after setData the pages show the new URLs instead of keeping
        // the old images.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(showZoom ? R.layout.item_zoom_image_view : R.layout.item_image_view, container, false);
        // In the zoom layout the image must be a PhotoView, since the tap listeners below cast it
        // to one.
        ImageView imageView = (ImageView) view.findViewById(showZoom ? R.id.zoom_image : R.id.crop_image);
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(urls.get(position)), imageView, ImageLoadManager.getOptions());
        // With no listener, the pages take no taps.
        if (itemClickListener != null) {
            // With zooming, a tap on the picture reports the page position and a tap on the view
            // outside the picture reports onOutsideClick; without zooming, the whole page is a
            // single click target.
            if (showZoom) {
                ((PhotoView) imageView).setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        itemClickListener.onScrollItemClick(position);
                    }

                });
                ((PhotoView) imageView).setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        itemClickListener.onOutsideClick();
                    }
                });
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onScrollItemClick(position);
                    }
                });
            }
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
