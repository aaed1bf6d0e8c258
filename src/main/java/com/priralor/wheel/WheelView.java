/*
 * Vertical picker that rebuilds its children from scratch each time: the current item plus up to
 * one neighbour on each side, each taken as a fresh adapter view. setCurrentItem normalises the
 * index, notifies listeners only on a real change and always rebuilds. Data changes in the adapter
 * also trigger a rebuild through the observer.
 */
package com.priralor.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖排显示当前项和它上下各一项；点上面一项向前滚一格，点下面一项向后滚一格。
 * 循环滚轮在两端接着另一端。
 */
public class WheelView extends LinearLayout {
    /**
     * Number of neighbours shown above and below the current item.
     */
    private static final int VISIBLE_SIDE = 1;
    private WheelViewAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering the old adapter stops its data changes from rebuilding this wheel.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter or no items, the call is ignored and currentItem stays as it was.
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Cyclic wheels wrap an out-of-range index; a non-cyclic wheel ignores it. With 5
            // items, -1 gives ((-1 % 5) + 5) % 5 = 4, and 7 gives 2.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The loop iterates over a copy, so a listener may add or remove listeners during the
            // callback.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        // The rebuild runs even when the index did not change, for example after setCyclic.
        rebuild();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private void rebuild() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int offset = -VISIBLE_SIDE; offset <= VISIBLE_SIDE; offset++) {
            int index = currentItem + offset;
            // The same wrapping as in setCurrentItem, so the first item of a cyclic wheel shows
            // the last item above it.
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            // On a non-cyclic wheel, a missing neighbour at either end is skipped, so the first or
            // last item shows only two rows.
            if (index < 0 || index >= count) {
                continue;
            }
            View item = adapter.getView(index, null, this);
            final int step = offset;
            if (step != 0) {
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // step is -1 for the row above and +1 for the row below. currentItem is
                        // read at click time, and wrapping or rejection happens in setCurrentItem.
                        setCurrentItem(currentItem + step);
                    }
                });
            }
            addView(item);
        }
    }
}
