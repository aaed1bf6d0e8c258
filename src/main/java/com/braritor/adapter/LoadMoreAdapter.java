/*
 * Wraps a list adapter so that, when the list needs more rows, an EndlessBeginListener is asked to
 * load the next page while the listview_loading layout shows. The load itself happens outside this
 * class. When it finishes, the owner calls complete with whether more pages exist.
 * appendCachedData is empty because nothing is cached here.
 */
package com.braritor.adapter;

import android.content.Context;
import android.widget.ListAdapter;

import com.priralor.endless.EndlessAdapter;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.slidemenuframe.R;

/**
 * 对EndLessAdapter进行封装 ListView实现加载更多
 */
public class LoadMoreAdapter extends EndlessAdapter {
    /**
     * Told each time the wrapped list needs another page.
     */
    private EndlessBeginListener listener;

    public LoadMoreAdapter(Context context, ListAdapter wrapped, EndlessBeginListener listener) {
        this(context, wrapped, listener, true);
    }

    public LoadMoreAdapter(Context context, ListAdapter wrapped, EndlessBeginListener listener,
                           int pendingResource) {
        this(context, wrapped, listener, pendingResource, true);
    }

    /**
     * pendingResource defaults to -1 here, and keepOnLoading to true in the shorter forms.
     */
    public LoadMoreAdapter(Context context, ListAdapter wrapped, EndlessBeginListener listener,
                           boolean keepOnLoading) {
        this(context, wrapped, listener, -1, keepOnLoading);
    }

    public LoadMoreAdapter(Context context, ListAdapter wrapped, EndlessBeginListener listener,
                           int pendingResource, boolean keepOnLoading) {
        super(context, wrapped, R.layout.listview_loading, R.layout.listview_done, pendingResource,
                keepOnLoading);
        setRunInBackground(false);
        this.listener = listener;
    }

    public LoadMoreAdapter(Context context, ListAdapter wrapped, EndlessBeginListener listener,
                           int pendingResource, int pendingResourceId, boolean keepOnLoading) {
        // This form passes pendingResource where the other form passes listview_done, followed by
        // pendingResourceId.
        super(context, wrapped, R.layout.listview_loading, pendingResource, pendingResourceId,
                keepOnLoading);
        setRunInBackground(false);
        this.listener = listener;
    }

    @Override
    protected boolean cacheInBackground() throws Exception {
        // Only signals the listener and returns true; the data reaches the wrapped adapter later,
        // and complete reports the outcome.
        listener.onEndlessBegin();
        return true;
    }

    @Override
    protected void appendCachedData() {
        // 目前刷新没有做缓存，不用实现
    }

    /**
     * Called by the owner after the load started in cacheInBackground ends; onDataReady runs on
     * both branches.
     */
    public void complete(boolean hasNext) {
        if (hasNext) {
            stopAppending();
        } else {
            restartAppending();
        }
        onDataReady();
    }
}
