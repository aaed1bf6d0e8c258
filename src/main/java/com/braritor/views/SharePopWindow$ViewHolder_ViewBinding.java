/*
 * Binds the share popup's ViewHolder to its layout by attaching debounced click listeners to seven
 * views, each calling one named handler method on the holder. No holder fields are filled; only
 * listeners are set, so the seven private fields are the sole record of what to detach. unbind
 * removes those listeners and nulls target, and a second call throws IllegalStateException.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class SharePopWindow$ViewHolder_ViewBinding<T extends SharePopWindow.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * One field per clicked view; unbind needs these to clear the listeners because the holder
   * itself keeps no references to the views.
   */
  private View viewTvPyq;

  private View viewTvSina;

  private View viewTvWeixi;

  private View viewTvQqzone;

  private View viewTvQq;

  private View viewDimiss;

  private View viewTvCancel;

  @UiThread
  public SharePopWindow$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description mentions only the method, since this view is not assigned to any holder
    // field; it appears in the exception if R.id.tv_pyq is missing.
    view = Utils.findRequiredView(source, R.id.tv_pyq, "method 'clickTvPyq'");
    viewTvPyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvPyq(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sina, "method 'clickTvSina'");
    viewTvSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvSina(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixi, "method 'clickTvWeiXi'");
    viewTvWeixi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvWeiXi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qqzone, "method 'clickTvQQzone'");
    viewTvQqzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvQQzone(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'clickTvQQ'");
    viewTvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvQQ(v);
      }
    });
    // view_dimiss and tv_cancel are bound to different handlers here, even though both handlers
    // close the popup.
    view = Utils.findRequiredView(source, R.id.view_dimiss, "method 'clickViewDimiss'");
    viewDimiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickViewDimiss(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickTvCancel'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvCancel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once; the exception stops listeners from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewTvPyq.setOnClickListener(null);
    viewTvPyq = null;
    viewTvSina.setOnClickListener(null);
    viewTvSina = null;
    viewTvWeixi.setOnClickListener(null);
    viewTvWeixi = null;
    viewTvQqzone.setOnClickListener(null);
    viewTvQqzone = null;
    viewTvQq.setOnClickListener(null);
    viewTvQq = null;
    viewDimiss.setOnClickListener(null);
    viewDimiss = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;

    // Clearing target after the listeners are removed is what lets the null check above detect a
    // repeated call.
    this.target = null;
  }
}
