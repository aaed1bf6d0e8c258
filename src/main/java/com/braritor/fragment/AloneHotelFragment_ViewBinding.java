/*
 * Assigns AloneHotelFragment's refresh layout, list and empty view from the inflated layout by id,
 * and unbind sets those fields back to null.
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

public class AloneHotelFragment_ViewBinding implements Unbinder {
  private AloneHotelFragment target;

  @UiThread
  public AloneHotelFragment_ViewBinding(AloneHotelFragment target, View source) {
    this.target = target;

    // A required lookup: a missing view, or one of another class, fails at bind time with the
    // quoted field name.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AloneHotelFragment target = this.target;
    // Because target is nulled first, calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
    target.emptyView = null;
  }
}
