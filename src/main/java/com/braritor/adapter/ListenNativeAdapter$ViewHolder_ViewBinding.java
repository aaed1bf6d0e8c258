/*
 * Fills the three view fields of a ListenNativeAdapter.ViewHolder from a row layout and clears
 * them again in unbind. Each lookup requires its view to exist in the source layout with the
 * expected type.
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

public class ListenNativeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListenNativeAdapter.ViewHolder target;

  @UiThread
  public ListenNativeAdapter$ViewHolder_ViewBinding(ListenNativeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenNativeAdapter.ViewHolder target = this.target;
    // unbind may run only once, because target is nulled right after this check and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.name = null;
    target.subtitle = null;
  }
}
