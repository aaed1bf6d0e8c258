/*
 * Assigns AloneNewnessFragment's refresh layout and VerticalListView from the inflated layout by
 * id, and unbind sets them back to null; the empty view is not bound here, since the fragment
 * looks it up itself.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalListView;
import com.braritor.widget.VerticalRefreshLayout;

public class AloneNewnessFragment_ViewBinding implements Unbinder {
  private AloneNewnessFragment target;

  @UiThread
  public AloneNewnessFragment_ViewBinding(AloneNewnessFragment target, View source) {
    this.target = target;

    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    // The layout must hold a VerticalListView under this id, or binding throws naming the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", VerticalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AloneNewnessFragment target = this.target;
    // Nulling target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
  }
}
