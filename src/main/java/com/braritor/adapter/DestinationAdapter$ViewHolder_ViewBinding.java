/*
 * Binds the three six-element view arrays of DestinationAdapter.ViewHolder, the image, label and
 * frame for each city slot, and clears them on unbind. Array positions follow the id numbering, so
 * slot i of ivCity, tvCity and lvCity comes from the same city item in the layout;
 * getRecommendView relies on that shared index.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class DestinationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DestinationAdapter.ViewHolder target;

  @UiThread
  public DestinationAdapter$ViewHolder_ViewBinding(DestinationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Utils.arrayOf keeps argument order, so ivCity[0] is iv_city1 through ivCity[5] is iv_city6;
    // all six ids are required, so a layout with fewer slots fails when this binding is
    // constructed.
    target.ivCity = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.iv_city1, "field 'ivCity'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_city2, "field 'ivCity'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_city3, "field 'ivCity'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_city4, "field 'ivCity'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_city5, "field 'ivCity'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_city6, "field 'ivCity'", ImageView.class));
    target.tvCity = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tv_city1, "field 'tvCity'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_city2, "field 'tvCity'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_city3, "field 'tvCity'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_city4, "field 'tvCity'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_city5, "field 'tvCity'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_city6, "field 'tvCity'", TextView.class));
    target.lvCity = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.lv_city1, "field 'lvCity'", FrameLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.lv_city2, "field 'lvCity'", FrameLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.lv_city3, "field 'lvCity'", FrameLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.lv_city4, "field 'lvCity'", FrameLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.lv_city5, "field 'lvCity'", FrameLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.lv_city6, "field 'lvCity'", FrameLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before nulling the arrays means a repeated unbind throws
    // IllegalStateException; the arrays are dropped whole, not element by element.
    DestinationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCity = null;
    target.tvCity = null;
    target.lvCity = null;
  }
}
