/*
 * Butter Knife binding for MyCollectionAdapter.ViewHolder. The constructor finds five views in the
 * given source by id and assigns them to the holder's fields, and unbind clears those fields and
 * drops the held target.
 */
package com.braritor.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MyCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCollectionAdapter.ViewHolder target;

  @UiThread
  public MyCollectionAdapter$ViewHolder_ViewBinding(MyCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class makes Utils
    // throw, with the quoted field name in the message.
    target.lvJpxl = Utils.findRequiredViewAsType(source, R.id.lv_jpxl, "field 'lvJpxl'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retailPrice, "field 'tvRetailPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvJpxl = null;
    target.tvName = null;
    target.ivPhoto = null;
    target.tvRetailPrice = null;
    target.tvPrice = null;
  }
}
