/*
 * Looks up the price and name text views, the wechat and alipay layouts and the bankpay
 * RelativeLayout inside the given root view, and stores them in the fragment's fields; unbind
 * later nulls the same five fields. Each lookup is required, so a layout that lacks one of these
 * ids fails with an exception when the binding is built, not later on first use.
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

public class PreferentialPayFragment_ViewBinding implements Unbinder {
  private PreferentialPayFragment target;

  @UiThread
  public PreferentialPayFragment_ViewBinding(PreferentialPayFragment target, View source) {
    this.target = target;

    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.wechat_layout = Utils.findRequiredView(source, R.id.wechat_layout, "field 'wechat_layout'");
    target.alipay_layout = Utils.findRequiredView(source, R.id.alipay_layout, "field 'alipay_layout'");
    target.bankpay_layout = Utils.findRequiredViewAsType(source, R.id.bankpay_layout, "field 'bankpay_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferentialPayFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.name = null;
    target.wechat_layout = null;
    target.alipay_layout = null;
    target.bankpay_layout = null;
  }
}
