/*
 * Connects a GameChoiceDialog's annotated fields and close handler to views in a source view. The
 * constructor looks up each required view and assigns it to the target, then wires the close
 * button. unbind reverses this, nulling every field and detaching the listener.
 */
package com.braritor.game.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class GameChoiceDialog_ViewBinding<T extends GameChoiceDialog> implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the flag that bindings were cleared.
     */
    protected T target;

    /**
     * Kept so unbind can remove the listener it installed.
     */
    private View closeButton;

    @UiThread
    public GameChoiceDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout; the quoted name is used in
        // that error message.
        target.vItem1 = Utils.findRequiredView(source, R.id.rl_item_1, "field 'vItem1'");
        target.vItem2 = Utils.findRequiredView(source, R.id.rl_item_2, "field 'vItem2'");
        target.vItem3 = Utils.findRequiredView(source, R.id.rl_item_3, "field 'vItem3'");
        // The AsType variant also checks that the found view is of the given class.
        target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item_1, "field 'ivItem1'", ImageView.class);
        target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item_2, "field 'ivItem2'", ImageView.class);
        target.ivItem3 = Utils.findRequiredViewAsType(source, R.id.iv_item_3, "field 'ivItem3'", ImageView.class);
        target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item_1, "field 'tvItem1'", TextView.class);
        target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item_2, "field 'tvItem2'", TextView.class);
        target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item_3, "field 'tvItem3'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickClose'");
        closeButton = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so
        // clickClose is not run twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vItem1 = null;
        target.vItem2 = null;
        target.vItem3 = null;
        target.ivItem1 = null;
        target.ivItem2 = null;
        target.ivItem3 = null;
        target.tvItem1 = null;
        target.tvItem2 = null;
        target.tvItem3 = null;

        // Detaching the listener drops the anonymous class's reference to the dialog.
        closeButton.setOnClickListener(null);
        closeButton = null;

        this.target = null;
    }
}
