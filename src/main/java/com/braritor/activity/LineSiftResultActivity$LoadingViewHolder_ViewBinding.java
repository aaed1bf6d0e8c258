/*
 * Binds a LineSiftResultActivity.LoadingViewHolder to a root view supplied by the caller. The
 * label becomes refresh_tips with a debounced click that calls clickPullToRefresh, and the
 * progress bar becomes refresh_progress. unbind clears both fields and the listener, and throws if
 * it is called twice.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class LineSiftResultActivity$LoadingViewHolder_ViewBinding implements Unbinder {
  private LineSiftResultActivity.LoadingViewHolder target;

  private View refreshTipsView;

  @UiThread
  public LineSiftResultActivity$LoadingViewHolder_ViewBinding(final LineSiftResultActivity.LoadingViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pull_to_refresh_tips, "field 'refresh_tips' and method 'clickPullToRefresh'");
    target.refresh_tips = Utils.castView(view, R.id.pull_to_refresh_tips, "field 'refresh_tips'", TextView.class);
    refreshTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPullToRefresh(p0);
      }
    });
    // The progress bar has no listener, so it needs no field in this object; the lookup and type
    // check happen in one call.
    target.refresh_progress = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_progress, "field 'refresh_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineSiftResultActivity.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_tips = null;
    target.refresh_progress = null;

    refreshTipsView.setOnClickListener(null);
    refreshTipsView = null;
  }
}
