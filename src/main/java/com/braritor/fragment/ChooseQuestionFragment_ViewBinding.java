/*
 * Binds ChooseQuestionFragment's five EditText fields and the submit click to views found under a
 * given root view, and undoes this in unbind(). Each lookup throws if the id is missing or the
 * view has the wrong type.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ChooseQuestionFragment_ViewBinding implements Unbinder {
  private ChooseQuestionFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view2131690000;

  @UiThread
  public ChooseQuestionFragment_ViewBinding(final ChooseQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.editQuestion = Utils.findRequiredViewAsType(source, R.id.edit_question, "field 'editQuestion'", EditText.class);
    target.editAnswerTrue = Utils.findRequiredViewAsType(source, R.id.edit_answer_true, "field 'editAnswerTrue'", EditText.class);
    target.editAnswerError1 = Utils.findRequiredViewAsType(source, R.id.edit_answer_error1, "field 'editAnswerError1'", EditText.class);
    target.editAnswerError2 = Utils.findRequiredViewAsType(source, R.id.edit_answer_error2, "field 'editAnswerError2'", EditText.class);
    target.editAnswerError3 = Utils.findRequiredViewAsType(source, R.id.edit_answer_error3, "field 'editAnswerError3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_submit, "method 'onClick'");
    view2131690000 = view;
    // The debouncing listener drops further clicks until the main thread has moved on, so a rapid
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseQuestionFragment target = this.target;
    // A second unbind call throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editQuestion = null;
    target.editAnswerTrue = null;
    target.editAnswerError1 = null;
    target.editAnswerError2 = null;
    target.editAnswerError3 = null;

    // Removing the listener stops the view from referencing the fragment through the click
    // callback.
    view2131690000.setOnClickListener(null);
    view2131690000 = null;
  }
}
