/*
 * Binds the three password fields of UpdatePayPwdFragment by id and routes clicks on the commit
 * button to its onClick method. unbind clears those fields and detaches that listener.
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

public class UpdatePayPwdFragment_ViewBinding implements Unbinder {
  private UpdatePayPwdFragment target;

  /**
   * Kept only so unbind can detach the commit listener.
   */
  private View commitView;

  @UiThread
  public UpdatePayPwdFragment_ViewBinding(final UpdatePayPwdFragment target, View source) {
    this.target = target;

    View view;
    target.pwdOld = Utils.findRequiredViewAsType(source, R.id.pwd_old, "field 'pwdOld'", EditText.class);
    target.pwdNew = Utils.findRequiredViewAsType(source, R.id.pwd_new, "field 'pwdNew'", EditText.class);
    target.pwdConfirmNew = Utils.findRequiredViewAsType(source, R.id.pwd_confirm_new, "field 'pwdConfirmNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the fragment's no-argument onClick, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePayPwdFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdOld = null;
    target.pwdNew = null;
    target.pwdConfirmNew = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
