/*
 * Binds a ForgetPwdVerifyFragment to its layout. The phone number text and the code input become
 * fields. The send and commit views both forward debounced clicks to the single onClick, which
 * tells them apart by view id. The two click views are kept so unbind can remove their listeners,
 * and unbind throws if it runs a second time.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ForgetPwdVerifyFragment_ViewBinding implements Unbinder {
  private ForgetPwdVerifyFragment target;

  private View sendVerificationCodeView;

  private View commitView;

  @UiThread
  public ForgetPwdVerifyFragment_ViewBinding(final ForgetPwdVerifyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description if the id is missing or, for the typed form,
    // if the view is of the wrong class.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_verification_code, "method 'onClick'");
    sendVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view reuses the local variable, so it is saved in commitView before the variable is
    // reassigned.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdVerifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.verificationCode = null;

    // Detaching the listeners drops the anonymous classes' reference to the fragment they
    // captured.
    sendVerificationCodeView.setOnClickListener(null);
    sendVerificationCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
