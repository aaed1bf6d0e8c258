/*
 * Binds a TourGuideListAdapter.ViewHolder to the nine views of one tour guide row, including a
 * rounded head image and a flow layout for tags. The constructor assigns every field from the row
 * view by id, and unbind nulls them all again. A binding can be unbound only once, since the first
 * call clears the target and later calls throw.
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
import com.braritor.views.FlowLayout;
import com.braritor.views.RoundedImageView;

public class TourGuideListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TourGuideListAdapter.ViewHolder target;

  @UiThread
  public TourGuideListAdapter$ViewHolder_ViewBinding(TourGuideListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the row layout has no view with
    // the id or the view does not match the requested class.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // ivHead and flTag must be the custom RoundedImageView and FlowLayout classes in the layout,
    // or the lookup fails on type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.trystSex = Utils.findRequiredViewAsType(source, R.id.tryst_sex, "field 'trystSex'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.flTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'flTag'", FlowLayout.class);
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tvFeature'", TextView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourGuideListAdapter.ViewHolder target = this.target;
    // The local copy lets the fields be cleared after the target reference is dropped, and a null
    // here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivHead = null;
    target.trystSex = null;
    target.rank = null;
    target.flTag = null;
    target.tvFeature = null;
    target.ivStart = null;
    target.tvPrice = null;
    target.tvName = null;
  }
}
