/*
 * Binds the spot menu holder. The tv_isGo TextView goes into the holder's tvIsGo field, and that
 * view, the view_dimiss view and the item_correction view all route clicks to the single onClick
 * method, which tells them apart by id. Only tvIsGo becomes a holder field; the other two are
 * looked up just to attach listeners. All three are held here so unbind can detach them.
 */
package com.braritor.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class SpotMenuPopWindow$ViewHolder_ViewBinding implements Unbinder {
    private SpotMenuPopWindow.ViewHolder holder;
    private View tvIsGoView;
    private View dimissView;
    private View correctionView;

    @UiThread
    public SpotMenuPopWindow$ViewHolder_ViewBinding(final SpotMenuPopWindow.ViewHolder target, View source) {
        this.holder = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_isGo, "field 'tvIsGo' and method 'onClick'");
        target.tvIsGo = Utils.castView(view, R.id.tv_isGo, "field 'tvIsGo'", TextView.class);
        tvIsGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A method-only binding: the view must exist in the layout but is not stored in the
        // holder.
        view = Utils.findRequiredView(source, R.id.view_dimiss, "method 'onClick'");
        dimissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_correction, "method 'onClick'");
        correctionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpotMenuPopWindow.ViewHolder target = this.holder;
        // Unbinding twice throws, because the first call clears the holder reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.holder = null;
        target.tvIsGo = null;

        tvIsGoView.setOnClickListener(null);
        tvIsGoView = null;
        dimissView.setOnClickListener(null);
        dimissView = null;
        correctionView.setOnClickListener(null);
        correctionView = null;
    }
}
