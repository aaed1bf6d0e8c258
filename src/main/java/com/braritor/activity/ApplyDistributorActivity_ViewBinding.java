/*
 * Butter Knife binding for ApplyDistributorActivity. The constructor looks up the WebView,
 * progress bar and title view into the activity's fields, then attaches debouncing click listeners
 * to the back, close and refresh buttons that call the activity's click methods. The button views
 * are kept so unbind can detach their listeners. unbind then nulls every bound field and the
 * target, and may run only once.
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

public class ApplyDistributorActivity_ViewBinding<T extends ApplyDistributorActivity> implements Unbinder {
  protected T target;

  private View imgbtnBackView;

  private View imgbtnCloseView;

  private View imgbtnRefreshView;

  @UiThread
  public ApplyDistributorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must contain all six ids.
    target.webVi = Utils.findRequiredViewAsType(source, R.id.webVi, "field 'webVi'", WebView.class);
    target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webView_progressBar, "field 'webViewProgressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'clickImgBtnBack'");
    imgbtnBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickImgBtnBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_close, "method 'clickImgBtnClose'");
    imgbtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickImgBtnClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_refresh, "method 'clickImgBtnRefesh'");
    imgbtnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickImgBtnRefesh(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webVi = null;
    target.webViewProgressBar = null;
    target.tvTitle = null;

    // Listeners are removed before the references are dropped so the buttons no longer call into
    // the activity.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    imgbtnCloseView.setOnClickListener(null);
    imgbtnCloseView = null;
    imgbtnRefreshView.setOnClickListener(null);
    imgbtnRefreshView = null;

    this.target = null;
  }
}
