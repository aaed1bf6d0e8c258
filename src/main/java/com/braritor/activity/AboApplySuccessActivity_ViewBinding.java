/*
 * Connects AboApplySuccessActivity to its layout. It looks up three views into the activity's
 * fields and points clicks on two of them at the activity's single onClick handler, which tells
 * them apart by view id. unbind clears those fields, removes both listeners, and throws if called
 * a second time.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

/**
 * Keeps the two clickable views so unbind can detach their listeners.
 */
public class AboApplySuccessActivity_ViewBinding implements Unbinder {
  private AboApplySuccessActivity target;

  private View viewBtnVerifyCar;

  private View viewTvBack;

  @UiThread
  public AboApplySuccessActivity_ViewBinding(AboApplySuccessActivity target) {
    // Uses the window decor view, so the content view has to be in place first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboApplySuccessActivity_ViewBinding(final AboApplySuccessActivity target, View source) {
    this.target = target;

    View view;
    // The row is only looked up, with no listener; the activity toggles its visibility.
    target.llVerifyCar = Utils.findRequiredViewAsType(source, R.id.ll_verify_car, "field 'llVerifyCar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_verify_car, "field 'btnVerifyCar' and method 'onClick'");
    target.btnVerifyCar = Utils.castView(view, R.id.btn_verify_car, "field 'btnVerifyCar'", TextView.class);
    viewBtnVerifyCar = view;
    // Both listeners call the same onClick, so adding a button here also needs a new case in the
    // activity's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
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
    AboApplySuccessActivity target = this.target;
    // The null target marks an earlier unbind and makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llVerifyCar = null;
    target.btnVerifyCar = null;
    target.tvBack = null;

    // Removing the listeners drops their captured reference to the activity.
    viewBtnVerifyCar.setOnClickListener(null);
    viewBtnVerifyCar = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
