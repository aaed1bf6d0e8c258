/*
 * Links the three views from the layout into AirPlaneActivity's fields and wires the back, close
 * and refresh buttons to its click methods. It keeps the button views so unbind can detach their
 * listeners and clear every reference it set.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class AirPlaneActivity_ViewBinding<T extends AirPlaneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back button's listener; the next two fields do the same for
   * close and refresh.
   */
  private View view2131690035;

  private View view2131690246;

  private View view2131690247;

  @UiThread
  public AirPlaneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout mismatch fails at bind time rather than later.
    target.webVi = Utils.findRequiredViewAsType(source, R.id.webVi, "field 'webVi'", WebView.class);
    target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webView_progressBar, "field 'webViewProgressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'clickImgBtnBack'");
    view2131690035 = view;
    // The debouncing listener ignores a repeat click that comes before the first one has been
    // handled, so a double tap runs clickImgBtnBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImgBtnBack(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_close, "method 'clickImgBtnClose'");
    view2131690246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImgBtnClose(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_refresh, "method 'clickImgBtnRefesh'");
    view2131690247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImgBtnRefesh(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields and the listeners drops the links between the views and the activity.
    target.webVi = null;
    target.webViewProgressBar = null;
    target.tvTitle = null;

    view2131690035.setOnClickListener(null);
    view2131690035 = null;
    view2131690246.setOnClickListener(null);
    view2131690246 = null;
    view2131690247.setOnClickListener(null);
    view2131690247 = null;

    this.target = null;
  }
}
