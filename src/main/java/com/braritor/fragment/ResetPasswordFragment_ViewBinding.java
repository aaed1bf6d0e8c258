/*
 * Connects a ResetPasswordFragment to its layout. Both input fields get text watchers that call
 * the fragment's afterTextChanged, and three clickable views get debounced listeners that all call
 * the same onClick. The watchers and the listened views are kept in fields so that unbind can
 * detach them. Unbind then nulls every bound field on the fragment and throws if it is called a
 * second time.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  private View passwordView;

  /**
   * Kept so unbind can remove this exact watcher instance from the field.
   */
  private TextWatcher passwordTextWatcher;

  private View validateCodeView;

  private TextWatcher validateCodeTextWatcher;

  private View sendValidateView;

  private View changePasswordStatusView;

  private View confirmView;

  @UiThread
  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reset_password, "field 'resetPassword' and method 'afterTextChanged'");
    target.resetPassword = Utils.castView(view, R.id.reset_password, "field 'resetPassword'", EditText.class);
    passwordView = view;
    // Only onTextChanged forwards; the other two callbacks are empty. So the fragment's
    // afterTextChanged actually runs during onTextChanged.
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // castParam turns the CharSequence into the Editable that the handler's parameter expects.
        target.afterTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    // The same handler is bound to the code field, so the confirm-button check runs after edits to
    // either input.
    view = Utils.findRequiredView(source, R.id.reset_validate_code, "field 'resetValidateCode' and method 'afterTextChanged'");
    target.resetValidateCode = Utils.castView(view, R.id.reset_validate_code, "field 'resetValidateCode'", EditText.class);
    validateCodeView = view;
    validateCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(validateCodeTextWatcher);
    // The send, status and confirm views all call one onClick, and the fragment tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.reset_send_validate, "field 'resetSendValidate' and method 'onClick'");
    target.resetSendValidate = Utils.castView(view, R.id.reset_send_validate, "field 'resetSendValidate'", TextView.class);
    sendValidateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A display-only view, so only the field is set and nothing is kept for unbind.
    target.resetPhoneNumber = Utils.findRequiredViewAsType(source, R.id.reset_phone_number, "field 'resetPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_change_password_status, "field 'resetChangePasswordStatus' and method 'onClick'");
    target.resetChangePasswordStatus = Utils.castView(view, R.id.reset_change_password_status, "field 'resetChangePasswordStatus'", ImageView.class);
    changePasswordStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only as well; the fragment changes its text and visibility during the countdown.
    target.resetValidateCountDown = Utils.findRequiredViewAsType(source, R.id.reset_validate_count_down, "field 'resetValidateCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_confirm, "field 'resetConfirm' and method 'onClick'");
    target.resetConfirm = Utils.castView(view, R.id.reset_confirm, "field 'resetConfirm'", TextView.class);
    confirmView = view;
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
    ResetPasswordFragment target = this.target;
    // The first call nulled target, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetPassword = null;
    target.resetValidateCode = null;
    target.resetSendValidate = null;
    target.resetPhoneNumber = null;
    target.resetChangePasswordStatus = null;
    target.resetValidateCountDown = null;
    target.resetConfirm = null;

    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    // The watcher is removed before its reference is dropped, because the cast view still needs
    // the same instance to remove it.
    passwordTextWatcher = null;
    passwordView = null;
    ((TextView) validateCodeView).removeTextChangedListener(validateCodeTextWatcher);
    validateCodeTextWatcher = null;
    validateCodeView = null;
    // Detaching the listeners releases the fragment that each anonymous listener captured.
    sendValidateView.setOnClickListener(null);
    sendValidateView = null;
    changePasswordStatusView.setOnClickListener(null);
    changePasswordStatusView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
