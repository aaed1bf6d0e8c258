/*
 * Binds the six views of a DestinationAdapter.PlayViewHolder from an inflated row and releases
 * them again. The constructor looks up each id in source and assigns the view to the holder's
 * field, failing on a missing or wrongly typed view; unbind reverses this once.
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

public class DestinationAdapter$PlayViewHolder_ViewBinding implements Unbinder {
  private DestinationAdapter.PlayViewHolder target;

  @UiThread
  public DestinationAdapter$PlayViewHolder_ViewBinding(DestinationAdapter.PlayViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a description string that ButterKnife's Utils puts into the exception
    // message when the id is absent from source.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retail_price, "field 'tvRetailPrice'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind call throw
    // instead of clearing again.
    DestinationAdapter.PlayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.price = null;
    target.tvRetailPrice = null;
    target.tvDistance = null;
    target.name = null;
    target.subtitle = null;
  }
}
