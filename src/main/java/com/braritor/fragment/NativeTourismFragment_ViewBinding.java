/*
 * Binds NativeTourismFragment's list, refresh layout and empty view from its inflated layout, and
 * clears them again on unbind.
 */
package com.braritor.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalListView;
import com.braritor.widget.VerticalRefreshLayout;

public final class NativeTourismFragment_ViewBinding implements Unbinder {
  private NativeTourismFragment target;

  @UiThread
  public NativeTourismFragment_ViewBinding(NativeTourismFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class.
    target.dataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'dataList'", VerticalListView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", VerticalRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NativeTourismFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind trips the check above.
    this.target = null;

    target.dataList = null;
    target.pullToRefresh = null;
    target.emptyView = null;
  }
}
