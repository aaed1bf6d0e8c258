/*
 * Binds PermissionAlertDialog's inner ViewHolder to the inflated permission layout. It fills the
 * holder's message text and two buttons and sends each button's clicks to the holder's handler.
 * There is only a two-argument constructor because the dialog passes its own inflated content view
 * as the root. unbind clears the holder's fields and both listeners, and throws if called twice.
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

public class PermissionAlertDialog$ViewHolder_ViewBinding implements Unbinder {
  private PermissionAlertDialog.ViewHolder target;

  private View btnCancelView;
  private View btnOkView;

  @UiThread
  public PermissionAlertDialog$ViewHolder_ViewBinding(final PermissionAlertDialog.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'clickBtnNgo'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnNgo(p0);
      }
    });
    // The ok view is both stored as a Button field and given a listener, so the layout's view at
    // this id must be a Button or the cast throws.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'clickBtnGo'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnGo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionAlertDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.btnCancel = null;
    target.btnOk = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
