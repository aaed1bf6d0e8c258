/*
 * Connects TrystScenicFragment's two view fields to the pull_to_refresh and data_list views found
 * in the inflated layout, and nulls them on unbind. Utils.findRequiredViewAsType throws if either
 * view is absent or has another type, and the quoted field name is used only in that message.
 * unbind runs once: the stored target is cleared first, so calling it again throws
 * IllegalStateException.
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

public class TrystScenicFragment_ViewBinding implements Unbinder {

    private TrystScenicFragment target;

    @UiThread
    public TrystScenicFragment_ViewBinding(TrystScenicFragment target, View source) {
        this.target = target;
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrystScenicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mPtrFrame = null;
        target.listView = null;
    }
}
