// Stand-in for the NIM uikit's pull-to-refresh OverscrollHelper (the NIM uikit is not served):
// an overscroll of the refreshable view, which this stand-in lets go; pulling is done by touch on
// the PullToRefreshBase.
package com.netease.nim.uikit.common.ui.ptr;

public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
            int scrollRange, boolean isTouchEvent) {
    }
}
