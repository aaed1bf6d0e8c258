/*
 * Fills the four TextView fields of a GuidePackagesAdapter.ViewHolder from a source view and nulls
 * them again on unbind. This binding attaches no click listeners. A second unbind throws
 * IllegalStateException.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class GuidePackagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuidePackagesAdapter.ViewHolder holder;

  @UiThread
  public GuidePackagesAdapter$ViewHolder_ViewBinding(GuidePackagesAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each required lookup throws, with a message naming the field, if the id is missing or the
    // view is not a TextView.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    holder.tvSoldOut = Utils.findRequiredViewAsType(source, R.id.tv_sold_out, "field 'tvSoldOut'", TextView.class);
    holder.tvDollar = Utils.findRequiredViewAsType(source, R.id.tv_dollar, "field 'tvDollar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePackagesAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvName = null;
    holder.tvPrice = null;
    holder.tvSoldOut = null;
    holder.tvDollar = null;
  }
}
