/*
 * Binds a WebActivity's web view, progress bar and title to its fields and sends taps on the back,
 * close, refresh and share buttons to its click methods. The constructor looks up every view under
 * the source view. It stores three views on the target and keeps the four clickable ones in
 * private fields so that unbind can detach their listeners. The constructor must run first, and
 * unbind may run once, because it clears the target reference and a second call throws.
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

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  private View viewImgbtnBack;

  private View viewImgbtnClose;

  private View viewImgbtnRefresh;

  private View viewImgBtnShare;

  @UiThread
  public WebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not under source or the view has the wrong type.
    // The quoted text names the member in that error.
    target.webVi = Utils.findRequiredViewAsType(source, R.id.webVi, "field 'webVi'", WebView.class);
    target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webView_progressBar, "field 'webViewProgressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'clickImgBtnBack'");
    viewImgbtnBack = view;
    // The debouncing listener filters out rapid repeat taps, so one quick double tap does not
    // trigger two back actions.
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
    view = Utils.findRequiredView(source, R.id.imgbtn_refresh, "method 'clickImgBtnRefesh'");
    viewImgbtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBtnRefesh(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_share, "method 'clickImgBtnShare'");
    viewImgBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBtnShare(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is copied to a local so it can be null-checked once. A null means unbind already
    // ran.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webVi = null;
    target.webViewProgressBar = null;
    target.tvTitle = null;

    // Listeners are removed before the references are dropped. Each anonymous listener holds the
    // target, so a view left with its listener would keep the activity reachable.
    viewImgbtnBack.setOnClickListener(null);
    viewImgbtnBack = null;
    viewImgbtnClose.setOnClickListener(null);
    viewImgbtnClose = null;
    viewImgbtnRefresh.setOnClickListener(null);
    viewImgbtnRefresh = null;
    viewImgBtnShare.setOnClickListener(null);
    viewImgBtnShare = null;

    this.target = null;
  }
}
