/*
 * Wires the settings screen's views to a SettingsFragment. The constructor looks each view up by
 * id in the inflated source, stores the views the fragment reads in its fields, and attaches click
 * listeners that forward to the fragment's handlers. Every view that gets a listener is also kept
 * in a private field here, so that unbind can later detach the listener and drop the reference.
 * The constructor runs once on the UI thread after inflation, and unbind must be called once when
 * the fragment's view goes away; a second unbind throws.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.MySlipSwitch;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a repeated call.
   */
  private SettingsFragment target;

  /**
   * Each of these View fields keeps a clicked view only so unbind can remove its listener; none is
   * read anywhere else in this class.
   */
  private View logoutView;

  private View pushView;

  private View commontView;

  private View serverView;

  private View accountAndSecurityView;

  private View clearImCacheView;

  private View aboutUsView;

  private View clearCacheView;

  private View checkVersionView;

  private View feedbackView;

  private View downloadView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from the layout or the view has another type, so a layout edit that removes or retypes one
    // of these views fails at binding time rather than later.
    target.setting_cache_size = Utils.findRequiredViewAsType(source, R.id.setting_cache_size, "field 'setting_cache_size'", TextView.class);
    target.setting_version = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'setting_version'", TextView.class);
    target.setting_ear_mode = Utils.findRequiredViewAsType(source, R.id.setting_ear_mode, "field 'setting_ear_mode'", MySlipSwitch.class);
    // setting_logout is both a plain View field and a click target, so it is stored in the
    // fragment without a cast and also kept in logoutView for unbind.
    view = Utils.findRequiredView(source, R.id.setting_logout, "field 'setting_logout' and method 'onLogoutClick'");
    target.setting_logout = view;
    logoutView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // reaches onLogoutClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogoutClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_push, "field 'setting_push' and method 'pushOnClick'");
    // The view is looked up once and then cast, so the TextView field and the listener refer to
    // the same object.
    target.setting_push = Utils.castView(view, R.id.setting_push, "field 'setting_push'", TextView.class);
    pushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pushOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_commont, "field 'setting_commont' and method 'commontOnClick'");
    target.setting_commont = Utils.castView(view, R.id.setting_commont, "field 'setting_commont'", TextView.class);
    commontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.commontOnClick(clicked);
      }
    });
    target.settingImCacheSize = Utils.findRequiredViewAsType(source, R.id.setting_im_cache_size, "field 'settingImCacheSize'", TextView.class);
    // The server row's handler takes no argument, so the clicked view is discarded here.
    view = Utils.findRequiredView(source, R.id.setting_server, "field 'settingServer' and method 'onViewClicked'");
    target.settingServer = Utils.castView(view, R.id.setting_server, "field 'settingServer'", LinearLayout.class);
    serverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // From here on the views are click targets only: the fragment gets no field for them, and this
    // class's own field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.setting_account_and_security, "method 'onAccountAndSecurityClick'");
    accountAndSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAccountAndSecurityClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_im_cache, "method 'onClearImCacheClick'");
    clearImCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearImCacheClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_cache, "method 'onClearCacheClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearCacheClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_us, "method 'onAboutUsClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAboutUsClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_check_version, "method 'onCheckVersionClick'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckVersionClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback, "method 'feedbackOnClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.feedbackOnClick(clicked);
      }
    });
    // my_homepage_download must exist in the same source layout as the settings rows; if it is
    // missing, binding of the whole screen throws.
    view = Utils.findRequiredView(source, R.id.my_homepage_download, "method 'onDownloadClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDownloadClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // Reading and then nulling target makes the method one-shot: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be collected even while
    // the fragment instance itself lives on.
    target.setting_cache_size = null;
    target.setting_version = null;
    target.setting_ear_mode = null;
    target.setting_logout = null;
    target.setting_push = null;
    target.setting_commont = null;
    target.settingImCacheSize = null;
    target.settingServer = null;

    // Each listener is an anonymous class capturing target, so clearing it removes the view's path
    // back to the fragment. These fields are non-null here because the constructor sets all eleven
    // before returning.
    logoutView.setOnClickListener(null);
    logoutView = null;
    pushView.setOnClickListener(null);
    pushView = null;
    commontView.setOnClickListener(null);
    commontView = null;
    serverView.setOnClickListener(null);
    serverView = null;
    accountAndSecurityView.setOnClickListener(null);
    accountAndSecurityView = null;
    clearImCacheView.setOnClickListener(null);
    clearImCacheView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
