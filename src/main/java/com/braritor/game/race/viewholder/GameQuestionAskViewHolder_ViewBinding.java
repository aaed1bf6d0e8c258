/*
 * Connects GameQuestionAskViewHolder to its layout. The constructor looks up each bound view by
 * id, casts it into the holder's field, and wires six clickable views to the holder's handler
 * methods through debouncing click listeners. unbind() reverses all of this: it nulls the holder's
 * view fields, detaches every listener and drops its own references. A binding can be unbound only
 * once.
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

public class GameQuestionAskViewHolder_ViewBinding<T extends GameQuestionAskViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value means the bindings were already
   * released.
   */
  protected T target;

  /**
   * These view references exist only so that unbind() can remove their listeners. Four of them
   * (the pay, close, pause and commit views) have no matching field in the holder.
   */
  private View btnPromptView;

  private View tvTitleView;

  private View lvUseIntegrationView;

  private View ivCloseView;

  private View rlProgressContainerView;

  private View ivQuestionCommitView;

  @UiThread
  public GameQuestionAskViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw. The quoted description names the field or method, which
    // helps tell which binding failed.
    target.tvUseIntegration = Utils.findRequiredViewAsType(source, R.id.tv_use_integration, "field 'tvUseIntegration'", TextView.class);
    // btn_prompt is both stored in a holder field and wired to clickBntPrompt, so it is found once
    // and then cast separately.
    view = Utils.findRequiredView(source, R.id.btn_prompt, "field 'btnPrompt' and method 'clickBntPrompt'");
    target.btnPrompt = Utils.castView(view, R.id.btn_prompt, "field 'btnPrompt'", Button.class);
    btnPromptView = view;
    // ButterKnife's debouncing listener ignores repeat clicks in quick succession before
    // forwarding the click to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBntPrompt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'tvTitile'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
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
    // The pay view is bound only for its click. The holder keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.lv_use_integration, "method 'clickLvUseIntegration'");
    lvUseIntegrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLvUseIntegration(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_progress_container, "method 'clickProgressContainer'");
    rlProgressContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProgressContainer(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question_commit, "method 'clickComit'");
    ivQuestionCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickComit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind() fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUseIntegration = null;
    target.btnPrompt = null;
    target.tvTitle = null;
    target.tvPrompt = null;
    target.pbProgress = null;
    target.tvProgress = null;
    target.edtTxtAnswer = null;

    // Removing the listeners stops the views from calling into a holder whose fields are now null.
    btnPromptView.setOnClickListener(null);
    btnPromptView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    lvUseIntegrationView.setOnClickListener(null);
    lvUseIntegrationView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rlProgressContainerView.setOnClickListener(null);
    rlProgressContainerView = null;
    ivQuestionCommitView.setOnClickListener(null);
    ivQuestionCommitView = null;

    this.target = null;
  }
}
