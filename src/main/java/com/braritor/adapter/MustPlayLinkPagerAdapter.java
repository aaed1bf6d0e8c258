/*
 * Pages through MustPlayLink items, showing each link's name, cover, price and a tag chosen by
 * mode. setData replaces the list and the mode together. getItemPosition returns POSITION_NONE, so
 * each refresh rebuilds every page.
 */
package com.braritor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.bean.MustPlayLink;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class MustPlayLinkPagerAdapter extends PagerAdapter {
    Context context;
    List<MustPlayLink> links;
    /**
     * Applies to all pages. 1 shows "门票", 5 shows "美食" and 10 shows "新奇"; any other value leaves
     * the tag text from the layout.
     */
    int mode;

    public MustPlayLinkPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given items into this adapter's own list, so later changes to data do not reach
     * the pager. A null data argument empties the pages.
     */
    public void setData(List<MustPlayLink> data, int mode) {
        if (this.links == null) {
            this.links = new ArrayList<>();
        }
        // Clearing before adding replaces the list instead of adding to it. For example, calling
        // with two items and then with three gives three pages, not five.
        this.links.clear();
        if (data != null) {
            this.links.addAll(data);
        }
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return links == null ? 0 : links.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_mustplay_link, container, false);
        TextView mTvTitle = (TextView) v.findViewById(R.id.tv_title);
        ImageView mIvPic = (ImageView) v.findViewById(R.id.iv_pic);
        TextView mTvPrice = (TextView) v.findViewById(R.id.tv_price);
        TextView mTvTags = (TextView) v.findViewById(R.id.tv_tags);
        // The list is read by position, so pages are only built after setData has filled it.
        MustPlayLink link = links.get(position);
        mTvTitle.setText(link.getName());
        ImageLoadManager.displayImage(link.getCover(), mIvPic, ImageLoadManager.getOptions());
        mTvPrice.setText(link.getPrice());
        switch (mode) {
            case 1:
                mTvTags.setText("门票");
                break;
            case 5:
                mTvTags.setText("美食");
                break;
            case 10:
                mTvTags.setText("新奇");
                break;
        }
        // The view is added to the container before it is returned, so the page appears at once.
        container.addView(v);
        return v;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that every page is stale, so notifyDataSetChanged in
        // setData destroys and rebuilds all pages with the new items and mode.
        return POSITION_NONE;
    }
}
