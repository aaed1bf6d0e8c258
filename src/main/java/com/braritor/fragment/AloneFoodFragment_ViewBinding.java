/*
 * Binds and releases the view fields of AloneFoodFragment. The constructor looks up the refresh
 * layout, list and empty view by id in the inflated layout and assigns them to the fragment, and
 * unbind sets them back to null.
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

public class AloneFoodFragment_ViewBinding implements Unbinder {
  private AloneFoodFragment target;

  @UiThread
  public AloneFoodFragment_ViewBinding(AloneFoodFragment target, View source) {
    this.target = target;

    // Required lookups: a missing view, or one of the wrong class, fails here with the quoted
    // field name in the message.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AloneFoodFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
    target.emptyView = null;
  }
}
