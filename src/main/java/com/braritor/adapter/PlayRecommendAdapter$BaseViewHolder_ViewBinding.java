/*
 * Connects a recommendation row's views to its holder: the constructor finds eight views in the
 * row and stores them, and sends clicks on the like icon to the holder's clickIvZan. The like view
 * is also kept in zanView, so unbind can detach its listener after clearing the holder fields.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class PlayRecommendAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private PlayRecommendAdapter.BaseViewHolder target;

  /**
   * Held only so unbind can remove the click listener, since the holder's ivIsZan is cleared
   * first.
   */
  private View zanView;

  @UiThread
  public PlayRecommendAdapter$BaseViewHolder_ViewBinding(PlayRecommendAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    View view;
    // One lookup serves both the field and the click method, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_isZan, "field 'ivIsZan' and method 'clickIvZan'");
    target.ivIsZan = Utils.castView(view, R.id.iv_isZan, "field 'ivIsZan'", ImageView.class);
    zanView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to clickIvZan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIvZan(v);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIsBeen = Utils.findRequiredViewAsType(source, R.id.iv_isBeen, "field 'ivIsBeen'", ImageView.class);
    target.lvAddMust = Utils.findRequiredViewAsType(source, R.id.lv_add_must, "field 'lvAddMust'", FrameLayout.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayRecommendAdapter.BaseViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivIsZan = null;
    target.tvDistance = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.ivIsBeen = null;
    target.lvAddMust = null;
    target.shadow = null;

    zanView.setOnClickListener(null);
    zanView = null;
  }
}
