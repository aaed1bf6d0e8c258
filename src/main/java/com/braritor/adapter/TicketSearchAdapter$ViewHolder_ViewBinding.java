/*
 * Binds a TicketSearchAdapter.ViewHolder to the two text views of one search result row. The
 * constructor sets both fields from the row view by id, and unbind nulls them and marks the
 * binding spent, so a second unbind throws.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class TicketSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TicketSearchAdapter.ViewHolder target;

  @UiThread
  public TicketSearchAdapter$ViewHolder_ViewBinding(TicketSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws with the quoted field name if the row has no view with this id or it is not a
    // TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvNameParent = Utils.findRequiredViewAsType(source, R.id.name_parent, "field 'tvNameParent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketSearchAdapter.ViewHolder target = this.target;
    // Guards against double unbinding: the first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNameParent = null;
  }
}
