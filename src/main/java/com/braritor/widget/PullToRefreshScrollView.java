/*
 * Wraps a vertical ScrollView in the pull-to-refresh base so the page can be pulled past its top
 * or bottom to refresh. The base asks createRefreshableView for the inner view, then checks
 * isReadyForPullStart and isReadyForPullEnd against that view's scroll offset to decide when a
 * pull may begin. Both inner scroll view variants forward each scroll change to the single
 * listener stored here. The API 9+ variant also hands every overscroll step to OverscrollHelper
 * together with its scrollable range.
 */
package com.braritor.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.netease.nim.uikit.common.ui.ptr.OverscrollHelper;
import com.netease.nim.uikit.common.ui.ptr.PullToRefreshBase;
import com.braritor.slidemenuframe.R;

/**
 * 重写的滑动刷新控件
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
    /**
     * Shared by both inner scroll view classes; while it is null, scroll changes are not forwarded
     * anywhere.
     */
    private OnScrollChangeListener scrollListener;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context,
            PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context,
            PullToRefreshBase.Mode mode,
            PullToRefreshBase.AnimationStyle animationStyle) {
        super(context, mode, animationStyle);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollListener = listener;
    }

    /**
     * Fixed to vertical, and final so subclasses cannot change the axis the base uses for pulls.
     */
    public final PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    protected ScrollView createRefreshableView(Context context,
            AttributeSet attrs) {
        ScrollView scrollView;
        // overScrollBy only exists from API level 9, so older devices get the variant without
        // overscroll reporting.
        if (Build.VERSION.SDK_INT >= 9)
            scrollView = new OverScrollView(context, attrs);
        else
            scrollView = new PlainScrollView(context, attrs);
        // Gives the inner view a fixed id, so either variant is found under the same id in the
        // hierarchy.
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    protected boolean isReadyForPullStart() {
        // 滑动距离为零，顶部
        return this.mRefreshableView.getScrollY() == 0;
    }

    protected boolean isReadyForPullEnd() {
        View child = this.mRefreshableView.getChildAt(0);
        // Ready only when the scroll offset reaches the child's height minus this outer view's
        // height. For example, a 1200px child in an 800px view is ready once scrollY is 400 or
        // more. With no child, a pull from the end never starts.
        if (child != null)
            return this.mRefreshableView.getScrollY() >= child
                    .getHeight() - getHeight();
        return false;
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    final class PlainScrollView extends ScrollView {
        public PlainScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * 滑动监听
         */
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (scrollListener != null)
                scrollListener.onScrollChanged(l, t, oldl, oldt);
        }

    }

    @TargetApi(9)
    final class OverScrollView extends ScrollView {
        public OverScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                boolean isTouchEvent) {
            boolean result = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                    scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            // The super result is kept and returned unchanged. The helper is handed this outer
            // view, the deltas, the current offsets and the scrollable range from
            // computeOverScrollHeight.
            OverscrollHelper.overScrollBy(PullToRefreshScrollView.this, deltaX,
                    scrollX, deltaY, scrollY, computeOverScrollHeight(), isTouchEvent);
            return result;
        }

        /**
         * The scrollable range is the child height minus the space inside the padding, clamped at
         * zero. A 1500px child in an 800px view with 20px top and 30px bottom padding gives 1500 -
         * 750 = 750; a shorter child, or no child, gives 0.
         */
        private int computeOverScrollHeight() {
            if (getChildCount() > 0) {
                return Math.max(0, getChildAt(0).getHeight() - (getHeight()
                        - getPaddingBottom() - getPaddingTop()));
            }
            return 0;
        }

        /**
         * 滑动监听
         */
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (scrollListener != null)
                scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
