package com.priralor.endless;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * 加载更多：包住一个列表adapter，末尾多一行"加载中"；这一行显示出来时调用 cacheInBackground 取下一页，
 * 数据到了以后 onDataReady 刷新列表。stopAppending 之后末尾显示"已全部加载"（有布局时）。
 */
public abstract class EndlessAdapter extends BaseAdapter {

    private final Context context;
    private final ListAdapter wrapped;
    private final int pendingResource;
    private final int doneResource;
    private boolean keepOnAppending;
    private boolean runInBackground = true;
    private boolean loading;

    public EndlessAdapter(Context context, ListAdapter wrapped, int pendingResource, int doneResource,
                          int extraResource, boolean keepOnAppending) {
        this.context = context;
        this.wrapped = wrapped;
        this.pendingResource = pendingResource;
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

    /** 取下一页；返回是否还有数据 */
    protected abstract boolean cacheInBackground() throws Exception;

    /** 把取到的数据加进被包的adapter */
    protected abstract void appendCachedData();

    public ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    public void setRunInBackground(boolean runInBackground) {
        this.runInBackground = runInBackground;
    }

    public void stopAppending() {
        keepOnAppending = false;
    }

    public void restartAppending() {
        keepOnAppending = true;
    }

    public void onDataReady() {
        loading = false;
        notifyDataSetChanged();
    }

    private boolean showsFooter() {
        return keepOnAppending ? pendingResource > 0 : doneResource > 0 && wrapped.getCount() > 0;
    }

    @Override
    public int getCount() {
        return wrapped.getCount() + (showsFooter() ? 1 : 0);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < wrapped.getCount()) return wrapped.getView(position, convertView, parent);
        if (!keepOnAppending) return LayoutInflater.from(context).inflate(doneResource, parent, false);
        if (!loading) {
            loading = true;
            try {
                // runInBackground=false: the listener starts its own asynchronous request
                cacheInBackground();
                appendCachedData();
            } catch (Exception e) {
                loading = false;
            }
        }
        return LayoutInflater.from(context).inflate(pendingResource, parent, false);
    }
}
