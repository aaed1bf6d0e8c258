/*
 * Binds AllCountryRankFragment's list, refresh layout, no-data text and empty view from the root
 * view by id, and unbind clears them. Each lookup throws when its id is missing from the layout,
 * and lvNoData is bound as a plain View. There are no click listeners to detach, and a second
 * unbind finds target null and throws.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalListView;
import com.braritor.widget.VerticalRefreshLayout;

public class AllCountryRankFragment_ViewBinding implements Unbinder {
  private AllCountryRankFragment target;

  @UiThread
  public AllCountryRankFragment_ViewBinding(AllCountryRankFragment target, View source) {
    this.target = target;

    target.dataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'dataList'", VerticalListView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.lvNoData = Utils.findRequiredView(source, R.id.empty_view, "field 'lvNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCountryRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataList = null;
    target.mPtrFrame = null;
    target.tvNoData = null;
    target.lvNoData = null;
  }
}
