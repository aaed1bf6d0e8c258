/*
 * Binds the income screen's five views and its two click handlers. The constructor looks up each
 * view by id and fails if any is missing. It wires tv_cash to clickTvCash and ivDateChoose to
 * clickIvDateChoose through debouncing listeners, and keeps both views so unbind can detach them.
 * unbind nulls the fields, clears both listeners and throws on a second call.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class IncomeDetailFragment_ViewBinding implements Unbinder {
    private IncomeDetailFragment target;

    /**
     * These views are held only so unbind can remove their click listeners. The date chooser has
     * no field in the fragment.
     */
    private View tvCashView;
    private View dateChooseView;

    @UiThread
    public IncomeDetailFragment_ViewBinding(final IncomeDetailFragment target, View source) {
        this.target = target;

        target.livIncomeSticky = Utils.findRequiredViewAsType(source, R.id.liv_income_sticky, "field 'livIncomeSticky'", StickyListHeadersListView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvMoth = Utils.findRequiredViewAsType(source, R.id.tv_moth, "field 'tvMoth'", TextView.class);
        // tv_cash is both a field and a click target, so it is fetched once as a plain View and
        // then cast.
        View view = Utils.findRequiredView(source, R.id.tv_cash, "field 'tvCash' and method 'clickTvCash'");
        target.tvCash = Utils.castView(view, R.id.tv_cash, "field 'tvCash'", TextView.class);
        tvCashView = view;
        // The debouncing listener filters out rapid repeated clicks before calling into the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTvCash(v);
            }
        });
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivDateChoose, "method 'clickIvDateChoose'");
        dateChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIvDateChoose(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.livIncomeSticky = null;
        target.tvBalance = null;
        target.tvMoth = null;
        target.tvCash = null;
        target.tvYear = null;

        // Removing the listeners drops their references to the fragment, which they capture.
        tvCashView.setOnClickListener(null);
        tvCashView = null;
        dateChooseView.setOnClickListener(null);
        dateChooseView = null;
    }
}
