// Stand-in for the NIM uikit's pull-to-refresh base (a copy of Chris Banes' Android-PullToRefresh;
// the NIM uikit is not served). A vertical layout: a header with a label (id pull_to_refresh_text)
// over the refreshable view, which takes the children given in XML. The mode (ptrMode in XML, as the
// library reads it, or setMode; PULL_FROM_START by default) gives the pulls: down by touch while the
// view is at its start (shows the header), up while it is at its end (shows nothing). A pull is
// reported as it moves (1.0 = the header's height); released at 1.0 or more, or setRefreshing(), it
// refreshes and calls the refresh listener (onPullUpToRefresh for a pull from the end) until
// onRefreshComplete().
package com.netease.nim.uikit.common.ui.ptr;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED(0x0), PULL_FROM_START(0x1), PULL_FROM_END(0x2), BOTH(0x3), MANUAL_REFRESH_ONLY(0x4);

        private final int intValue;

        Mode(int intValue) {
            this.intValue = intValue;
        }

        public int getIntValue() {
            return intValue;
        }

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }

        static Mode mapIntToValue(int modeInt) {
            for (Mode value : values()) {
                if (value.intValue == modeInt) {
                    return value;
                }
            }
            return PULL_FROM_START;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The footer (shown for pulls from the end; this stand-in adds it to no view).
     */
    public static class LoadingLayout extends LinearLayout {
        public LoadingLayout(Context context) {
            super(context);
        }

        public void hideAllViews() {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(INVISIBLE);
            }
        }
    }

    public interface OnPullMoveScrollValueListener<V extends View> {
        void onPullMoveScrollValue(PullToRefreshBase<V> refreshView, int pullBaseMode, float parentPullVal);
    }

    protected T mRefreshableView;
    private LinearLayout headerLayout;
    private TextView headerText;
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence releaseLabel = "松开刷新";
    private CharSequence refreshingLabel = "正在刷新…";
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private boolean building = true;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private LoadingLayout footerLayout;
    private OnPullMoveScrollValueListener<T> onPullMoveScrollValueListener;
    private final int touchSlop;
    private final int triggerHeight;
    private float downY;
    private boolean pulling;
    private float pullValue;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        setMode(mode);
    }

    /**
     * The animation style is ignored here; the library uses it to pick rotating or flipping
     * loading layouts.
     */
    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animationStyle) {
        this(context, mode);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, com.netease.nim.uikit.R.styleable.PullToRefresh);
        if (a.hasValue(com.netease.nim.uikit.R.styleable.PullToRefresh_ptrMode)) {
            setMode(Mode.mapIntToValue(a.getInteger(com.netease.nim.uikit.R.styleable.PullToRefresh_ptrMode, 0)));
        }
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The pull threshold is a fixed 60dp here, where the library takes it from its header
        // layout's size.
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerLayout = new LinearLayout(context);
        headerLayout.setGravity(Gravity.CENTER);
        headerText = new TextView(context);
        headerText.setId(com.netease.nim.uikit.R.id.pull_to_refresh_text);
        headerLayout.addView(headerText);
        headerLayout.setVisibility(GONE);
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, triggerHeight));
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        building = false;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public abstract Orientation getPullToRefreshScrollDirection();

    /**
     * Children given in XML go into the refreshable view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A refreshable view that is not a ViewGroup takes nothing here, so the child goes on this
        // layout; the library throws UnsupportedOperationException instead.
        if (building || !(mRefreshableView instanceof ViewGroup)) {
            super.addView(child, index, params);
        } else {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        }
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public LoadingLayout getFooterLayout() {
        if (footerLayout == null) {
            footerLayout = new LoadingLayout(getContext());
        }
        return footerLayout;
    }

    /**
     * Both flags are ignored, and the labels only ever change the header; the library applies them
     * to the start, end or both loading layouts as asked.
     */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                pullLabel = label;
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                refreshingLabel = label;
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                releaseLabel = label;
            }
        };
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /**
     * Setting one listener does not clear the other here, so both may be called; the library
     * clears the other listener and calls only one.
     */
    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public void setOnPullMoveScrollValueListener(OnPullMoveScrollValueListener<T> listener) {
        onPullMoveScrollValueListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean doScroll) {
        if (refreshing || mode == Mode.DISABLED) {
            return;
        }
        refreshing = true;
        pulling = false;
        if (currentMode != Mode.PULL_FROM_END) {
            headerLayout.setVisibility(VISIBLE);
            headerText.setText(refreshingLabel);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        if (onRefreshListener2 != null && currentMode == Mode.PULL_FROM_END) {
            onRefreshListener2.onPullUpToRefresh(this);
        } else if (onRefreshListener2 != null) {
            onRefreshListener2.onPullDownToRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        pulling = false;
        headerLayout.setVisibility(GONE);
        headerText.setText(pullLabel);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!(mode.showHeader() || mode.showFooter()) || refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode.showHeader() && ev.getY() - downY > touchSlop && isReadyForPullStart()) {
                    pulling = true;
                    currentMode = Mode.PULL_FROM_START;
                } else if (mode.showFooter() && downY - ev.getY() > touchSlop && isReadyForPullEnd()) {
                    pulling = true;
                    currentMode = Mode.PULL_FROM_END;
                }
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (currentMode == Mode.PULL_FROM_END) {
                    pullValue = Math.max(0, (downY - ev.getY()) / 2) / triggerHeight;
                } else {
                    pullValue = Math.max(0, (ev.getY() - downY) / 2) / triggerHeight;
                    headerLayout.setVisibility(VISIBLE);
                    headerText.setText(pullValue >= 1 ? releaseLabel : pullLabel);
                }
                if (onPullMoveScrollValueListener != null) {
                    onPullMoveScrollValueListener.onPullMoveScrollValue(this, mode.getIntValue(), pullValue);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (!refreshing) {
                    // A release past the threshold refreshes even with no listener set; the
                    // library refreshes only when a listener is set.
                    if (pullValue >= 1) {
                        setRefreshing(true);
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
        }
        return true;
    }
}
