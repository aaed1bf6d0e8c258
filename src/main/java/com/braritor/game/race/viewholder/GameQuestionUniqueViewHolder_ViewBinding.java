/*
 * Wires GameQuestionUniqueViewHolder's fields and click handlers to views by id, and unbind undoes
 * that wiring. Each clickable view gets a DebouncingOnClickListener that forwards to the matching
 * holder method, and is kept in a private field so unbind can detach it. findRequiredView fails
 * when an id is missing from the layout, so every listed id must exist in the inflated view.
 */
package com.braritor.game.race.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

/**
 * Holds the target so that each listener can call its methods until unbind clears it.
 */
public class GameQuestionUniqueViewHolder_ViewBinding<T extends GameQuestionUniqueViewHolder> implements Unbinder {
  protected T target;

  private View viewPrompt;

  private View viewTitle;

  private View viewUseIntegration;

  private View viewClose;

  private View viewProgressContainer;

  private View viewCommit;

  private View viewScanAnswer;

  @UiThread
  public GameQuestionUniqueViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvUseIntegration = Utils.findRequiredViewAsType(source, R.id.tv_use_integration, "field 'tvUseIntegration'", TextView.class);
    // btn_prompt is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_prompt, "field 'btnPrompt' and method 'clickBntPrompt'");
    target.btnPrompt = Utils.castView(view, R.id.btn_prompt, "field 'btnPrompt'", Button.class);
    viewPrompt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBntPrompt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'tvTitile'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvTitile(v);
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgress'", TextView.class);
    target.edtTxtAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'edtTxtAnswer'", EditText.class);
    // lv_use_integration has only a click method and no holder field, so it is kept here just for
    // unbind. The same holds for the close, progress, commit and scan views below.
    view = Utils.findRequiredView(source, R.id.lv_use_integration, "method 'clickLvUseIntegration'");
    viewUseIntegration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLvUseIntegration(v);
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
    view = Utils.findRequiredView(source, R.id.iv_question_commit, "method 'clickComit'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickComit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_answer, "method 'clickBtnScanAnswer'");
    viewScanAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnScanAnswer(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUseIntegration = null;
    target.btnPrompt = null;
    target.tvTitle = null;
    target.tvPrompt = null;
    target.pbProgress = null;
    target.tvProgress = null;
    target.edtTxtAnswer = null;

    // Listeners are detached before the references are dropped, so the views can no longer call
    // into the holder.
    viewPrompt.setOnClickListener(null);
    viewPrompt = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewUseIntegration.setOnClickListener(null);
    viewUseIntegration = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewProgressContainer.setOnClickListener(null);
    viewProgressContainer = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewScanAnswer.setOnClickListener(null);
    viewScanAnswer = null;

    // Clearing target is what makes a repeat unbind detectable.
    this.target = null;
  }
}
