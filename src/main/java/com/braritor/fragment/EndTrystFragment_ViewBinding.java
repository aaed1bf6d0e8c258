/*
 * Connects EndTrystFragment's four view fields and its close and share handlers to views in the
 * inflated layout, and unbind undoes all of it. The constructor runs on the inflated root, and
 * each click passes through a DebouncingOnClickListener to onCloseClick or onShareClick.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class EndTrystFragment_ViewBinding implements Unbinder {
    private EndTrystFragment target;

    /**
     * The clicked views are kept only so unbind can remove their listeners.
     */
    private View closeView;
    private View shareView;

    @UiThread
    public EndTrystFragment_ViewBinding(final EndTrystFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout; the string names the field
        // in that failure.
        target.end_tryst_main = Utils.findRequiredView(source, R.id.end_tryst_main, "field 'end_tryst_main'");
        target.end_tryst_title = Utils.findRequiredViewAsType(source, R.id.end_tryst_title, "field 'end_tryst_title'", TextView.class);
        target.end_tryst_all_attention = Utils.findRequiredViewAsType(source, R.id.end_tryst_all_attention, "field 'end_tryst_all_attention'", TextView.class);
        target.end_tryst_grid = Utils.findRequiredViewAsType(source, R.id.end_tryst_grid, "field 'end_tryst_grid'", GridLayout.class);
        view = Utils.findRequiredView(source, R.id.end_tryst_close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_tryst_share, "method 'onShareClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EndTrystFragment target = this.target;
        // Nulling target first marks the binding as used, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.end_tryst_main = null;
        target.end_tryst_title = null;
        target.end_tryst_all_attention = null;
        target.end_tryst_grid = null;

        closeView.setOnClickListener(null);
        closeView = null;
        shareView.setOnClickListener(null);
        shareView = null;

    }
}
