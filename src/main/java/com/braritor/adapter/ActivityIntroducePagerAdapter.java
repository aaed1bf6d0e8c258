/*
 * Pages through activity content titles, one TextView page per ActivityContent. setData swaps the
 * list and notifies the pager. Because getItemPosition reports POSITION_NONE, the pager then
 * destroys and rebuilds every page, so existing pages pick up the new titles. instantiateItem adds
 * each page to the container itself, and destroyItem removes it.
 */
package com.braritor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braritor.bean.ActivityContent;
import com.braritor.slidemenuframe.R;

import java.util.List;

public class ActivityIntroducePagerAdapter extends PagerAdapter {

    Context context;
    List<ActivityContent> data;

    public ActivityIntroducePagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ActivityContent> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null or empty data yields zero pages, so instantiateItem is not reached before setData
        // supplies a list.
        return null == data || data.size() <= 0 ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.itemview_activity_content, container, false);
        TextView tvContent = (TextView) itemView.findViewById(R.id.tv_activity_content);
        tvContent.setText(data.get(position).Title);
        container.addView(itemView);
        return itemView;
    }


    @Override
    public int getItemPosition(Object object) {
        // Without POSITION_NONE, pages already created would keep showing the old titles after
        // setData.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
