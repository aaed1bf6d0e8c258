/*
 * Binds the eight views of a MainFoodAdapter.BaseViewHolder from a row layout into its fields and
 * clears them in unbind. It does the same as LiveAdapter's binding plus item_view. item_view is
 * looked up as a plain View with no type check, so any view with that id is accepted.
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

public class MainFoodAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private MainFoodAdapter.BaseViewHolder target;

  @UiThread
  public MainFoodAdapter$BaseViewHolder_ViewBinding(MainFoodAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // The layout id name fills the field stvName.
    target.stvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'stvName'", TextView.class);
    target.tv_retail_price = Utils.findRequiredViewAsType(source, R.id.tv_retail_price, "field 'tv_retail_price'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.activity_layout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activity_layout'", GridLayout.class);
    target.item_view = Utils.findRequiredView(source, R.id.item_view, "field 'item_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFoodAdapter.BaseViewHolder target = this.target;
    // unbind works only once. target becomes null below, so a second call throws here instead of
    // touching fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.stvName = null;
    target.tv_retail_price = null;
    target.price = null;
    target.tv_distance = null;
    target.subtitle = null;
    target.activity_layout = null;
    target.item_view = null;
  }
}
