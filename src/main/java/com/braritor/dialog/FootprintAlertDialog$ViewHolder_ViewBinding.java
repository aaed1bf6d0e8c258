/*
 * Binds FootprintAlertDialog.ViewHolder to its layout: tvMsg and btnOk are stored in the holder,
 * and btn_ok and btn_cancel both get debounced click listeners that call clickBtnGo and
 * clickBtnNgo. The cancel view only gets a listener, since the holder has no field for it;
 * viewBtnCancel keeps it so unbind can detach that listener. unbind throws if the bindings were
 * already cleared.
 */
package com.braritor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class FootprintAlertDialog$ViewHolder_ViewBinding implements Unbinder {
  private FootprintAlertDialog.ViewHolder target;

  private View viewBtnOk;

  private View viewBtnCancel;

  @UiThread
  public FootprintAlertDialog$ViewHolder_ViewBinding(final FootprintAlertDialog.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'clickBtnGo'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnGo(v);
      }
    });
    // Still a required lookup, so a layout without btn_cancel fails here even though no field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickBtnNgo'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnNgo(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintAlertDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.btnOk = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
