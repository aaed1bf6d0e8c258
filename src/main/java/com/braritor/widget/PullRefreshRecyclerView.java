/*
 * Wraps a horizontal RecyclerView in the pull-to-refresh base. The base builds the list through
 * createRefreshableView and asks the two ready checks whether a drag at an edge starts a pull.
 * setAdapter and addItemDecoration pass straight to the inner list.
 */
package com.braritor.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.netease.nim.uikit.common.ui.ptr.PullToRefreshBase;

/**
 * 横向列表，拉到尽头松开即刷新（用作进入详情的手势）
 */
public class PullRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        // The list runs horizontally and is not reversed, so the start is its first item.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // -1 checks scrolling toward the start, so a pull can begin only at the first item.
        return !mRefreshableView.canScrollHorizontally(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // 1 checks scrolling toward the end, so a pull can begin only at the last item.
        return !mRefreshableView.canScrollHorizontally(1);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        // Must agree with the horizontal layout so the base reads sideways drags as pulls.
        return Orientation.HORIZONTAL;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRefreshableView.addItemDecoration(decoration);
    }
}
