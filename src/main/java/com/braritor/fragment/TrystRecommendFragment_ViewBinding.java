/*
 * Connects TrystRecommendFragment's two view fields to the views with ids pull_to_refresh and
 * data_list in the inflated layout, and clears them again on unbind. Utils.findRequiredViewAsType
 * throws if a view is missing or has another type. The field name in quotes is used only in that
 * error message. unbind works once: the target reference is nulled before the fields, so a second
 * call throws IllegalStateException.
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

public class TrystRecommendFragment_ViewBinding implements Unbinder {

    private TrystRecommendFragment target;

    @UiThread
    public TrystRecommendFragment_ViewBinding(TrystRecommendFragment target, View source) {
        this.target = target;
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrystRecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mPtrFrame = null;
        target.listView = null;
    }
}
