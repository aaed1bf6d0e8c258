/*
 * Fills the four view fields of AboNoServiceHeadView from a source view and clears them again in
 * unbind. One binding instance supports only a single unbind.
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

public class AboNoServiceHeadView_ViewBinding implements Unbinder {
  private AboNoServiceHeadView target;

  @UiThread
  public AboNoServiceHeadView_ViewBinding(AboNoServiceHeadView target) {
    // Uses the header view itself as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public AboNoServiceHeadView_ViewBinding(AboNoServiceHeadView target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has the wrong type. The quoted description names the
    // field in that error.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboNoServiceHeadView target = this.target;
    // The target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvLocation = null;
    target.tvType = null;
    target.tvBtn = null;
  }
}
