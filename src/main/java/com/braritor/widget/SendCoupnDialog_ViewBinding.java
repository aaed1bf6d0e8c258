/*
 * Connects the dialog's OK button to clickOk and removes that link on unbind. The target field
 * doubles as the marker that the binding is still live, so unbind can run only once.
 */
package com.braritor.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class SendCoupnDialog_ViewBinding implements Unbinder {
    private SendCoupnDialog target;

    private View viewDialogOk;

    @UiThread
    public SendCoupnDialog_ViewBinding(SendCoupnDialog target) {
        // Searches the dialog's whole decor view, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendCoupnDialog_ViewBinding(final SendCoupnDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no OK view. The debouncing listener drops rapid repeat clicks
        // before calling clickOk.
        view = Utils.findRequiredView(source, R.id.dialog_ok, "method 'clickOk'");
        viewDialogOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOk(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        viewDialogOk.setOnClickListener(null);
        viewDialogOk = null;
    }
}
