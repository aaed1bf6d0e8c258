/*
 * Connects a GameQuestionChoiceViewHolder to its layout. The constructor fills the holder's view
 * fields (goods pager, title, prompt, progress, four answer texts and two arrows) by id. It also
 * gives seven clickable views debounced listeners that forward to the holder's handlers. Each
 * clickable view is held privately so that unbind can remove its listener. unbind works once after
 * construction: it nulls the holder's fields, detaches the listeners and then drops the target, so
 * a later call throws IllegalStateException.
 */
package com.braritor.game.treasure.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.game.widgets.GViewPager;
import com.braritor.slidemenuframe.R;

public class GameQuestionChoiceViewHolder_ViewBinding<T extends GameQuestionChoiceViewHolder> implements Unbinder {
    /**
     * Holder being bound; it is set to null by unbind, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * Taps for the options go to the row containers rl_question_a to rl_question_d, not to the
     * text views bound to tvAnswerA to tvAnswerD. The rows are kept here to detach their
     * listeners.
     */
    private View viewAnswerA;

    private View viewAnswerB;

    private View viewAnswerC;

    private View viewAnswerD;

    private View viewClose;

    private View viewProgressContainer;

    private View viewTitle;

    @UiThread
    public GameQuestionChoiceViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class throws at bind time, with the quoted text
        // naming the field.
        target.lvGoodsList = Utils.findRequiredViewAsType(source, R.id.lv_my_goods, "field 'lvGoodsList'", GViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgress'", TextView.class);
        // These four text views receive the option texts in init, in order A to D.
        target.tvAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_question_a, "field 'tvAnswerA'", TextView.class);
        target.tvAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_question_b, "field 'tvAnswerB'", TextView.class);
        target.tvAnswerC = Utils.findRequiredViewAsType(source, R.id.tv_question_c, "field 'tvAnswerC'", TextView.class);
        target.tvAnswerD = Utils.findRequiredViewAsType(source, R.id.tv_question_d, "field 'tvAnswerD'", TextView.class);
        target.vArrowLeft = Utils.findRequiredView(source, R.id.iv_arrow_left, "field 'vArrowLeft'");
        target.vArrowRight = Utils.findRequiredView(source, R.id.iv_arrow_right, "field 'vArrowRight'");
        // Each answer row forwards to a handler that passes a fixed index, 0 to 3, to checkAnswer.
        view = Utils.findRequiredView(source, R.id.rl_question_a, "method 'clickAnswerA'");
        viewAnswerA = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, which keeps a fast double tap from checking the answer twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAnswerA(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_question_b, "method 'clickAnswerB'");
        viewAnswerB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAnswerB(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_question_c, "method 'clickAnswerC'");
        viewAnswerC = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAnswerC(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_question_d, "method 'clickAnswerD'");
        viewAnswerD = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAnswerD(v);
            }
        });
        // The close handler is also reached without a click, from checkAnswer, where it is passed
        // null.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClose(v);
            }
        });
        // clickProgressContainer calls getContext on its argument, so it depends on receiving the
        // clicked view from this listener.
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
        // A second unbind fails here instead of calling setOnClickListener on private fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this point the holder must not touch its bound view fields until it is bound
        // again.
        target.lvGoodsList = null;
        target.tvTitle = null;
        target.tvPrompt = null;
        target.pbProgress = null;
        target.tvProgress = null;
        target.tvAnswerA = null;
        target.tvAnswerB = null;
        target.tvAnswerC = null;
        target.tvAnswerD = null;
        target.vArrowLeft = null;
        target.vArrowRight = null;

        // Removing each listener breaks the link from the view back to the holder before the
        // reference is dropped.
        viewAnswerA.setOnClickListener(null);
        viewAnswerA = null;
        viewAnswerB.setOnClickListener(null);
        viewAnswerB = null;
        viewAnswerC.setOnClickListener(null);
        viewAnswerC = null;
        viewAnswerD.setOnClickListener(null);
        viewAnswerD = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewProgressContainer.setOnClickListener(null);
        viewProgressContainer = null;
        viewTitle.setOnClickListener(null);
        viewTitle = null;

        // Cleared last so that the guard above detects any further unbind.
        this.target = null;
    }
}
