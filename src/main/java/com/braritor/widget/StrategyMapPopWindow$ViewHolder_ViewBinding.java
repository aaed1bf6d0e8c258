/*
 * Fills the popup's ViewHolder fields from the inflated layout and connects two clickable views to
 * its clickToMap and clickView methods. The constructor looks up every required view and fails if
 * one is missing or of the wrong type. unbind clears every field and both listeners, and may run
 * only once.
 */
package com.braritor.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class StrategyMapPopWindow$ViewHolder_ViewBinding implements Unbinder {
    private StrategyMapPopWindow.ViewHolder target;

    private View viewGoto;
    private View viewClickable;

    @UiThread
    public StrategyMapPopWindow$ViewHolder_ViewBinding(final StrategyMapPopWindow.ViewHolder target,
            View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is absent or the view is not of the named class. The
        // string describes the member in that error.
        target.btn_audio = Utils.findRequiredViewAsType(source, R.id.btn_audio, "field 'btn_audio'",
                ImageButton.class);
        target.ppw_strategy_image = Utils.findRequiredViewAsType(source, R.id
                .ppw_strategy_image, "field 'ppw_strategy_image'", ImageView.class);
        target.ppw_strategy_name = Utils.findRequiredViewAsType(source, R.id.ppw_strategy_name,
                "field 'ppw_strategy_name'", TextView.class);
        target.remark_text = Utils.findRequiredViewAsType(source, R.id.remark_text, "field " +
                "'remark_text'", TextView.class);
        target.ticket_explain = Utils.findRequiredViewAsType(source, R.id.ticket_explain, "field " +
                "'ticket_explain'", TextView.class);
        target.price_layout = Utils.findRequiredView(source, R.id.price_layout, "field " +
                "'price_layout'");
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'",
                TextView.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'",
                TextView.class);
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field " +
                "'navigation'", TextView.class);
        // The goto view is both a field and a click target. It is found once, cast to TextView for
        // the field, and kept as viewGoto so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.ppw_strategy_goto, "field 'ppw_strategy_goto' " +
                "and method 'clickToMap'");
        target.ppw_strategy_goto = Utils.castView(view, R.id.ppw_strategy_goto, "field " +
                "'ppw_strategy_goto'", TextView.class);
        viewGoto = view;
        // The debouncing listener drops quick repeat clicks before clickToMap runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToMap(v);
            }
        });
        // This view only gets a click listener and has no field in the holder, so viewClickable is
        // the only reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.view, "method 'clickView'");
        viewClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so the holder's fields can still be cleared after the target field is
        // nulled to mark the binding as released.
        StrategyMapPopWindow.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btn_audio = null;
        target.ppw_strategy_image = null;
        target.ppw_strategy_name = null;
        target.remark_text = null;
        target.ticket_explain = null;
        target.price_layout = null;
        target.tv_price = null;
        target.distance = null;
        target.navigation = null;
        target.ppw_strategy_goto = null;

        // Listeners are removed so these views no longer call back into the holder after
        // unbinding.
        viewGoto.setOnClickListener(null);
        viewGoto = null;
        viewClickable.setOnClickListener(null);
        viewClickable = null;
    }
}
