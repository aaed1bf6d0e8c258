/*
 * Connects the item row holder of the sectioned line list to its eight views. The constructor
 * finds each id in the row view, casts it and stores it on the holder, and unbind clears the
 * holder's fields and its own reference. One binding serves one holder and unbinds once.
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

public class MainLineNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainLineNewAdapter.ViewHolder holder;

  @UiThread
  public MainLineNewAdapter$ViewHolder_ViewBinding(MainLineNewAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws, naming the field, when the id is absent or the view has another type, so
    // the row layout must contain every id.
    holder.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    holder.stvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'stvName'", TextView.class);
    holder.tv_retail_price = Utils.findRequiredViewAsType(source, R.id.tv_retail_price, "field 'tv_retail_price'", TextView.class);
    holder.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    holder.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    holder.activity_layout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activity_layout'", GridLayout.class);
    holder.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    // Kept as a plain View with no cast; the adapter only changes its visibility.
    holder.distance_layout = Utils.findRequiredView(source, R.id.distance_layout, "field 'distance_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainLineNewAdapter.ViewHolder holder = this.holder;
    // Because the reference is nulled first, a second unbind throws here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivPic = null;
    holder.stvName = null;
    holder.tv_retail_price = null;
    holder.price = null;
    holder.subtitle = null;
    holder.activity_layout = null;
    holder.ivTag = null;
    holder.distance_layout = null;
  }
}
