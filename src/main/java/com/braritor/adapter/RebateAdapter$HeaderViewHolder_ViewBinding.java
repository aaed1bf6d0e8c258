/*
 * Stores the header holder's date TextView, found by id rebate_date in the row view, and nulls it
 * again on unbind.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class RebateAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private RebateAdapter.HeaderViewHolder target;

  @UiThread
  public RebateAdapter$HeaderViewHolder_ViewBinding(RebateAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.rebateDate = Utils.findRequiredViewAsType(source, R.id.rebate_date, "field 'rebateDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rebateDate = null;
  }
}
