/*
 * ButterKnife binding for AboriginalCityAdapter.ViewHolder. The constructor copies three views,
 * found by id in the row, into the holder's fields, and unbind clears them again.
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

public class AboriginalCityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AboriginalCityAdapter.ViewHolder target;

  @UiThread
  public AboriginalCityAdapter$ViewHolder_ViewBinding(AboriginalCityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the layout lacks the id or
    // the view has another type.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_locationName, "field 'tvLocationName'", TextView.class);
    target.tvAboriginalNum = Utils.findRequiredViewAsType(source, R.id.tv_aboriginal_num, "field 'tvAboriginalNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboriginalCityAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvLocationName = null;
    target.tvAboriginalNum = null;
  }
}
