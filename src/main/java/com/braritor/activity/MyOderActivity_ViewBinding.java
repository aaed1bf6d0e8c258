/*
 * Connects MyOderActivity's web view, progress bar and title fields to views found by id in the
 * source view. It wires three buttons, back, close and refresh, to the activity's click methods
 * through debouncing listeners. The buttons have no fields of their own; they are kept here only
 * so unbind can detach their listeners. Unbind nulls the fields, removes the listeners and drops
 * the target, and a repeat call throws.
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

public class MyOderActivity_ViewBinding<T extends MyOderActivity> implements Unbinder {
  protected T target;

  private View viewImgbtnBack;

  private View viewImgbtnClose;

  private View viewImgbtnRefresh;

  @UiThread
  public MyOderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The pay_webView field is bound to the view with id webVi.
    target.pay_webView = Utils.findRequiredViewAsType(source, R.id.webVi, "field 'pay_webView'", WebView.class);
    target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webView_progressBar, "field 'webViewProgressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The button is looked up only to hang a click handler on it, so its description names a
    // method but no field.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'clickImgBtnBack'");
    viewImgbtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBtnBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_close, "method 'clickImgBtnClose'");
    viewImgbtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBtnClose(p0);
      }
    });
    // The refresh button forwards to clickImgBtnRefesh, under that exact name.
    view = Utils.findRequiredView(source, R.id.imgbtn_refresh, "method 'clickImgBtnRefesh'");
    viewImgbtnRefresh = view;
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
    // A second unbind fails fast because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pay_webView = null;
    target.webViewProgressBar = null;
    target.tvTitle = null;

    // Because the buttons have no target fields, detaching their listeners here is the only
    // cleanup they need.
    viewImgbtnBack.setOnClickListener(null);
    viewImgbtnBack = null;
    viewImgbtnClose.setOnClickListener(null);
    viewImgbtnClose = null;
    viewImgbtnRefresh.setOnClickListener(null);
    viewImgbtnRefresh = null;

    this.target = null;
  }
}
