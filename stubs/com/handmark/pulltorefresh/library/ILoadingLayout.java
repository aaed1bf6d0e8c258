package com.handmark.pulltorefresh.library;

/**
 * Stands in for handmark Android-PullToRefresh's ILoadingLayout: the header's labels (kept, not drawn).
 */
public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);
}
