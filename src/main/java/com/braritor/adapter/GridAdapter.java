/*
 * Draws a row of page-indicator dots: getCount gives the number of dots, and only the dot at the
 * selected index uses the focused drawable.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.braritor.slidemenuframe.R;

/**
 * 相册下方的页码圆点：count 个，noticeData 选中的那个亮起.
 */
public class GridAdapter extends BaseAdapter {
    private Context context;
    private int count;
    /**
     * Starts at 0, so the first dot is lit before noticeData is ever called.
     */
    private int selected;

    public GridAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    /**
     * Does not refresh by itself; the new count shows on the next refresh, such as the one
     * noticeData triggers.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /** 选中第 position 个圆点 */
    public void noticeData(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are plain ImageViews, so a recycled row can be cast straight back.
        ImageView dot = convertView == null ? new ImageView(context) : (ImageView) convertView;
        dot.setImageResource(position == selected ? R.drawable.dot_focused : R.drawable.dot_normal);
        return dot;
    }
}
