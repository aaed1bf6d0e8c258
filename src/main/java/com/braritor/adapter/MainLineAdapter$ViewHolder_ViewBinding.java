/*
 * Connects the line list row's holder to its five views. The constructor finds each id in the row
 * view, casts it and stores it on the holder, and unbind clears the holder's fields and its own
 * reference.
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

public class MainLineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainLineAdapter.ViewHolder holder;

  @UiThread
  public MainLineAdapter$ViewHolder_ViewBinding(MainLineAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // A missing id or a view of another type throws, naming the field, so the row layout must hold
    // all five ids.
    holder.lvJpxl = Utils.findRequiredViewAsType(source, R.id.lv_jpxl, "field 'lvJpxl'", LinearLayout.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    holder.tvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retailPrice, "field 'tvRetailPrice'", TextView.class);
    holder.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainLineAdapter.ViewHolder holder = this.holder;
    // Because the reference is cleared first, a second unbind call throws here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.lvJpxl = null;
    holder.tvName = null;
    holder.ivPhoto = null;
    holder.tvRetailPrice = null;
    holder.tvPrice = null;
  }
}
