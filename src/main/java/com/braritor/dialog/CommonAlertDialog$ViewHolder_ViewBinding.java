/*
 * Binds CommonAlertDialog.ViewHolder to the dialog's views: tvMsg is looked up directly, while
 * btn_ok and btn_cancel are found, cast into btnOk and btn_cancel, and given debounced click
 * listeners calling clickBtnGo and clickBtnNgo. The raw button views are also kept in viewBtnOk
 * and viewBtnCancel, so unbind can detach the listeners after the target's fields are cleared.
 * unbind throws if the bindings were already cleared.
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

public class CommonAlertDialog$ViewHolder_ViewBinding implements Unbinder {
  private CommonAlertDialog.ViewHolder target;

  private View viewBtnOk;

  private View viewBtnCancel;

  @UiThread
  public CommonAlertDialog$ViewHolder_ViewBinding(final CommonAlertDialog.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'clickBtnGo'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls clickBtnGo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnGo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'clickBtnNgo'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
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
    CommonAlertDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.btnOk = null;
    target.btn_cancel = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
