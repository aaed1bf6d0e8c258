/*
 * Binds IntegralMallFragment's WebView and ProgressBar by looking them up by id in the given root
 * view and assigning them to the fragment's fields. unbind clears those fields again.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class IntegralMallFragment_ViewBinding<T extends IntegralMallFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralMallFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.pay_webView = Utils.findRequiredViewAsType(source, R.id.pay_webView, "field 'pay_webView'", WebView.class);
    target.webView_progressBar = Utils.findRequiredViewAsType(source, R.id.webView_progressBar, "field 'webView_progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pay_webView = null;
    target.webView_progressBar = null;

    this.target = null;
  }
}
