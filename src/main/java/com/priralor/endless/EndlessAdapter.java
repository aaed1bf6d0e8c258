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
 * 包装一个列表适配器，末尾加一行：还能加载时是“加载中”行，显示到它时调用 cacheInBackground 取下一页；
 * 不再加载时是“没有更多”行。
 */
public abstract class EndlessAdapter extends BaseAdapter {
    private final Context context;
    private final ListAdapter wrapped;
    private final int loadingResource;
    private final int doneResource;
    private boolean keepOnAppending;
    private boolean runInBackground = true;
    private boolean loading;

    public EndlessAdapter(Context context, ListAdapter wrapped, int loadingResource, int doneResource,
                          int pendingResource, boolean keepOnAppending) {
        this.context = context;
        this.wrapped = wrapped;
        this.loadingResource = loadingResource;
        this.doneResource = doneResource;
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

    public void stopAppending() {
        keepOnAppending = false;
    }

    public void restartAppending() {
        keepOnAppending = true;
    }

    /**
     * 下一页到了：加进列表并刷新
     */
    public void onDataReady() {
        loading = false;
        appendCachedData();
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return keepOnAppending || wrapped.getCount() > 0;
    }

    @Override
    public int getCount() {
        return wrapped.getCount() + (hasFooter() ? 1 : 0);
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
    public boolean isEnabled(int position) {
        return position < wrapped.getCount() && wrapped.isEnabled(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < wrapped.getCount()) {
            return wrapped.getView(position, convertView, parent);
        }
        if (!keepOnAppending) {
            return LayoutInflater.from(context).inflate(doneResource, parent, false);
        }
        if (!loading) {
            loading = true;
            if (runInBackground) {
                new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... params) {
                        try {
                            return cacheInBackground();
                        } catch (Exception e) {
                            return false;
                        }
                    }

                    @Override
                    protected void onPostExecute(Boolean more) {
                        keepOnAppending = more;
                        onDataReady();
                    }
                }.execute();
            } else {
                try {
                    keepOnAppending = cacheInBackground();
                } catch (Exception e) {
                    keepOnAppending = false;
                }
            }
        }
        return LayoutInflater.from(context).inflate(loadingResource, parent, false);
    }
}
