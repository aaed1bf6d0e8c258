/*
 * Binds the three EditText fields of CrossWordQuestionFragment from the inflated view by id and
 * clears them again on unbind. Each lookup throws if its id is missing from source or is not an
 * EditText.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class CrossWordQuestionFragment_ViewBinding implements Unbinder {
  private CrossWordQuestionFragment target;

  @UiThread
  public CrossWordQuestionFragment_ViewBinding(CrossWordQuestionFragment target, View source) {
    this.target = target;

    target.editQuestion = Utils.findRequiredViewAsType(source, R.id.edit_question, "field 'editQuestion'", EditText.class);
    target.editAnswerTrue = Utils.findRequiredViewAsType(source, R.id.edit_answer_true, "field 'editAnswerTrue'", EditText.class);
    target.editAnswerError = Utils.findRequiredViewAsType(source, R.id.edit_answer_error, "field 'editAnswerError'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrossWordQuestionFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editQuestion = null;
    target.editAnswerTrue = null;
    target.editAnswerError = null;
  }
}
