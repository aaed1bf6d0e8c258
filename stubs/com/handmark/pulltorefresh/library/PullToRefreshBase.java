package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stands in for handmark Android-PullToRefresh's PullToRefreshBase: holds the refreshable view and
 * the refresh listener; there is no pull gesture, so a refresh starts only through
 * {@link #setRefreshing()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T refreshableView;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private CharSequence lastUpdatedLabel;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addRefreshableView(refreshableView);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected void addRefreshableView(T view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                lastUpdatedLabel = label;
            }
        };
    }

    public final CharSequence getLastUpdatedLabel() {
        return lastUpdatedLabel;
    }

    /** As a finished pull: the listener is told to refresh. */
    public final void setRefreshing() {
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void onRefreshComplete() {
        refreshing = false;
    }

    /** A refresh comes only from setRefreshing(), a pull at the start: its header is shown while it runs. */
    public final boolean isHeaderShown() {
        return refreshing;
    }
}
