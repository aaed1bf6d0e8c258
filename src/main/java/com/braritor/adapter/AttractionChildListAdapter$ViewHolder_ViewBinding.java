/*
 * Connects AttractionChildListAdapter.ViewHolder's fields to the views of one inflated row, and
 * later releases them. ButterKnife.bind finds this class from the holder's class name plus
 * _ViewBinding, so the constructor runs while the holder is being built. It looks up each id
 * inside source and assigns the cast view to the matching field. unbind clears those fields and
 * the stored target, and a second call throws because target is already null.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class AttractionChildListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private AttractionChildListAdapter.ViewHolder target;

  @UiThread
  public AttractionChildListAdapter$ViewHolder_ViewBinding(AttractionChildListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has another type,
    // so the row layout must contain all ten ids.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.distanceLayout = Utils.findRequiredViewAsType(source, R.id.distance_layout, "field 'distanceLayout'", FrameLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", FrameLayout.class);
    target.child_layout = Utils.findRequiredViewAsType(source, R.id.child_layout, "field 'child_layout'", LinearLayout.class);
    target.btn_all = Utils.findRequiredViewAsType(source, R.id.btn_all, "field 'btn_all'", TextView.class);
    target.btn_layout = Utils.findRequiredView(source, R.id.btn_layout, "field 'btn_layout'");
    target.btn_tomap = Utils.findRequiredViewAsType(source, R.id.btn_tomap, "field 'btn_tomap'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttractionChildListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvDistance = null;
    target.distanceLayout = null;
    target.name = null;
    target.subtitle = null;
    target.itemView = null;
    target.child_layout = null;
    target.btn_all = null;
    target.btn_layout = null;
    target.btn_tomap = null;
  }
}
