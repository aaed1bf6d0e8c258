/*
 * Wires the views of master_layout to MasterScence's fields and routes taps on the three clickable
 * areas to its onClick, keeping those three views so unbind can detach them. Binding happens once
 * in the constructor; unbind nulls every field and listener and may be called only once.
 */
package com.braritor.master.scence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.RoundedImageView;

/**
 * Class representing ButterKnife view bind for {@link MasterScence}.
 *
 * @see MasterScence
 */
public class MasterScence_ViewBinding implements Unbinder {
    /**
     * The target of the view bind.
     *
     * @see MasterScence
     */
    private MasterScence target;

    /**
     * The R.id.iv_master_none bind view.
     *
     * @see MasterScence#ivMasterNone
     */
    private View noneView;

    /**
     * The R.id.lv_master_have bind view.
     *
     * @see MasterScence#lvMasterHave
     */
    private View haveView;

    /**
     * The R.id.lv_master_doing bind view.
     *
     * @see MasterScence#lvMasterDoing
     */
    private View doingView;

    /**
     * Binds the views and click listeners of the target.
     *
     * @param target Target of the bind.
     * @param view   The root view based on which bind is performed.
     */
    @UiThread
    public MasterScence_ViewBinding(final MasterScence target, View view) {
        // target is kept so unbind can clear its fields and detect a repeated call.
        this.target = target;

        // findRequiredView throws IllegalStateException, with the field and method description in
        // its message, when the layout lacks the id, so a renamed id fails at bind time.
        noneView = Utils.findRequiredView(view, R.id.iv_master_none, "field 'ivMasterNone' and method 'onClick'");
        target.ivMasterNone = Utils.castView(noneView, R.id.iv_master_none, "field 'ivMasterNone'", ImageView.class);
        // ButterKnife's debouncing listener ignores further clicks until its re-enable runnable
        // posted to the main thread runs; MasterScence.onClick adds its own ClickUtils check on
        // top.
        noneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        haveView = Utils.findRequiredView(view, R.id.lv_master_have, "field 'lvMasterHave' and method 'onClick'");
        target.lvMasterHave = Utils.castView(haveView, R.id.lv_master_have, "field 'lvMasterHave'", RelativeLayout.class);
        haveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        doingView = Utils.findRequiredView(view, R.id.lv_master_doing, "field 'lvMasterDoing' and method 'onClick'");
        target.lvMasterDoing = Utils.castView(doingView, R.id.lv_master_doing, "field 'lvMasterDoing'", RelativeLayout.class);
        doingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views have no listener, so a typed lookup is enough and no view reference is
        // kept.
        target.ivMasterHave = Utils.findRequiredViewAsType(view, R.id.iv_master_have, "field 'ivMasterHave'", RoundedImageView.class);
        target.tvTotalProgress = Utils.findRequiredViewAsType(view, R.id.tv_total_progress, "field 'tvTotalProgress'", TextView.class);
        target.tvTotalScore = Utils.findRequiredViewAsType(view, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
        target.ivMasterYes = Utils.findRequiredViewAsType(view, R.id.iv_master_yes, "field 'ivMasterYes'", ImageView.class);
    }

    /**
     * Unbinds bound {@link View}s.
     *
     * @throws IllegalStateException If method was already called.
     */
    @Override
    @CallSuper
    public void unbind() {
        MasterScence target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes a second unbind throw.
        this.target = null;

        // Fields are nulled so MasterScence no longer refers to the views; any use of them
        // afterwards fails with NullPointerException.
        target.ivMasterNone = null;
        target.lvMasterHave = null;
        target.lvMasterDoing = null;
        target.ivMasterHave = null;
        target.tvTotalProgress = null;
        target.tvTotalScore = null;
        target.ivMasterYes = null;

        // Listeners are removed because each anonymous listener holds the target; without this the
        // views would keep MasterScence reachable.
        noneView.setOnClickListener(null);
        noneView = null;
        haveView.setOnClickListener(null);
        haveView = null;
        doingView.setOnClickListener(null);
        doingView = null;
    }
}
