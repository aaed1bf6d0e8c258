/*
 * Binds tvLocation, tvCount and ivArrows of an expandable group row into GroupViewHolder. Each
 * lookup throws if the id is absent from the row or has another type. unbind clears its own target
 * before nulling the fields, so a second unbind throws IllegalStateException.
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

public class MyFootprintDetailAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private MyFootprintDetailAdapter.GroupViewHolder target;

  @UiThread
  public MyFootprintDetailAdapter$GroupViewHolder_ViewBinding(MyFootprintDetailAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivArrows = Utils.findRequiredViewAsType(source, R.id.iv_arrows, "field 'ivArrows'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootprintDetailAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any repeated call fails the null check above.
    this.target = null;

    target.tvLocation = null;
    target.tvCount = null;
    target.ivArrows = null;
  }
}
