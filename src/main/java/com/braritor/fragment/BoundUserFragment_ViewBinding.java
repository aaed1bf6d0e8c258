/*
 * Looks up the count label, list and empty view of BoundUserFragment's layout and stores them in
 * its fields, throwing at bind time if any id is missing; unbind sets them back to null.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalListView;

public class BoundUserFragment_ViewBinding implements Unbinder {
    private BoundUserFragment target;

    @UiThread
    public BoundUserFragment_ViewBinding(BoundUserFragment target, View source) {
        this.target = target;

        target.boundUserCount = Utils.findRequiredViewAsType(source, R.id.bound_user_count, "field 'boundUserCount'", TextView.class);
        target.dataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'dataList'", VerticalListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoundUserFragment target = this.target;
        // A second unbind throws because the first one already dropped the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.boundUserCount = null;
        target.dataList = null;
        target.emptyView = null;
    }
}
