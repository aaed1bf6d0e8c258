/*
 * Builds a ViewPager whose adapter creates one ImageView per URL and loads the picture through
 * ImageLoader. A page listener and the initial selection both take the title from the parallel
 * titles list by position, so the title always matches the visible picture when a matching title
 * exists.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braritor.base.BaseActivity;
import com.braritor.manager.ImageLoader;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;

/**
 * 物品图片: the pictures in extra_imgurls, one a page, opened at extra_index; the title follows
 * the page (extra_titels).
 */
public class GameArticlesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_articles);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("extra_imgurls");
        final ArrayList<String> titles = getIntent().getStringArrayListExtra("extra_titels");
        ViewPager pager = (ViewPager) findViewById(R.id.vp_articles);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing URL list gives zero pages, so instantiateItem is never asked for an
                // item and urls is not read there.
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // Each page gets a new ImageView sized by the container; the picture loads into it
                // asynchronously through ImageLoader's shared options.
                ImageLoader.displayImage(urls.get(position), image, ImageLoader.getOptions());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page view is its own key (see isViewFromObject), so destroying a page
                // removes exactly that image from the pager.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The titles list may be missing or shorter than the URL list; pages past its end
                // keep whatever title was last set.
                if (titles != null && position < titles.size()) {
                    setTitle(titles.get(position));
                }
            }
        });
        int index = getIntent().getIntExtra("extra_index", 0);
        pager.setCurrentItem(index);
        // The title is also set directly, so the opening page gets one even when no page change is
        // reported. For example, extra_index 2 with three titles shows the third title.
        if (titles != null && index < titles.size()) {
            setTitle(titles.get(index));
        }
    }
}
