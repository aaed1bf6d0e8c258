/*
 * Connects a footer holder's loading_done field to its view in an inflated row and releases it
 * again. The constructor does the lookup, and unbind clears the field; unbind works once per
 * binding.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MainTicketAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private MainTicketAdapter.FootViewHolder target;

  @UiThread
  public MainTicketAdapter$FootViewHolder_ViewBinding(MainTicketAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    target.loading_done = Utils.findRequiredView(source, R.id.loading_done, "field 'loading_done'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTicketAdapter.FootViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading_done = null;
  }
}
