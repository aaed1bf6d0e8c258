/*
 * Connects MyOfflineMapActivity's list and empty-view fields to views found by id in the source
 * view. The empty view also gets a debouncing click listener that calls clickEmpty. Unbind nulls
 * both fields, removes the listener and drops the target, and a second call throws.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MyOfflineMapActivity_ViewBinding<T extends MyOfflineMapActivity> implements Unbinder {
  protected T target;

  private View viewEmptyView;

  @UiThread
  public MyOfflineMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
    // One lookup serves as both the emptyView field and the click source, and the view is also
    // kept separately for unbind.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'clickEmpty'");
    target.emptyView = view;
    viewEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmpty(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.emptyView = null;

    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;

    this.target = null;
  }
}
