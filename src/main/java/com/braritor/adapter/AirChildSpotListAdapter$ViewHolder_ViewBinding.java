/*
 * Binds the three row views of an AirChildSpotListAdapter.ViewHolder from an inflated row and
 * clears them again on unbind.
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

public class AirChildSpotListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AirChildSpotListAdapter.ViewHolder target;

  @UiThread
  public AirChildSpotListAdapter$ViewHolder_ViewBinding(AirChildSpotListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it; the quoted text names the field
    // in the error raised when the view is missing or of another type.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLoc = Utils.findRequiredViewAsType(source, R.id.iv_loc, "field 'ivLoc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirChildSpotListAdapter.ViewHolder target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvName = null;
    target.ivLoc = null;
  }
}
