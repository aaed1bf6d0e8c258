/*
 * Pager adapter that shows the subclass's pages for a data list, followed by one hint page
 * inviting the user to keep sliding. setData copies the list and notifies the pager.
 * instantiateItem hands every position but the last to the abstract per-page method and inflates
 * the hint layout for the last. Because getItemPosition returns POSITION_NONE, each data change
 * makes the pager rebuild its pages.
 */
package com.braritor.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SlidingBaseAdapter<T> extends PagerAdapter {

    public String releaseHint = "释放滑动查看详情";
    public String slideHint = "继续滑动查看详情";
    public int hintMarginLeft = 50;
    public List<T> data;
    public Context context;

    public SlidingBaseAdapter(Context context) {
        this.context = context;
    }




    /**
     * Copies into the adapter's own list, so later edits to the caller's list have no effect;
     * passing null clears all pages.
     */
    public void setData(List<T> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setHintText(String slideHint, String releaseHint) {
        this.slideHint = slideHint;
        this.releaseHint = releaseHint;
    }

    public void setHintIvMarginLeft(int marginLeft) {
        this.hintMarginLeft = marginLeft;
    }

    // One extra trailing page holds the hint view
    @Override
    public int getCount() {
        // Three items give four pages; null or empty data gives zero, so the hint page never
        // appears alone.
        return data == null || data.size() == 0 ? 0 : data.size() + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    /**
     * These point to the views of the most recently inflated hint page.
     */
    public ImageView hintImage;
    public TextView hintText;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Subclass pages are attached here, so the abstract method should return a view that has
        // not yet been added to the container.
        if (position < getCount() - 1) {
            view = instantiateItem(container, position, data);
            container.addView(view);
        } else {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_viewpager_adapter_hint, container, false);
            hintImage = (ImageView) view.findViewById(R.id.iv_hint);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin is in pixels and, like slideHint, is read only when the hint page is
            // inflated, so later changes affect only hint pages built afterwards. releaseHint is
            // stored but not applied in this class.
            params.setMargins(hintMarginLeft, 0, 0, 0);
            hintImage.setLayoutParams(params);


            hintText = (TextView) view.findViewById(R.id.tv_hint);
            hintText.setText(slideHint);

            container.addView(view);
        }
        return view;
    }

    public abstract View instantiateItem(ViewGroup container, int position, List<T> data);

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
