/*
 * Assigns the four view fields of AboServiceListHeadView from a source view, with each id required
 * to exist and have the declared type. unbind clears the fields and may run only once.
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

public class AboServiceListHeadView_ViewBinding implements Unbinder {
  private AboServiceListHeadView target;

  @UiThread
  public AboServiceListHeadView_ViewBinding(AboServiceListHeadView target) {
    // The single-argument form searches the header view itself.
    this(target, target);
  }

  @UiThread
  public AboServiceListHeadView_ViewBinding(AboServiceListHeadView target, View source) {
    this.target = target;

    // Throws when the id is missing or the found view is not a TextView. The message names the
    // field.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivHeadPic = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'ivHeadPic'", ImageView.class);
    target.ivServiceIcon = Utils.findRequiredViewAsType(source, R.id.iv_service_icon, "field 'ivServiceIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboServiceListHeadView target = this.target;
    // this.target becomes null after the first unbind, which makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.tvCount = null;
    target.ivHeadPic = null;
    target.ivServiceIcon = null;
  }
}
