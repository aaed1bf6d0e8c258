/*
 * Connects the two clickable views of the payment-settings layout to the fragment's onClick and
 * removes those connections again in unbind. The constructor finds each view, keeps a reference to
 * it and attaches a listener that forwards to the target. unbind must run at most once, because
 * the first call sets target to null and a second call throws.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class PaySettingFragment_ViewBinding implements Unbinder {
  private PaySettingFragment target;

  private View updatePwdView;

  private View forgetPwdView;

  @UiThread
  public PaySettingFragment_ViewBinding(final PaySettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks update_pwd, and the description string names this
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.update_pwd, "method 'onClick'");
    updatePwdView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a double tap does not push two fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
    forgetPwdView = view;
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
    // target doubles as the "still bound" flag, which makes a repeated unbind fail loudly instead
    // of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    updatePwdView.setOnClickListener(null);
    updatePwdView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
