/*
 * Binds TrystNearbyFragment's refresh layout and list from the inflated view, and clears those
 * fields again on unbind.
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

public class TrystNearbyFragment_ViewBinding implements Unbinder {
  private TrystNearbyFragment target;

  @UiThread
  public TrystNearbyFragment_ViewBinding(TrystNearbyFragment target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts the result to the given class. The quoted field
    // name is used to describe a failed lookup.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrystNearbyFragment target = this.target;
    // unbind works once. After target is cleared, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
  }
}
