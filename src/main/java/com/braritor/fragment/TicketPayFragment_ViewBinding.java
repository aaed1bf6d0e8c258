/*
 * Binds TicketPayFragment's five views by id and sets no listeners. unbind nulls the same five
 * fields and throws if it is called again after the target has been cleared.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class TicketPayFragment_ViewBinding implements Unbinder {
  private TicketPayFragment target;

  @UiThread
  public TicketPayFragment_ViewBinding(TicketPayFragment target, View source) {
    this.target = target;

    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // wechat_layout and alipay_layout have no cast, because the fragment declares them as plain
    // View. bankpay_layout is checked to be a RelativeLayout.
    target.wechat_layout = Utils.findRequiredView(source, R.id.wechat_layout, "field 'wechat_layout'");
    target.alipay_layout = Utils.findRequiredView(source, R.id.alipay_layout, "field 'alipay_layout'");
    target.bankpay_layout = Utils.findRequiredViewAsType(source, R.id.bankpay_layout, "field 'bankpay_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.name = null;
    target.wechat_layout = null;
    target.alipay_layout = null;
    target.bankpay_layout = null;
  }
}
