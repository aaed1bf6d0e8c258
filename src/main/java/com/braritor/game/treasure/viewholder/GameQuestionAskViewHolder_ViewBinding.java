/*
 * Connects a GameQuestionAskViewHolder to its layout. The constructor looks up each required child
 * view by id and stores it in the holder's fields. It also gives four clickable views debounced
 * listeners that forward to the holder's click methods. Those clickable views are also kept
 * privately so that unbind can detach their listeners. unbind works once after construction: it
 * clears the holder's view fields, removes the listeners and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.braritor.game.treasure.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.game.widgets.GViewPager;
import com.braritor.slidemenuframe.R;

public class GameQuestionAskViewHolder_ViewBinding<T extends GameQuestionAskViewHolder> implements Unbinder {
    /**
     * Holder being bound. It is set to null at the end of unbind, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    /**
     * Clickable views are kept only so that unbind can remove the listeners set on them.
     */
    private View viewQuestionCommit;

    private View viewClose;

    private View viewProgressContainer;

    private View viewTitle;

    @UiThread
    public GameQuestionAskViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class throws here, at bind time, with the quoted
        // text naming the field in the error.
        target.lvGoodsList = Utils.findRequiredViewAsType(source, R.id.lv_my_goods, "field 'lvGoodsList'", GViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgress'", TextView.class);
        target.edtTxtAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'edtTxtAnswer'", EditText.class);
        target.vArrowLeft = Utils.findRequiredView(source, R.id.iv_arrow_left, "field 'vArrowLeft'");
        target.vArrowRight = Utils.findRequiredView(source, R.id.iv_arrow_right, "field 'vArrowRight'");
        // The single local view variable is reused for each clickable view; the quoted text names
        // the handler if the id is absent.
        view = Utils.findRequiredView(source, R.id.btn_comit, "method 'clickComit'");
        viewQuestionCommit = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap on commit reaches clickComit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickComit(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClose(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_progress_container, "method 'clickProgressContainer'");
        viewProgressContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickProgressContainer(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_title, "method 'clickTitle'");
        viewTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTitle(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise hit the already-nulled private
        // view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvGoodsList = null;
        target.tvTitle = null;
        target.tvPrompt = null;
        target.pbProgress = null;
        target.tvProgress = null;
        target.edtTxtAnswer = null;
        target.vArrowLeft = null;
        target.vArrowRight = null;

        // Each listener is removed before its view reference is dropped, because the anonymous
        // listeners hold the target and would keep the holder reachable from the views.
        viewQuestionCommit.setOnClickListener(null);
        viewQuestionCommit = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewProgressContainer.setOnClickListener(null);
        viewProgressContainer = null;
        viewTitle.setOnClickListener(null);
        viewTitle = null;

        // Cleared last so that the guard at the top catches any later call.
        this.target = null;
    }
}
