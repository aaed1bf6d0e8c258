/*
 * Pages pictures, each with its title under it: every page is inflated from item_image_and_text,
 * its image is loaded from the URL as given, and the title is matched to it by index.
 */
package com.braritor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritor.slidemenuframe.R;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;

import java.util.List;

/**
 * Pages of a picture with its title under it (advertisements).
 */
public class ImageAndTextAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> urls;
    private final List<String> titles;

    public ImageAndTextAdapter(Context context, List<String> urls, List<String> titles) {
        this.context = context;
        // Keeps the caller's lists by reference; a null urls list gives zero pages.
        this.urls = urls;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_and_text, container, false);
        // A missing or short titles list leaves the title empty instead of failing; for example,
        // with 3 URLs and 2 titles the third page has no text.
        ImageLoadManager.displayImage(urls.get(position), (ImageView) view.findViewById(R.id.iv_pic), ImageLoadManager.getOptions());
        ((TextView) view.findViewById(R.id.tv_title)).setText(titles != null && position < titles.size() ? titles.get(position) : "");
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
