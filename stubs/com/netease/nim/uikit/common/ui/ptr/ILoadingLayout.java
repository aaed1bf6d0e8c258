// Stand-in for the NIM uikit's pull-to-refresh (a copy of Chris Banes' Android-PullToRefresh; the
// NIM uikit is not served): the labels of a loading layout.
package com.netease.nim.uikit.common.ui.ptr;

public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
