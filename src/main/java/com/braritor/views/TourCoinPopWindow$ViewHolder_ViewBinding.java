/*
 * Binds a TourCoinPopWindow.ViewHolder to the views under a given root. The constructor looks up
 * each view by id, stores the four field views on the target, and attaches click listeners that
 * forward to the holder's click methods. Every view that gets a listener is also kept in a private
 * field so that unbind can detach it later. unbind clears the target's fields and all listeners;
 * it must follow the constructor, and a second call throws IllegalStateException.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class TourCoinPopWindow$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value here is how unbind detects that the bindings were already
   * cleared.
   */
  private TourCoinPopWindow.ViewHolder target;

  /**
   * This and the next seven fields exist only so unbind can remove the click listeners. The submit
   * view is held both here and in target.submit.
   */
  private View view2131689819;

  private View view2131692281;

  private View view2131692282;

  private View view2131690402;

  private View view2131690826;

  private View view2131692279;

  private View view2131690289;

  private View view2131692285;

  @UiThread
  public TourCoinPopWindow$ViewHolder_ViewBinding(final TourCoinPopWindow.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the layout has no view with this id, and the
    // quoted description goes into the error message.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'clickSubmit'");
    target.submit = view;
    view2131689819 = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit(p0);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.coinText = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coinText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn' and method 'clickCancel'");
    // The view is looked up once and then type-checked by castView, so the TextView field and the
    // click listener refer to the same view.
    target.cancelBtn = Utils.castView(view, R.id.btn_cancel, "field 'cancelBtn'", TextView.class);
    view2131690402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel(p0);
      }
    });
    // The remaining views are bound only for their clicks, so the target gets no field for them
    // and only this binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.packet_layout, "method 'clicklayout'");
    view2131690826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicklayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppw_layout, "method 'clickpopWindow'");
    view2131692279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickpopWindow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'clickScan'");
    view2131690289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_tel, "method 'clickTel'");
    view2131692285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatpay, "method 'clickwx'");
    view2131692281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickwx(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay, "method 'clickali'");
    view2131692282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickali(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so that the null check can throw before any state changes.
    TourCoinPopWindow.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references stops the holder from keeping the inflated views reachable.
    target.submit = null;
    target.price = null;
    target.coinText = null;
    target.cancelBtn = null;

    // Each anonymous listener captures target, so removing it also releases the holder from these
    // views.
    view2131689819.setOnClickListener(null);
    view2131689819 = null;
    view2131692281.setOnClickListener(null);
    view2131692281 = null;
    view2131692282.setOnClickListener(null);
    view2131692282 = null;
    view2131690402.setOnClickListener(null);
    view2131690402 = null;
    view2131690826.setOnClickListener(null);
    view2131690826 = null;
    view2131692279.setOnClickListener(null);
    view2131692279 = null;
    view2131690289.setOnClickListener(null);
    view2131690289 = null;
    view2131692285.setOnClickListener(null);
    view2131692285 = null;
  }
}
