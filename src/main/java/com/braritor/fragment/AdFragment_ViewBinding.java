/*
 * Wires AdFragment to its layout: it fills the progress bar, title and WebView fields and routes
 * the back, close and refresh buttons to the fragment's click methods. The constructor looks up
 * each view as a required view, so a missing or wrongly typed id fails at bind time rather than
 * later. unbind reverses each step and then clears the target. The click listeners are
 * DebouncingOnClickListener instances, which drop a click that arrives too soon after the previous
 * one.
 */
package com.braritor.fragment;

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

public class AdFragment_ViewBinding<T extends AdFragment> implements Unbinder {
  /**
   * Read by the click listeners and set to null by unbind, after which a second unbind throws.
   */
  protected T target;

  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  private View imgbtnBackView;

  private View imgbtnCloseView;

  private View imgbtnRefreshView;

  @UiThread
  public AdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is absent or of another
    // type.
    target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webView_progressBar, "field 'webViewProgressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webVi = Utils.findRequiredViewAsType(source, R.id.webVi, "field 'webVi'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'clickImgBtnBack'");
    imgbtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBtnBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_close, "method 'clickImgBtnClose'");
    imgbtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBtnClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_refresh, "method 'clickImgBtnRefesh'");
    imgbtnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBtnRefesh(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webViewProgressBar = null;
    target.tvTitle = null;
    target.webVi = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener classes.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    imgbtnCloseView.setOnClickListener(null);
    imgbtnCloseView = null;
    imgbtnRefreshView.setOnClickListener(null);
    imgbtnRefreshView = null;

    this.target = null;
  }
}
