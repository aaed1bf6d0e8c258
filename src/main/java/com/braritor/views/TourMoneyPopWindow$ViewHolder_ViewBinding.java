/*
 * Connects the fields and click handlers of TourMoneyPopWindow.ViewHolder to the views of an
 * inflated layout. The constructor looks up each id in source. Where the holder has a field, it
 * stores the typed view there. For clickable ids it attaches a debouncing listener that forwards
 * to the holder's matching method. It keeps its own reference to every view that got a listener so
 * that unbind can detach them; unbind then nulls the holder fields and may be called only once.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class TourMoneyPopWindow$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the binding as released.
   */
  private TourMoneyPopWindow.ViewHolder target;

  /**
   * This and the following View fields exist only so that unbind can remove the listeners set in
   * the constructor.
   */
  private View submitView;

  private View cancelView;

  private View packetLayoutView;

  private View ppwLayoutView;

  private View telView;

  private View scanView;

  private View wechatView;

  private View alipayView;

  @UiThread
  public TourMoneyPopWindow$ViewHolder_ViewBinding(final TourMoneyPopWindow.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if source lacks the id, so the layout must
    // contain every id used here.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'clickSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener filters a click that arrives right after another, so rapid taps
    // reach clickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit(v);
      }
    });
    // These two views only get holder fields, with no click binding and no stored reference.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.editkey = Utils.findRequiredViewAsType(source, R.id.editkey, "field 'editkey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn' and method 'clickCancel'");
    target.cancelBtn = Utils.castView(view, R.id.btn_cancel, "field 'cancelBtn'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel(v);
      }
    });
    // From here on the views have no holder field; only the click is bound, and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.packet_layout, "method 'clicklayout'");
    packetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicklayout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppw_layout, "method 'clickpopWindow'");
    ppwLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickpopWindow(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_tel, "method 'clickTel'");
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'clickScan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickScan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatpay, "method 'clickwx'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickwx(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay, "method 'clickali'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickali(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TourMoneyPopWindow.ViewHolder target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's four view fields are nulled first, then listeners are removed from all eight
    // views that received one in the constructor.
    target.submit = null;
    target.price = null;
    target.editkey = null;
    target.cancelBtn = null;

    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    packetLayoutView.setOnClickListener(null);
    packetLayoutView = null;
    ppwLayoutView.setOnClickListener(null);
    ppwLayoutView = null;
    telView.setOnClickListener(null);
    telView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
  }
}
