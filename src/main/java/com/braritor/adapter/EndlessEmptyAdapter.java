package com.braritor.adapter;

import android.content.Context;
import android.widget.ListAdapter;

import com.braritor.listener.EndlessListener;

/**
 * 加载更多, showing the given layout when the list stays empty: a LoadMoreAdapter under the older
 * listener name.
 */
public class EndlessEmptyAdapter extends LoadMoreAdapter {

    public EndlessEmptyAdapter(Context context, ListAdapter wrapped, EndlessListener listener, int emptyResource) {
        super(context, wrapped, listener, emptyResource);
    }

    public EndlessEmptyAdapter(Context context, ListAdapter wrapped, EndlessListener listener, boolean keepOnLoading) {
        super(context, wrapped, listener, keepOnLoading);
    }
}
