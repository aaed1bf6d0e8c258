/*
 * Looks up the fragment's recycler view and empty image in the inflated layout and sends
 * empty-image clicks to clickEmpty through a debouncing listener. unbind clears the fields and the
 * listener.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class OfflineMapListFragment_ViewBinding implements Unbinder {
  private OfflineMapListFragment target;

  private View emptyViewSource;

  @UiThread
  public OfflineMapListFragment_ViewBinding(final OfflineMapListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the emptyView field and the clickEmpty handler, so the view is kept
    // to clear its listener in unbind.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'clickEmpty'");
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", ImageView.class);
    emptyViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEmpty(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineMapListFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;

    // Removing the click listener stops a stale click from reaching a fragment whose views were
    // cleared.
    emptyViewSource.setOnClickListener(null);
    emptyViewSource = null;
  }
}
