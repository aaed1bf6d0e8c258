package com.priralor.wheel;

import android.widget.BaseAdapter;

/**
 * Adapter of a WheelView: the items it shows; knows which one is the wheel's current item.
 */
public abstract class WheelViewAdapter extends BaseAdapter {
    WheelView wheel;

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected boolean isCurrentItem(int position) {
        return wheel != null && wheel.getCurrentItem() == position;
    }
}
