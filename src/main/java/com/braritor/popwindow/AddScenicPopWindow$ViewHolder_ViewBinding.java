/*
 * Connects AddScenicPopWindow.ViewHolder to its layout. The constructor looks up tv_msg and btn_ok
 * into the holder's fields and routes taps on btn_ok and btn_cancel to clickBtnGo and clickBtnNgo.
 * It keeps the clicked views so unbind can later detach their listeners. If a required view is
 * missing, the lookup throws with the field or method name in its message.
 */
package com.braritor.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class AddScenicPopWindow$ViewHolder_ViewBinding implements Unbinder {
  private AddScenicPopWindow.ViewHolder target;

  private View btnOkView;

  private View btnCancelView;

  @UiThread
  public AddScenicPopWindow$ViewHolder_ViewBinding(final AddScenicPopWindow.ViewHolder target,
                                                   View source) {
    this.target = target;

    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'clickBtnGo'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread
    // re-enables clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnGo(v);
      }
    });
    // btn_cancel has a handler but no holder field, so only the view itself is kept.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickBtnNgo'");
    btnCancelView = view;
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
    AddScenicPopWindow.ViewHolder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
