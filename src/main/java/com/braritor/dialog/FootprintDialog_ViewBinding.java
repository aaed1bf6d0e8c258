/*
 * Connects FootprintDialog's annotated fields and click methods to views in its layout, and undoes
 * that on unbind. ButterKnife.bind on the dialog finds this class by name and runs the
 * two-argument constructor with the window's decor view as root. The one-argument constructor
 * builds the same root itself. Either must run after setContentView, or the required-view lookups
 * throw with the field or method named in the message.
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

public class FootprintDialog_ViewBinding implements Unbinder {
  private FootprintDialog target;

  private View btnOkView;
  private View btnCancelView;

  @UiThread
  public FootprintDialog_ViewBinding(FootprintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootprintDialog_ViewBinding(final FootprintDialog target, View source) {
    this.target = target;

    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'clickBtnGo'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // is handled, so a double tap closes the dialog and notifies the listener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnGo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickBtnNgo'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnNgo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintDialog target = this.target;
    // Clearing target first makes a second unbind throw here rather than repeat the cleanup.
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
