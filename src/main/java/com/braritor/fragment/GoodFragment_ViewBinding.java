/*
 * Wires GoodFragment's empty view, refresh layout and list from the inflated root when
 * ButterKnife.bind runs, and clears them on unbind. The empty view is fetched with
 * findRequiredView and no type check, since the field is a plain View; the other two are checked
 * against their declared types.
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

public class GoodFragment_ViewBinding implements Unbinder {
    private GoodFragment target;

    @UiThread
    public GoodFragment_ViewBinding(GoodFragment target, View source) {
        this.target = target;

        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodFragment target = this.target;
        // unbind may run once; a second call throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.mPtrFrame = null;
        target.listView = null;
    }
}
