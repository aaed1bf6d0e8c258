package com.priralor.wheel;

import android.widget.BaseAdapter;

/**
 * Adapter of a WheelView: a list adapter that knows which item the wheel holds now, so rows can
 * draw the current one apart.
 */
public abstract class WheelViewAdapter extends BaseAdapter {
    private int currentItem;

    void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        notifyDataSetChanged();
    }

    /** Whether position is the item the wheel holds now. */
    public boolean isCurrentItem(int position) {
        return position == currentItem;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
