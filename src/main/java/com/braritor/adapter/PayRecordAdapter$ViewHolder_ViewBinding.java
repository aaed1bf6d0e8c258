/*
 * Looks up the four views of a purchase-record row inside the given row view and stores them in
 * the holder's fields, and clears them again on unbind. Binding happens once, in the constructor,
 * and unbind may run only once.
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

public class PayRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayRecordAdapter.ViewHolder target;

  @UiThread
  public PayRecordAdapter$ViewHolder_ViewBinding(PayRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // and the holder must keep these ids in step.
    target.recode_title = Utils.findRequiredViewAsType(source, R.id.recode_title, "field 'recode_title'", TextView.class);
    target.recode_time = Utils.findRequiredViewAsType(source, R.id.recode_time, "field 'recode_time'", TextView.class);
    target.recode_ico = Utils.findRequiredViewAsType(source, R.id.recode_ico, "field 'recode_ico'", ImageView.class);
    target.recode_key = Utils.findRequiredViewAsType(source, R.id.recode_key, "field 'recode_key'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recode_title = null;
    target.recode_time = null;
    target.recode_ico = null;
    target.recode_key = null;
  }
}
