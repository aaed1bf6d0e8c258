/*
 * Binds the tv_location, tv_content and iv_pic views of a footprint grid cell into
 * LocalItemViewHolder through ButterKnife's required lookups. Those lookups throw when an id is
 * missing or is of the wrong type. unbind releases the holder and nulls the three fields, and
 * calling it a second time throws IllegalStateException.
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

public class MyFootprintDetailAdapter$LocalItemViewHolder_ViewBinding implements Unbinder {
  private MyFootprintDetailAdapter.LocalItemViewHolder target;

  @UiThread
  public MyFootprintDetailAdapter$LocalItemViewHolder_ViewBinding(MyFootprintDetailAdapter.LocalItemViewHolder target,
      View source) {
    this.target = target;

    // The group row also uses the tv_location id, but this lookup searches only within source, the
    // cell view.
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootprintDetailAdapter.LocalItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_location = null;
    target.tv_content = null;
    target.iv_pic = null;
  }
}
