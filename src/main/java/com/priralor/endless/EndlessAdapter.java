package com.priralor.endless;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Wraps a list adapter and adds a loading row at its end while more data may come: showing that
 * row calls cacheInBackground (on the caller's thread when not run in background); onDataReady
 * then appends the data (appendCachedData) and refreshes the list. stopAppending drops the loading
 * row (with nothing wrapped, the empty row is shown instead, if one is given), restartAppending
 * brings it back.
 */
public abstract class EndlessAdapter extends BaseAdapter {
    private final Context context;
    private final ListAdapter wrapped;
    private final int loadingResource;
    private final int emptyResource;
    private boolean keepAppending;
    private boolean runInBackground = true;
    private boolean loading;

    public EndlessAdapter(Context context, ListAdapter wrapped, int loadingResource, int doneResource,
                          int emptyResource, boolean keepOnAppending) {
        this.context = context;
        this.wrapped = wrapped;
        this.loadingResource = loadingResource;
        this.emptyResource = emptyResource;
        this.keepAppending = keepOnAppending;
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    protected abstract boolean cacheInBackground() throws Exception;

    protected abstract void appendCachedData();

    public void setRunInBackground(boolean runInBackground) {
        this.runInBackground = runInBackground;
    }

    public ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    public void stopAppending() {
        keepAppending = false;
    }

    public void restartAppending() {
        keepAppending = true;
    }

    public void onDataReady() {
        loading = false;
        appendCachedData();
        notifyDataSetChanged();
    }

    private boolean showsEmptyRow() {
        return !keepAppending && emptyResource > 0 && wrapped.getCount() == 0;
    }

    @Override
    public int getCount() {
        return wrapped.getCount() + (keepAppending || showsEmptyRow() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < wrapped.getCount() ? wrapped.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position < wrapped.getCount() ? wrapped.getItemId(position) : -1;
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < wrapped.getCount() ? wrapped.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < wrapped.getCount() && wrapped.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < wrapped.getCount()) {
            return wrapped.getView(position, convertView, parent);
        }
        if (!keepAppending) {
            return LayoutInflater.from(context).inflate(emptyResource, parent, false);
        }
        if (!loading) {
            loading = true;
            if (runInBackground) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        load();
                    }
                }).start();
            } else {
                load();
            }
        }
        return LayoutInflater.from(context).inflate(loadingResource, parent, false);
    }

    private void load() {
        try {
            keepAppending = cacheInBackground();
        } catch (Exception e) {
            keepAppending = false;
            loading = false;
        }
    }
}
