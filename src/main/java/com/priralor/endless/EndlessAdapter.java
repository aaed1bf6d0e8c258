/*
 * Decorates a list adapter: wrapped rows pass through unchanged, and at most one extra row follows
 * them. While appending, the first getView of that extra row starts a single load.
 * cacheInBackground fetches and reports whether more may follow, then appendCachedData adds the
 * data. The observer registered on the wrapped adapter relays its change notices, so new items and
 * the changed extra row are redrawn. When the load runs on an AsyncTask, onPostExecute clears the
 * loading flag. When it runs synchronously, the flag stays set until the caller calls onDataReady.
 */
package com.priralor.endless;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Wraps a list adapter and adds one row after its items: while appending, the loading row, whose
 * display starts cacheInBackground (then appendCachedData); once appending stops, the done row, or
 * the empty row when the wrapped adapter has no items (a resource of -1 shows nothing).
 */
public abstract class EndlessAdapter extends BaseAdapter {
    private final Context context;
    private final ListAdapter wrapped;
    private final int loadingResource;
    private final int doneResource;
    private final int emptyResource;
    private boolean keepOnAppending;
    /**
     * True runs cacheInBackground on an AsyncTask; false runs it inside getView on the UI thread.
     */
    private boolean runInBackground = true;
    /**
     * Guards against a second load while the loading row is redrawn before the first load
     * finishes.
     */
    private boolean loading;

    public EndlessAdapter(Context context, ListAdapter wrapped, int loadingResource, int doneResource,
                          int emptyResource, boolean keepOnAppending) {
        this.context = context;
        this.wrapped = wrapped;
        this.loadingResource = loadingResource;
        this.doneResource = doneResource;
        this.emptyResource = emptyResource;
        this.keepOnAppending = keepOnAppending;
        // Without this relay, items added to the wrapped adapter would not change this adapter's
        // count or rows.
        wrapped.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns true when more data may follow; false, or any thrown exception, stops appending.
     */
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
     * Clears the guard so the next time the loading row is shown, it starts another load.
     */
    public void onDataReady() {
        loading = false;
        notifyDataSetChanged();
    }

    public ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    /**
     * No row follows the items once appending stops with nothing to show (-1), so an empty list
     * stays empty and its ListView shows its empty view.
     */
    @Override
    public int getCount() {
        if (keepOnAppending) {
            return wrapped.getCount() + 1;
        }
        // With appending stopped, the extra row exists only if its resource is not -1. For
        // example, 0 wrapped items with emptyResource -1 gives a count of 0, while 5 items with a
        // real doneResource gives 6.
        return wrapped.getCount() + ((wrapped.getCount() == 0 ? emptyResource : doneResource) == -1 ? 0 : 1);
    }

    @Override
    public Object getItem(int position) {
        // The extra row has no item (null) and no id (-1).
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
        // The extra row is marked as ignored for recycling, so its inflated view is never handed
        // to a wrapped row as convertView.
        return position < wrapped.getCount() ? wrapped.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean isEnabled(int position) {
        // The extra row can never be clicked.
        return position < wrapped.getCount() && wrapped.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < wrapped.getCount()) {
            return wrapped.getView(position, convertView, parent);
        }
        if (keepOnAppending) {
            if (!loading) {
                // Set before startLoading: in synchronous mode the whole load runs inside this
                // call.
                loading = true;
                startLoading();
            }
            return inflate(loadingResource, parent);
        }
        return inflate(wrapped.getCount() == 0 ? emptyResource : doneResource, parent);
    }

    private View inflate(int resource, ViewGroup parent) {
        if (resource == -1) {
            // A resource of -1 yields an empty View, so a row is still returned but shows nothing.
            return new View(context);
        }
        return LayoutInflater.from(context).inflate(resource, parent, false);
    }

    private void startLoading() {
        if (!runInBackground) {
            try {
                // In synchronous mode an exception ends appending, just as a false result does.
                keepOnAppending = cacheInBackground();
            } catch (Exception e) {
                keepOnAppending = false;
            }
            appendCachedData();
            return;
        }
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
                // more is what doInBackground returned, so false or a caught exception turns the
                // extra row into the done or empty row.
                keepOnAppending = more;
                appendCachedData();
                onDataReady();
            }
        }.execute();
    }
}
