/*
 * Binds AllCommentFragment's refresh layout, list and empty view from the root view by id, and
 * unbind sets those fields back to null. Each lookup throws when its id is missing from the
 * layout. With no click handlers, only the three field assignments need undoing, and a second
 * unbind throws because target is already null.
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

public class AllCommentFragment_ViewBinding implements Unbinder {
  private AllCommentFragment target;

  @UiThread
  public AllCommentFragment_ViewBinding(AllCommentFragment target, View source) {
    this.target = target;

    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
    target.emptyView = null;
  }
}
