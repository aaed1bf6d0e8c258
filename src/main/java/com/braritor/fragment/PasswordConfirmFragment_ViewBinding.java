/*
 * Attaches PasswordConfirmFragment to its inflated layout. The constructor finds each view by id,
 * casts it and writes it into the fragment's field; the two input fields get text watchers that
 * forward every change to the fragment's afterTextChanged, and four views get debouncing click
 * listeners that forward to its onClick. Each view that gets a listener is also kept here, with
 * its watcher, so unbind can detach exactly what was attached. unbind may run once: it clears the
 * fragment's fields, removes the watchers and click listeners and drops its own references.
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

public class PasswordConfirmFragment_ViewBinding implements Unbinder {
  private PasswordConfirmFragment target;

  private View registerPasswordView;

  /**
   * Watchers are held in fields because removeTextChangedListener needs the same instance that was
   * added.
   */
  private TextWatcher registerPasswordTextWatcher;

  private View registerValidateCodeView;

  private TextWatcher registerValidateCodeTextWatcher;

  private View registerSendValidateView;

  private View registerChangePasswordStatusView;

  private View registerValidateCountDownView;

  private View registerConfirmView;

  @UiThread
  public PasswordConfirmFragment_ViewBinding(final PasswordConfirmFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails here if the layout lacks the id, and castView fails if the view is not an
    // EditText, so a layout mismatch shows at bind time.
    view = Utils.findRequiredView(source, R.id.register_password, "field 'registerPassword' and method 'afterTextChanged'");
    target.registerPassword = Utils.castView(view, R.id.register_password, "field 'registerPassword'", EditText.class);
    registerPasswordView = view;
    registerPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The fragment's afterTextChanged runs from onTextChanged, so it sees each change as it
        // happens; the method names and indexes given to castParam only describe the mismatch if
        // the text is not an Editable.
        target.afterTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(registerPasswordTextWatcher);
    // Same wiring as the password field, so edits to either field re-check the confirm button.
    view = Utils.findRequiredView(source, R.id.register_validate_code, "field 'registerValidateCode' and method 'afterTextChanged'");
    target.registerValidateCode = Utils.castView(view, R.id.register_validate_code, "field 'registerValidateCode'", EditText.class);
    registerValidateCodeView = view;
    registerValidateCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(registerValidateCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.register_send_validate, "field 'registerSendValidate' and method 'onClick'");
    target.registerSendValidate = Utils.castView(view, R.id.register_send_validate, "field 'registerSendValidate'", TextView.class);
    registerSendValidateView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one it accepted, on top
    // of any check made in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get no listener, so they are not kept here and unbind only has to clear
    // the fragment's field.
    target.registerPhoneNumber = Utils.findRequiredViewAsType(source, R.id.register_phone_number, "field 'registerPhoneNumber'", TextView.class);
    target.registerAvatar = Utils.findRequiredViewAsType(source, R.id.register_avatar, "field 'registerAvatar'", ImageView.class);
    target.registerNickname = Utils.findRequiredViewAsType(source, R.id.register_nickname, "field 'registerNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_change_password_status, "field 'registerChangePasswordStatus' and method 'onClick'");
    target.registerChangePasswordStatus = Utils.castView(view, R.id.register_change_password_status, "field 'registerChangePasswordStatus'", ImageView.class);
    registerChangePasswordStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_validate_count_down, "field 'registerValidateCountDown' and method 'onClick'");
    target.registerValidateCountDown = Utils.castView(view, R.id.register_validate_count_down, "field 'registerValidateCountDown'", TextView.class);
    registerValidateCountDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_confirm, "field 'registerConfirm' and method 'onClick'");
    target.registerConfirm = Utils.castView(view, R.id.register_confirm, "field 'registerConfirm'", TextView.class);
    registerConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordConfirmFragment target = this.target;
    // Throws on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first so the fragment stops pointing at views of the old layout; then
    // each listener is detached so the views stop pointing back at the fragment.
    target.registerPassword = null;
    target.registerValidateCode = null;
    target.registerSendValidate = null;
    target.registerPhoneNumber = null;
    target.registerAvatar = null;
    target.registerNickname = null;
    target.registerChangePasswordStatus = null;
    target.registerValidateCountDown = null;
    target.registerConfirm = null;

    ((TextView) registerPasswordView).removeTextChangedListener(registerPasswordTextWatcher);
    // The watcher was removed with the same instance that was added, before the reference is
    // dropped.
    registerPasswordTextWatcher = null;
    registerPasswordView = null;
    ((TextView) registerValidateCodeView).removeTextChangedListener(registerValidateCodeTextWatcher);
    registerValidateCodeTextWatcher = null;
    registerValidateCodeView = null;
    // Each click listener is detached before its view reference is dropped.
    registerSendValidateView.setOnClickListener(null);
    registerSendValidateView = null;
    registerChangePasswordStatusView.setOnClickListener(null);
    registerChangePasswordStatusView = null;
    registerValidateCountDownView.setOnClickListener(null);
    registerValidateCountDownView = null;
    registerConfirmView.setOnClickListener(null);
    registerConfirmView = null;
  }
}
