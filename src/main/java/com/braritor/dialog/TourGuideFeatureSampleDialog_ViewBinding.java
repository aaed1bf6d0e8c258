/*
 * Routes taps on iv_close to the dialog's onClick through a debouncing listener. It keeps that
 * view so unbind can detach the listener, and unbind may run only once.
 */
package com.braritor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class TourGuideFeatureSampleDialog_ViewBinding implements Unbinder {
  private TourGuideFeatureSampleDialog target;

  private View viewIvClose;

  @UiThread
  public TourGuideFeatureSampleDialog_ViewBinding(TourGuideFeatureSampleDialog target) {
    // Uses the decor view as the lookup root, so the dialog must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TourGuideFeatureSampleDialog_ViewBinding(final TourGuideFeatureSampleDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no iv_close.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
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
    // Nulls the target field directly, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener removes the view's reference to the anonymous class that captures the
    // dialog.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

  }
}
