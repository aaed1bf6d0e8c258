/*
 * Binds a TicketAdapter.BaseViewHolder to the four views of one ticket row. The constructor fills
 * the holder's fields by id from the row view, and unbind clears them again. A second unbind
 * throws, because the target is nulled on the first call.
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

public class TicketAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private TicketAdapter.BaseViewHolder target;

  @UiThread
  public TicketAdapter$BaseViewHolder_ViewBinding(TicketAdapter.BaseViewHolder target, View source
      ) {
    this.target = target;

    // Each lookup throws with the quoted field name if the row layout has no view with that id or
    // it is not of the requested type.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.tvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retailPrice, "field 'tvRetailPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketAdapter.BaseViewHolder target = this.target;
    // The target is saved in a local and then nulled, which marks the binding as spent before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvName = null;
    target.tvTags = null;
    target.tvRetailPrice = null;
  }
}
