/*
 * Wraps a sticky-header list adapter so that, when more rows are needed, an EndlessBeginListener
 * is asked for the next page. The constructors, loading layout and complete call work as in
 * LoadMoreAdapter. Header views and ids are delegated to the wrapped adapter, so the sticky list
 * groups rows exactly as that adapter does.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.priralor.endless.EndlessAdapter;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.slidemenuframe.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 对EndLessAdapter进行封装 实现滚动加载该adapter必须用StikyHeader所对应的Adapter
 */
public class StickyLoadMoreAdapter extends EndlessAdapter implements StickyListHeadersAdapter {
    /**
     * Receives onEndlessBegin each time another page is wanted.
     */
    private EndlessBeginListener listener;

    public StickyLoadMoreAdapter(Context context, ListAdapter wrapped, EndlessBeginListener listener) {
        this(context, wrapped, listener, true);
    }

    public StickyLoadMoreAdapter(Context context, ListAdapter wrapped, EndlessBeginListener listener, int pendingResource) {
        this(context, wrapped, listener, pendingResource, true);
    }

    public StickyLoadMoreAdapter(Context context, ListAdapter wrapped, EndlessBeginListener listener, boolean keepOnLoading) {
        // pendingResource defaults to -1 here, and keepOnLoading to true in the shorter forms.
        this(context, wrapped, listener, -1, keepOnLoading);
    }

    public StickyLoadMoreAdapter(Context context, ListAdapter wrapped, EndlessBeginListener listener, int pendingResource, boolean keepOnLoading) {
        super(context, wrapped, R.layout.listview_loading, R.layout.listview_done, pendingResource, keepOnLoading);
        setRunInBackground(false);
        this.listener = listener;
    }

    public StickyLoadMoreAdapter(Context context, ListAdapter wrapped, EndlessBeginListener listener, int pendingResource, int pendingResourceId, boolean keepOnLoading) {
        // Passes pendingResource where the other form passes listview_done.
        super(context, wrapped, R.layout.listview_loading, pendingResource, pendingResourceId, keepOnLoading);
        setRunInBackground(false);
        this.listener = listener;
    }

    @Override
    protected boolean cacheInBackground() throws Exception {
        // Starts nothing itself; the listener loads, and the owner reports back through complete.
        listener.onEndlessBegin();
        return true;
    }

    @Override
    protected void appendCachedData() {
        // 目前刷新没有做缓存，不用实现
    }

    /**
     * The owner calls this after the load it started finishes, passing whether more pages exist;
     * onDataReady runs on either branch.
     */
    public void complete(boolean hasNext) {
        if (hasNext) {
            stopAppending();
        } else {
            restartAppending();
        }
        onDataReady();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // The cast throws ClassCastException when the wrapped adapter does not implement
        // StickyListHeadersAdapter; the position is passed on unchanged.
        return ((StickyListHeadersAdapter) getWrappedAdapter()).getHeaderView(position, convertView, parent);
    }

    @Override
    public long getHeaderId(int position) {
        // Uses the same cast and unchanged position as getHeaderView, so header ids and header
        // views refer to the same rows.
        return ((StickyListHeadersAdapter) getWrappedAdapter()).getHeaderId(position);
    }
}
