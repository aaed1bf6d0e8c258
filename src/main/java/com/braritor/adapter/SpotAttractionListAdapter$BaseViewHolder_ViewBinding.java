/*
 * Connects the spot list row holder to its row view. The constructor looks up the name, short
 * remark and picture views, and unbind clears those three fields and the target so the holder
 * releases the row.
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

public class SpotAttractionListAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private SpotAttractionListAdapter.BaseViewHolder target;

  @UiThread
  public SpotAttractionListAdapter$BaseViewHolder_ViewBinding(
      SpotAttractionListAdapter.BaseViewHolder target, View source) {
    this.target = target;

    // A missing id makes the lookup fail, with the quoted field name in its error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSimpleRemark = Utils.findRequiredViewAsType(source, R.id.tv_simpleRemark, "field 'tvSimpleRemark'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotAttractionListAdapter.BaseViewHolder target = this.target;
    // Unbinding twice fails here because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSimpleRemark = null;
    target.ivPic = null;
  }
}
