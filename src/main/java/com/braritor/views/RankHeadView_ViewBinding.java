/*
 * Assigns each of RankHeadView's five bound fields from the view with the matching id in source,
 * and throws if one is missing or has another type. No click listener is attached, so unbind only
 * clears the fields, and a second unbind throws.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class RankHeadView_ViewBinding implements Unbinder {
  private RankHeadView target;

  @UiThread
  public RankHeadView_ViewBinding(RankHeadView target) {
    // The view serves as its own source.
    this(target, target);
  }

  @UiThread
  public RankHeadView_ViewBinding(RankHeadView target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvRankMark = Utils.findRequiredViewAsType(source, R.id.tv_rank_mark, "field 'tvRankMark'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'tvRankNum'", TextView.class);
    target.ivIsMaster = Utils.findRequiredViewAsType(source, R.id.iv_is_master, "field 'ivIsMaster'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankHeadView target = this.target;
    // Target is null after the first unbind, so repeating it fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvRankMark = null;
    target.tvName = null;
    target.tvRankNum = null;
    target.ivIsMaster = null;
  }
}
