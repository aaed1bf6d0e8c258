/*
 * Fills the eight view fields of a ticket row holder from an inflated row, and clears them again
 * on unbind. The constructor looks up each view by id and checks its type. Unbind drops the holder
 * reference before nulling the fields, so the pair works once per binding.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MainTicketAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MainTicketAdapter.ItemViewHolder target;

  @UiThread
  public MainTicketAdapter$ItemViewHolder_ViewBinding(MainTicketAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not the stated class, so a
    // layout missing any of these views fails when the holder is created rather than when it is
    // bound.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.stvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'stvName'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.activity_layout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activity_layout'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.retailprice = Utils.findRequiredViewAsType(source, R.id.retailprice, "field 'retailprice'", TextView.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTicketAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind fail the check above.
    this.target = null;

    target.ivPic = null;
    target.stvName = null;
    target.tv_distance = null;
    target.activity_layout = null;
    target.price = null;
    target.retailprice = null;
    target.tags = null;
    target.star = null;
  }
}
