/*
 * Fills the five view fields of AboCenterAlertDialog.ViewHolder from the source view: the title,
 * two message TextViews, the Button and the LinearLayout named btn. Every lookup is required, so a
 * layout missing any of these ids fails in this constructor. No listeners are attached here; the
 * holder's setText wires the button itself. unbind nulls the fields and throws if it is called a
 * second time.
 */
package com.braritor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class AboCenterAlertDialog$ViewHolder_ViewBinding implements Unbinder {
  private AboCenterAlertDialog.ViewHolder target;

  @UiThread
  public AboCenterAlertDialog$ViewHolder_ViewBinding(AboCenterAlertDialog.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsgOne = Utils.findRequiredViewAsType(source, R.id.tv_msg_one, "field 'tvMsgOne'", TextView.class);
    target.tvMsgTwo = Utils.findRequiredViewAsType(source, R.id.tv_msg_two, "field 'tvMsgTwo'", TextView.class);
    target.botton = Utils.findRequiredViewAsType(source, R.id.botton, "field 'botton'", Button.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboCenterAlertDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsgOne = null;
    target.tvMsgTwo = null;
    target.botton = null;
    target.btn = null;
  }
}
