/*
 * Fills the six row views of an AutochthonAdapter row holder from a row view, and clears them
 * again on unbind. The constructor looks up each id under the source view and casts it to the
 * field's type, throwing if one is missing. There are no click handlers here, so unbind only nulls
 * the fields and the target.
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

public class AutochthonAdapter$ViewHolder_ViewBinding<T extends AutochthonAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AutochthonAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvAgeDesc = Utils.findRequiredViewAsType(source, R.id.tv_age_desc, "field 'tvAgeDesc'", TextView.class);
    target.tvSeatNumber = Utils.findRequiredViewAsType(source, R.id.tv_seatNumber, "field 'tvSeatNumber'", TextView.class);
    target.tvServices = Utils.findRequiredViewAsType(source, R.id.tv_services, "field 'tvServices'", TextView.class);
    target.flTagList = Utils.findRequiredViewAsType(source, R.id.fl_tag_list, "field 'flTagList'", FlowLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.ivHead = null;
    target.tvAgeDesc = null;
    target.tvSeatNumber = null;
    target.tvServices = null;
    target.flTagList = null;

    this.target = null;
  }
}
