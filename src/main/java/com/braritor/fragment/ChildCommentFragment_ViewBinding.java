/*
 * Assigns the refresh layout and list view of ChildCommentFragment's layout to its fields,
 * throwing at bind time if either id is missing. unbind nulls both and throws on a second call.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalRefreshLayout;

public class ChildCommentFragment_ViewBinding implements Unbinder {
    private ChildCommentFragment target;

    @UiThread
    public ChildCommentFragment_ViewBinding(ChildCommentFragment target, View source) {
        this.target = target;

        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrFrame = null;
        target.listView = null;
    }
}
