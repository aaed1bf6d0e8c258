/*
 * Connects a GoodAdapter.BaseViewHolder to a commodity list row: the constructor finds the
 * picture, name and price views under the source view and stores them on the holder, and
 * ButterKnife's required lookups fail if any of the three ids is absent. There are no click
 * handlers, so unbind only nulls the three fields, and it throws if called a second time.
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

public class GoodAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GoodAdapter.BaseViewHolder target;

  @UiThread
  public GoodAdapter$BaseViewHolder_ViewBinding(GoodAdapter.BaseViewHolder target, View source) {
    this.target = target;

    target.ivGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'ivGoodPic'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodAdapter.BaseViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodPic = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;
  }
}
