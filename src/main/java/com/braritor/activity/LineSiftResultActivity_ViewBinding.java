/*
 * Binds the result screen's empty view, refresh layout and list into LineSiftResultActivity,
 * searching the decor view when given only the activity. None of these views gets a listener, so
 * unbind only nulls the three fields and throws on a second call.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalRefreshLayout;

public class LineSiftResultActivity_ViewBinding implements Unbinder {
  private LineSiftResultActivity target;

  @UiThread
  public LineSiftResultActivity_ViewBinding(LineSiftResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineSiftResultActivity_ViewBinding(LineSiftResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing, so the layout must contain all three views before
    // binding; a wrong view type also throws.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineSiftResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.mPtrFrame = null;
    target.listView = null;
  }
}
