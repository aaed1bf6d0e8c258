/*
 * Connects AddScenicSpotsFourFragment to its layout. The constructor finds four required views by
 * id in the given root and stores them in the fragment's fields, and unbind releases them again.
 * unbind is meant to follow the constructor exactly once.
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

public class AddScenicSpotsFourFragment_ViewBinding implements Unbinder {
  private AddScenicSpotsFourFragment target;

  @UiThread
  public AddScenicSpotsFourFragment_ViewBinding(AddScenicSpotsFourFragment target, View source) {
    this.target = target;

    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.editNewProblem = Utils.findRequiredViewAsType(source, R.id.edit_new_problem, "field 'editNewProblem'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddScenicSpotsFourFragment target = this.target;
    // Because target is cleared before the fields are nulled, a repeated unbind finds null here
    // and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentTitle = null;
    target.editNewProblem = null;
    target.etName = null;
    target.etPhoneNumber = null;
  }
}
