/*
 * Looks up AloneTicketFragment's refresh layout, list view and empty view by resource id, failing
 * at once if one is missing or of the wrong type. unbind later nulls those fields again.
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

public class AloneTicketFragment_ViewBinding implements Unbinder {
  private AloneTicketFragment target;

  @UiThread
  public AloneTicketFragment_ViewBinding(AloneTicketFragment target, View source) {
    this.target = target;

    target.mPtrFrame = Utils
        .findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'",
            VerticalRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'",
        ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AloneTicketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail the check above.
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
    target.emptyView = null;
  }
}
