/*
 * Supplies ViewPager pages for a list of recommendations, each page showing a photo, a name, a
 * price and a distance in kilometres. setData stores the list and refreshes the pager, after which
 * getCount, instantiateItem and destroyItem all work on that same list. Each page view is its own
 * key object, which is why isViewFromObject compares by identity and destroyItem removes the view
 * directly.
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
import com.braritor.bean.Recommend;
import com.braritor.slidemenuframe.R;

import java.util.List;

public class TicketPagerAdapter extends PagerAdapter {

    List<Recommend> recommends;
    Context context;

    public TicketPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given list is stored as it is, so later changes to it by the caller show up here after
     * the next refresh.
     */
    public void setData(List<Recommend> recommend) {
        this.recommends = recommend;
        notifyDataSetChanged();
    }

    /**
     * Empties the very list passed to setData, so the caller's list is emptied too.
     */
    public void clearData() {
        recommends.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns zero until setData has been called, so the pager shows no pages.
        return recommends == null ? 0 : recommends.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object map) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == map;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public Recommend getItem(int position) {
        return recommends.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without attaching so that it can be added to the container explicitly, as
        // PagerAdapter requires instantiateItem to do.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_line, container, false);
        TextView subject = (TextView) view.findViewById(R.id.tv_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_pic);
        TextView price = (TextView) view.findViewById(R.id.price);
        TextView distance = (TextView) view.findViewById(R.id.tv_distance);
        TextView name = (TextView) view.findViewById(R.id.tv_desc);

        Recommend recommend = recommends.get(position);
        ImageLoadManager.displayImage(recommend.getPhoto(), imageView, ImageLoadManager.getOptions());
        subject.setText(recommend.getName());
        price.setText(recommend.getPrice());

        // Dividing by 100, rounding, then dividing by 10 gives the distance divided by 1000 to one
        // decimal place; for example, 12345 becomes 123.45, rounds to 123 and shows as 12.3km.
        double kilometer = Math.round(recommend.getDistance() / 100.0) / 10.0;

        // Values above 200 are capped in the label, so 250.4 shows as ">200km" while exactly 200.0
        // still shows as "200.0km".
        if (kilometer > 200) {
            distance.setText(">200km");
        } else {
            distance.setText(kilometer + "km");
        }

        // The page must be added here, because destroyItem later removes this same view from the
        // container.
        container.addView(view);
        return view;
    }
}
