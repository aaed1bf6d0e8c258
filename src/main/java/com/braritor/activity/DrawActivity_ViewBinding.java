/*
 * Connects a DrawActivity to the views under a given root. The constructor stores four views in
 * the activity's fields and gives the back, close and refresh buttons debounced listeners that
 * call the activity's matching methods. unbind undoes both steps and works only once, because it
 * clears the target it checks.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class DrawActivity_ViewBinding<T extends DrawActivity> implements Unbinder {
  /**
   * Held so unbind can clear the bound fields; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Button views are kept only so unbind can detach the listeners set on them.
   */
  private View backButton;

  private View closeButton;

  private View refreshButton;

  @UiThread
  public DrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent from source or the view has another type, and the
    // quoted text names the field in that error.
    target.pay_webView = Utils.findRequiredViewAsType(source, R.id.webVi, "field 'pay_webView'", WebView.class);
    target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webView_progressBar, "field 'webViewProgressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBtnShare = Utils.findRequiredViewAsType(source, R.id.imgBtn_share, "field 'imgBtnShare'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'clickImgBtnBack'");
    backButton = view;
    // Debounced, so quick repeat taps are dropped before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBtnBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_close, "method 'clickImgBtnClose'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBtnClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_refresh, "method 'clickImgBtnRefesh'");
    refreshButton = view;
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
    // Checked first so a second call fails with this message rather than on the already nulled
    // button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pay_webView = null;
    target.webViewProgressBar = null;
    target.tvTitle = null;
    target.imgBtnShare = null;

    backButton.setOnClickListener(null);
    backButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    refreshButton.setOnClickListener(null);
    refreshButton = null;

    this.target = null;
  }
}
