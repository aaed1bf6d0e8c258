/*
 * Wires PhotoSampleDialog's close and upload views to its shared onClick. The dialog has no bound
 * fields, so binding only finds the two views and sets their listeners, and unbind only removes
 * them. The dialog's ButterKnife.bind call reaches the two-argument constructor, and a layout
 * without either id makes the lookup throw.
 */
package com.braritor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class PhotoSampleDialog_ViewBinding implements Unbinder {
  private PhotoSampleDialog target;

  private View closeView;
  private View uploadView;

  @UiThread
  public PhotoSampleDialog_ViewBinding(PhotoSampleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoSampleDialog_ViewBinding(final PhotoSampleDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardView_upload, "method 'onClick'");
    uploadView = view;
    // The debouncing listener drops a second click on upload that arrives before the first is
    // handled.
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
    PhotoSampleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
