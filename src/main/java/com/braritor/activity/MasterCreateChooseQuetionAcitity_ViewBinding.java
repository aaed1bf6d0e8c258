/*
 * Links the question form's five edit fields and its submit button to the activity, and undoes the
 * link on unbind. The constructor finds each view by id under source and stores it in target. The
 * submit view gets a debounced listener that calls onClick, and that view is kept so unbind can
 * detach it. unbind nulls the fields and throws if it is called a second time.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MasterCreateChooseQuetionAcitity_ViewBinding implements Unbinder {
  private MasterCreateChooseQuetionAcitity target;

  private View submitView;

  @UiThread
  public MasterCreateChooseQuetionAcitity_ViewBinding(MasterCreateChooseQuetionAcitity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterCreateChooseQuetionAcitity_ViewBinding(final MasterCreateChooseQuetionAcitity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or not an EditText.
    target.editQuestion = Utils.findRequiredViewAsType(source, R.id.edit_question, "field 'editQuestion'", EditText.class);
    target.editAnswerTrue = Utils.findRequiredViewAsType(source, R.id.edit_answer_true, "field 'editAnswerTrue'", EditText.class);
    target.editAnswerError1 = Utils.findRequiredViewAsType(source, R.id.edit_answer_error1, "field 'editAnswerError1'", EditText.class);
    target.editAnswerError2 = Utils.findRequiredViewAsType(source, R.id.edit_answer_error2, "field 'editAnswerError2'", EditText.class);
    target.editAnswerError3 = Utils.findRequiredViewAsType(source, R.id.edit_answer_error3, "field 'editAnswerError3'", EditText.class);
    View view;
    // The submit button is not stored in any activity field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.imgbtn_submit, "method 'onClick'");
    submitView = view;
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
    MasterCreateChooseQuetionAcitity target = this.target;
    // target is cleared before the fields, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editQuestion = null;
    target.editAnswerTrue = null;
    target.editAnswerError1 = null;
    target.editAnswerError2 = null;
    target.editAnswerError3 = null;

    // Detaching the listener keeps the button from holding the activity after unbind.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
