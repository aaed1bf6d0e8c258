/*
 * Fills the eight view fields of the spot list's group row holder from its inflated row, each
 * looked up by id and typed as ImageView or TextView. unbind nulls the target first and then every
 * field, so the holder releases the row and a repeated unbind throws.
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

public class SpotListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private SpotListAdapter.GroupViewHolder target;

  @UiThread
  public SpotListAdapter$GroupViewHolder_ViewBinding(SpotListAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field when the row layout lacks
    // that id, so the layout must contain all eight.
    target.groupPlayer = Utils.findRequiredViewAsType(source, R.id.group_player, "field 'groupPlayer'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.groupHot = Utils.findRequiredViewAsType(source, R.id.group_hot, "field 'groupHot'", ImageView.class);
    target.groupIndoor = Utils.findRequiredViewAsType(source, R.id.group_indoor, "field 'groupIndoor'", ImageView.class);
    target.groupTicket = Utils.findRequiredViewAsType(source, R.id.group_ticket, "field 'groupTicket'", ImageView.class);
    target.groupGoods = Utils.findRequiredViewAsType(source, R.id.group_goods, "field 'groupGoods'", ImageView.class);
    target.groupDis = Utils.findRequiredViewAsType(source, R.id.group_dis, "field 'groupDis'", TextView.class);
    target.groupArrow = Utils.findRequiredViewAsType(source, R.id.group_arrow, "field 'groupArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotListAdapter.GroupViewHolder target = this.target;
    // A cleared target shows that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row be released while the holder itself lives on.
    target.groupPlayer = null;
    target.groupName = null;
    target.groupHot = null;
    target.groupIndoor = null;
    target.groupTicket = null;
    target.groupGoods = null;
    target.groupDis = null;
    target.groupArrow = null;
  }
}
