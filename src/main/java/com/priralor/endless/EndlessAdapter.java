package com.priralor.endless;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Wraps a list adapter and adds one row at its end: while more may come, a "loading" row whose
 * display starts loading the next part (cacheInBackground, then appendCachedData); once
 * appending is stopped, a "done" row (when a done layout is given).
 */
public abstract class EndlessAdapter extends BaseAdapter {
    private final Context context;
    private final ListAdapter wrapped;
    private final int loadingResource;
    private final int doneResource;
    private final int pendingResource;
    private boolean keepOnAppending;
    private boolean isLoading = false;
    private boolean runInBackground = true;

    public EndlessAdapter(Context context, ListAdapter wrapped, int loadingResource, int doneResource,
                          int pendingResource, boolean keepOnAppending) {
        this.context = context;
        this.wrapped = wrapped;
        this.loadingResource = loadingResource;
        this.doneResource = doneResource;
        this.pendingResource = pendingResource;
        this.keepOnAppending = keepOnAppending;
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
        keepOnAppending = false;
    }

    public void restartAppending() {
        keepOnAppending = true;
    }

    /**
     * Ends a load: the next display of the loading row may start another one.
     */
    public void onDataReady() {
        isLoading = false;
        notifyDataSetChanged();
    }

    private boolean hasExtraRow() {
        return keepOnAppending || doneResource > 0 && wrapped.getCount() > 0;
    }

    @Override
    public int getCount() {
        return wrapped.getCount() + (hasExtraRow() ? 1 : 0);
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
        if (!keepOnAppending) {
            return LayoutInflater.from(context).inflate(doneResource, parent, false);
        }
        if (!isLoading) {
            isLoading = true;
            if (runInBackground) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        load();
                        return null;
                    }
                }.execute();
            } else {
                load();
            }
        }
        int res = pendingResource > 0 ? pendingResource : loadingResource;
        return LayoutInflater.from(context).inflate(res, parent, false);
    }

    private void load() {
        try {
            if (cacheInBackground()) {
                appendCachedData();
            }
        } catch (Exception e) {
            keepOnAppending = false;
        }
    }
}
