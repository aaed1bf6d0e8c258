/*
 * Binds TrystRankListFragment's list, refresh layout and empty-view frame from the inflated view,
 * and clears all three on unbind.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalRefreshLayout;

public class TrystRankListFragment_ViewBinding implements Unbinder {
  private TrystRankListFragment target;

  @UiThread
  public TrystRankListFragment_ViewBinding(TrystRankListFragment target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts the result to the given class. The quoted field
    // name is used to describe a failed lookup. The empty view is bound here as well as being
    // looked up in the fragment.
    target.dataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'dataList'", ListView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", VerticalRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrystRankListFragment target = this.target;
    // After the first unbind the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view field is set back to null, so the fragment no longer points at the released
    // view.
    target.dataList = null;
    target.pullToRefresh = null;
    target.emptyView = null;
  }
}
