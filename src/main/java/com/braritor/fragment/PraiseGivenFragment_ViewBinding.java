/*
 * Connects PraiseGivenFragment's annotated view fields to views in its inflated layout, and clears
 * them again. The constructor looks up each id in source and casts the view to the field's type,
 * and it fails with an exception naming the field if a view is missing. unbind nulls the same
 * fields and can succeed only once per binding.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalRefreshLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PraiseGivenFragment_ViewBinding implements Unbinder {
    private PraiseGivenFragment target;

    @UiThread
    public PraiseGivenFragment_ViewBinding(PraiseGivenFragment target, View source) {
        // Kept so that unbind can reach the fragment's fields; unbind nulls it to mark the
        // bindings as cleared.
        this.target = target;

        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
        target.myPraiseGottenTotal = Utils.findRequiredViewAsType(source, R.id.my_praise_gotten_total, "field 'myPraiseGottenTotal'", TextView.class);
        target.myPraiseGottenToday = Utils.findRequiredViewAsType(source, R.id.my_praise_gotten_today, "field 'myPraiseGottenToday'", TextView.class);
        target.myPraiseGotten = Utils.findRequiredViewAsType(source, R.id.my_praise_gotten, "field 'myPraiseGotten'", LinearLayout.class);
        target.praiseGivenList = Utils.findRequiredViewAsType(source, R.id.praise_given_list, "field 'praiseGivenList'", StickyListHeadersListView.class);
        // The field is a plain View, so this lookup needs no cast.
        target.empty = Utils.findRequiredView(source, R.id.empty_view, "field 'empty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PraiseGivenFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrFrame = null;
        target.myPraiseGottenTotal = null;
        target.myPraiseGottenToday = null;
        target.myPraiseGotten = null;
        target.praiseGivenList = null;
        target.empty = null;
    }
}
