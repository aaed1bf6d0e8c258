/*
 * Binds the six views of a ranking row into a RankAdapter.ViewHolder's fields, looking each up by
 * id and casting it to its declared type. Butter Knife throws IllegalStateException if a view is
 * missing or of the wrong type. No click listeners are attached, so unbind only clears the
 * holder's fields, and a second unbind call throws because target is already null.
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

public class RankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankAdapter.ViewHolder target;

  @UiThread
  public RankAdapter$ViewHolder_ViewBinding(RankAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivIsMaster = Utils.findRequiredViewAsType(source, R.id.iv_is_master, "field 'ivIsMaster'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvRank = null;
    target.ivPic = null;
    target.tvMark = null;
    target.tvName = null;
    target.ivIsMaster = null;
  }
}
