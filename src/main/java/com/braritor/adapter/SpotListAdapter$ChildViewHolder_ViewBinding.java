/*
 * Binds the child row holder of the spot list: the constructor finds the child name TextView in
 * the row, and unbind clears it and the target, failing if called a second time.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class SpotListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private SpotListAdapter.ChildViewHolder target;

  @UiThread
  public SpotListAdapter$ChildViewHolder_ViewBinding(SpotListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Fails with the quoted field name if the row lacks this id.
    target.childName = Utils.findRequiredViewAsType(source, R.id.child_name, "field 'childName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotListAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childName = null;
  }
}
