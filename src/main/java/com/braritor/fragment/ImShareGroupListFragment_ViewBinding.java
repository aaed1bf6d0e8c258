/*
 * Binds the list fragment's two views from an inflated layout and clears them later. The
 * constructor looks up data_list as a VerticalListView and empty_view as a plain View and writes
 * both into the target's fields. unbind nulls those fields.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalListView;

public class ImShareGroupListFragment_ViewBinding implements Unbinder {
    private ImShareGroupListFragment target;

    @UiThread
    public ImShareGroupListFragment_ViewBinding(ImShareGroupListFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", VerticalListView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ImShareGroupListFragment target = this.target;
        // A second call throws, because the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.emptyView = null;
    }
}
