/*
 * Fills MyKeyActivity's refresh layout, list and empty-image fields from a layout, and clears them
 * in unbind. The one-argument constructor searches the activity's decor view. No click listeners
 * are attached, so unbind only sets the fields to null.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalRefreshLayout;

public class MyKeyActivity_ViewBinding implements Unbinder {
  private MyKeyActivity target;

  @UiThread
  public MyKeyActivity_ViewBinding(MyKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyKeyActivity_ViewBinding(MyKeyActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or not of the
    // expected type.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyKeyActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
    target.emptyView = null;
  }
}
