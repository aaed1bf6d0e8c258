/*
 * Connects a RegisterStepSecondFragment to the views of its inflated layout. The constructor looks
 * up each view by id, stores the typed ones in the fragment's fields, and attaches debounced click
 * listeners that call the fragment's handler methods. It also keeps its own references to the
 * three clicked views so that unbind can detach their listeners. Unbind may run once; after it,
 * the fragment's bound fields are null.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.SmsButton;

public class RegisterStepSecondFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and unbind checks it to detect a second call.
   */
  private RegisterStepSecondFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View requestSmsCodeView;

  private View commitView;

  private View pwdStatusView;

  @UiThread
  public RegisterStepSecondFragment_ViewBinding(final RegisterStepSecondFragment target,
      View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    // This one view backs both the btnGetSms field and the clickRequestSmsCode handler, so it is
    // looked up once untyped and then cast to SmsButton.
    view = Utils.findRequiredView(source, R.id.btn_request_sms_code, "field 'btnGetSms' and method 'clickRequestSmsCode'");
    target.btnGetSms = Utils.castView(view, R.id.btn_request_sms_code, "field 'btnGetSms'", SmsButton.class);
    requestSmsCodeView = view;
    // DebouncingOnClickListener forwards a click to doClick only when it is not too close to the
    // previous one, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRequestSmsCode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'clickCommit'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCommit(v);
      }
    });
    // The password-status view has no field on the fragment, only a click handler, so it is kept
    // only in this class for unbind.
    view = Utils.findRequiredView(source, R.id.pwd_status, "method 'onClick'");
    pwdStatusView = view;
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
    RegisterStepSecondFragment target = this.target;
    // The first call nulled target, so a second call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etSmsCode = null;
    target.tvPhoneNumber = null;
    target.btnGetSms = null;
    target.btnCommit = null;

    // Each anonymous listener captures the fragment through the final target parameter, so
    // removing it stops the view from holding on to the fragment.
    requestSmsCodeView.setOnClickListener(null);
    requestSmsCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    pwdStatusView.setOnClickListener(null);
    pwdStatusView = null;
  }
}
