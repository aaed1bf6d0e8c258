package com.priralor.wheel;

import android.view.View;
import android.view.ViewGroup;

/**
 * Items of a WheelView. The wheel it is set on tells it the current item, so rows can show which
 * one is current.
 */
public abstract class WheelViewAdapter {
    private WheelView wheel;

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract View getView(int position, View convertView, ViewGroup parent);

    void setWheel(WheelView wheel) {
        this.wheel = wheel;
    }

    public boolean isCurrentItem(int position) {
        return wheel != null && wheel.getCurrentItem() == position;
    }

    public void notifyDataSetChanged() {
        if (wheel != null) {
            wheel.refresh();
        }
    }
}
