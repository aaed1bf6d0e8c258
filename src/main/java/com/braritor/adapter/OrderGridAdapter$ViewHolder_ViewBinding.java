/*
 * Connects the image and name views of an OrderGridAdapter.ViewHolder by id, throwing if either is
 * missing or has the wrong type. unbind nulls both fields and the target, so a second call throws.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class OrderGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderGridAdapter.ViewHolder target;

  @UiThread
  public OrderGridAdapter$ViewHolder_ViewBinding(OrderGridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.liveImage = Utils.findRequiredViewAsType(source, R.id.live_image, "field 'liveImage'", ImageView.class);
    target.hotelName = Utils.findRequiredViewAsType(source, R.id.hotel_name, "field 'hotelName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveImage = null;
    target.hotelName = null;
  }
}
