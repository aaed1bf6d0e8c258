/*
 * Finds MainGoodFragment's three views by id in the inflated layout and clears them again on
 * unbind. The constructor fails if a required view is missing or has the wrong type, and unbind
 * throws if it is called a second time.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalRefreshLayout;

public class MainGoodFragment_ViewBinding implements Unbinder {
  private MainGoodFragment target;

  @UiThread
  public MainGoodFragment_ViewBinding(MainGoodFragment target, View source) {
    this.target = target;

    // Each lookup uses the same layout id as the @BindView annotation on the field it fills.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainGoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.mPtrFrame = null;
    target.listView = null;
  }
}
