/*
 * Looks up the seven views of a LiveAdapter.BaseViewHolder in a row layout and stores them in its
 * fields; unbind nulls them again. Each lookup is required and typed, so a layout that lacks one
 * of these ids, or holds it as another view type, fails here in the constructor rather than later
 * in loadData.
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

public class LiveAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private LiveAdapter.BaseViewHolder target;

  @UiThread
  public LiveAdapter$BaseViewHolder_ViewBinding(LiveAdapter.BaseViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // The layout id name fills the field stvName.
    target.stvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'stvName'", TextView.class);
    target.tv_retail_price = Utils.findRequiredViewAsType(source, R.id.tv_retail_price, "field 'tv_retail_price'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.activity_layout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activity_layout'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAdapter.BaseViewHolder target = this.target;
    // Guards against a second unbind, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.stvName = null;
    target.tv_retail_price = null;
    target.price = null;
    target.tv_distance = null;
    target.subtitle = null;
    target.activity_layout = null;
  }
}
