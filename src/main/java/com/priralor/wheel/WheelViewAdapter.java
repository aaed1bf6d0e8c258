/*
 * Abstract adapter for a wheel view. Subclasses supply the item count, the items and each item's
 * view. Observers registered here learn of data changes through one shared DataSetObservable.
 * attach links a wheel so that isCurrentItem can compare positions with it.
 */
package com.priralor.wheel;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的数据适配器：给出项数和每项的视图，知道滚轮当前停在哪一项。
 */
public abstract class WheelViewAdapter {
    private final DataSetObservable observable = new DataSetObservable();
    private WheelView wheel;

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract View getView(int position, View convertView, ViewGroup parent);

    void attach(WheelView wheel) {
        this.wheel = wheel;
    }

    /**
     * 该项是否是滚轮当前停着的项
     */
    public boolean isCurrentItem(int position) {
        // Stays false until attach has supplied a wheel, so an adapter with no wheel reports no
        // current item.
        return wheel != null && wheel.getCurrentItem() == position;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
