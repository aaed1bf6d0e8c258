/*
 * Connects LoginFragment's annotated fields and handlers to the views of its inflated layout, and
 * undoes all of it in unbind. The constructor finds each view by id, casts it and assigns it to
 * the fragment field. Clickable views get a debouncing listener that forwards to
 * LoginFragment.onClick. Both text fields get a TextWatcher that forwards each change to
 * afterTextChanged. Every view that receives a listener is also kept in a private field, so unbind
 * can detach exactly the listener it installed; unbind may run only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private LoginFragment target;

  /**
   * View references kept only so unbind can remove listeners; the three social login buttons have
   * no fragment field and are reachable only through these.
   */
  private View loginCountryView;
  private TextWatcher phoneNumberWatcher;
  private View loginPhoneNumberView;
  private TextWatcher passwordWatcher;
  private View loginPasswordView;
  private View changePasswordStatusView;
  private View loginCommitView;
  private View forgetPasswordView;
  private View loginWithWechatView;
  private View loginWithQqView;
  private View loginWithWeiboView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is missing from the layout or the view is not an ImageView; the
    // description string names the field in that error.
    target.loginAvatar = Utils.findRequiredViewAsType(source, R.id.login_avatar, "field 'loginAvatar'", ImageView.class);
    // One lookup serves both the loginCountry field and the onClick handler, as its description
    // says.
    view = Utils.findRequiredView(source, R.id.login_country, "field 'loginCountry' and method 'onClick'");
    target.loginCountry = Utils.castView(view, R.id.login_country, "field 'loginCountry'", TextView.class);
    loginCountryView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; doClick passes the clicked view
    // on, so the fragment's switch can dispatch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_number, "field 'loginPhoneNumber' and method 'afterTextChanged'");
    target.loginPhoneNumber = Utils.castView(view, R.id.login_phone_number, "field 'loginPhoneNumber'", EditText.class);
    loginPhoneNumberView = view;
    // The fragment's afterTextChanged is invoked from onTextChanged, so it runs on every edit,
    // with the CharSequence cast to Editable; castParam's strings identify the parameter if that
    // cast fails. The other two callbacks do nothing.
    phoneNumberWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneNumberWatcher);
    view = Utils.findRequiredView(source, R.id.login_password, "field 'loginPassword' and method 'afterTextChanged'");
    target.loginPassword = Utils.castView(view, R.id.login_password, "field 'loginPassword'", EditText.class);
    loginPasswordView = view;
    // A separate watcher instance, kept in its own field, so unbind can remove it from the
    // password view alone.
    passwordWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(passwordWatcher);
    view = Utils.findRequiredView(source, R.id.login_change_password_status, "field 'loginChangePasswordStatus' and method 'onClick'");
    target.loginChangePasswordStatus = Utils.castView(view, R.id.login_change_password_status, "field 'loginChangePasswordStatus'", ImageView.class);
    changePasswordStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_commit, "field 'loginCommit' and method 'onClick'");
    target.loginCommit = Utils.castView(view, R.id.login_commit, "field 'loginCommit'", TextView.class);
    loginCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onClick'");
    target.loginForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The panels are bound as fields only, with no listener; the tappable ids are the separate
    // login_with_* views below.
    target.loginWithWechatPanel = Utils.findRequiredViewAsType(source, R.id.login_with_wechat_panel, "field 'loginWithWechatPanel'", FrameLayout.class);
    target.loginWithQqPanel = Utils.findRequiredViewAsType(source, R.id.login_with_qq_panel, "field 'loginWithQqPanel'", FrameLayout.class);
    target.loginWithWeiboPanel = Utils.findRequiredViewAsType(source, R.id.login_with_weibo_panel, "field 'loginWithWeiboPanel'", FrameLayout.class);
    // Bound for onClick only; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.login_with_wechat, "method 'onClick'");
    loginWithWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_qq, "method 'onClick'");
    loginWithQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_weibo, "method 'onClick'");
    loginWithWeiboView = view;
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
    LoginFragment target = this.target;
    // Guards against a second unbind after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the guard above.
    this.target = null;

    // Nulls every view field on the fragment, so it keeps no view references after unbind.
    target.loginAvatar = null;
    target.loginCountry = null;
    target.loginPhoneNumber = null;
    target.loginPassword = null;
    target.loginChangePasswordStatus = null;
    target.loginCommit = null;
    target.loginForgetPassword = null;
    target.loginWithWechatPanel = null;
    target.loginWithQqPanel = null;
    target.loginWithWeiboPanel = null;

    // Each listener installed by the constructor is detached before its stored view is dropped;
    // the text watchers are removed by instance, which is why they were kept.
    loginCountryView.setOnClickListener(null);
    loginCountryView = null;
    ((TextView) loginPhoneNumberView).removeTextChangedListener(phoneNumberWatcher);
    phoneNumberWatcher = null;
    loginPhoneNumberView = null;
    ((TextView) loginPasswordView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    loginPasswordView = null;
    changePasswordStatusView.setOnClickListener(null);
    changePasswordStatusView = null;
    loginCommitView.setOnClickListener(null);
    loginCommitView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginWithWechatView.setOnClickListener(null);
    loginWithWechatView = null;
    loginWithQqView.setOnClickListener(null);
    loginWithQqView = null;
    loginWithWeiboView.setOnClickListener(null);
    loginWithWeiboView = null;
  }
}
