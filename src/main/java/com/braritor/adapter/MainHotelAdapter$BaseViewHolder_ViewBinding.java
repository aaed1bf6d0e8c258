/*
 * Connects the hotel list row's holder to its views. The constructor looks up each id in the row
 * view, casts it to the field's type and stores it on the holder, and unbind later clears those
 * fields. One binding serves one holder, and it can be unbound only once.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MainHotelAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private MainHotelAdapter.BaseViewHolder holder;

  @UiThread
  public MainHotelAdapter$BaseViewHolder_ViewBinding(MainHotelAdapter.BaseViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws, naming the field, if the id is missing from the row or the view has
    // another type, so the row layout must contain all eight ids.
    holder.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    holder.stvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'stvName'", TextView.class);
    holder.tv_retail_price = Utils.findRequiredViewAsType(source, R.id.tv_retail_price, "field 'tv_retail_price'", TextView.class);
    holder.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    holder.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    holder.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    holder.activity_layout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activity_layout'", GridLayout.class);
    // item_view is stored as a plain View, so no cast is done.
    holder.item_view = Utils.findRequiredView(source, R.id.item_view, "field 'item_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHotelAdapter.BaseViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a second unbind call fails the
    // null check and throws.
    this.holder = null;

    holder.ivPic = null;
    holder.stvName = null;
    holder.tv_retail_price = null;
    holder.price = null;
    holder.tv_distance = null;
    holder.subtitle = null;
    holder.activity_layout = null;
    holder.item_view = null;
  }
}
