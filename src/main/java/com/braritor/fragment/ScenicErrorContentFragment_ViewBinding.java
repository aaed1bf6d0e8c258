/*
 * Looks up the four views of ScenicErrorContentFragment by id and stores them in its fields.
 * unbind clears them once and throws on a second call, and no click listeners are attached.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ScenicErrorContentFragment_ViewBinding implements Unbinder {
  private ScenicErrorContentFragment target;

  @UiThread
  public ScenicErrorContentFragment_ViewBinding(ScenicErrorContentFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type.
    target.editNewProblem = Utils.findRequiredViewAsType(source, R.id.edit_new_problem, "field 'editNewProblem'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicErrorContentFragment target = this.target;
    // target is cleared before the fields, so a repeated call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNewProblem = null;
    target.etName = null;
    target.etPhoneNumber = null;
    target.tvContentTitle = null;
  }
}
