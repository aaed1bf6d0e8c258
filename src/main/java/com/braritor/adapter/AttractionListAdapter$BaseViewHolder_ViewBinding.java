/*
 * Fills AttractionListAdapter.BaseViewHolder's eight view fields from an inflated row, and clears
 * them again. ButterKnife.bind finds this class from the holder's class name, so the constructor
 * runs during binding and casts each view found under source. unbind nulls the fields and throws
 * on a second call, since target is then null.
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

public class AttractionListAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; null after unbind.
   */
  private AttractionListAdapter.BaseViewHolder target;

  @UiThread
  public AttractionListAdapter$BaseViewHolder_ViewBinding(AttractionListAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the expected type,
    // so the row layout must contain all eight ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSimpleRemark = Utils.findRequiredViewAsType(source, R.id.tv_simpleRemark, "field 'tvSimpleRemark'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivTj = Utils.findRequiredViewAsType(source, R.id.iv_tj, "field 'ivTj'", ImageView.class);
    target.ivDy = Utils.findRequiredViewAsType(source, R.id.iv_dy, "field 'ivDy'", ImageView.class);
    target.ivQj = Utils.findRequiredViewAsType(source, R.id.iv_qj, "field 'ivQj'", ImageView.class);
    target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tvJuli'", TextView.class);
    target.tvActivitiesContent = Utils.findRequiredViewAsType(source, R.id.tv_activities_content, "field 'tvActivitiesContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttractionListAdapter.BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSimpleRemark = null;
    target.ivPic = null;
    target.ivTj = null;
    target.ivDy = null;
    target.ivQj = null;
    target.tvJuli = null;
    target.tvActivitiesContent = null;
  }
}
