/*
 * Finds the refresh layout, the swipe-menu list and the empty view in the inflated layout and
 * assigns them to MyCollectionFragment's bound fields. unbind later sets them to null. A missing
 * id makes the lookup fail.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.SwipeMenuListView;
import com.braritor.widget.VerticalRefreshLayout;

public class MyCollectionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. A null value means unbind has already run.
   */
  private MyCollectionFragment target;

  @UiThread
  public MyCollectionFragment_ViewBinding(MyCollectionFragment target, View source) {
    this.target = target;

    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", SwipeMenuListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionFragment target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
    target.emptyView = null;
  }
}
