/*
 * Connects the cardView_cancel view in SuccessfulApplicationFragment's layout to the fragment's
 * onClick method through a debouncing listener, and removes that listener on unbind. No field on
 * the fragment is set; this class keeps the view only so that unbind can detach the listener.
 * unbind works once and throws if called again.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class SuccessfulApplicationFragment_ViewBinding implements Unbinder {
  private SuccessfulApplicationFragment target;

  private View cancelView;

  @UiThread
  public SuccessfulApplicationFragment_ViewBinding(final SuccessfulApplicationFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cardView_cancel, "method 'onClick'");
    cancelView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
