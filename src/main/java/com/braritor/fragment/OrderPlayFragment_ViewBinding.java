/*
 * Connects OrderPlayFragment to its inflated layout. The constructor finds the two text views and
 * the three payment rows by id, writes the text views into the fragment's fields and sends clicks
 * on the rows to its onClick through debouncing listeners. unbind undoes this once, clearing the
 * fragment's fields and the row listeners.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class OrderPlayFragment_ViewBinding implements Unbinder {
  private OrderPlayFragment target;

  private View wechatLayout;

  private View alipayLayout;

  private View bankpayLayout;

  @UiThread
  public OrderPlayFragment_ViewBinding(final OrderPlayFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
    // Each row view is kept in a field so unbind can detach its listener later; if the layout
    // lacks the id, the lookup fails here at bind time rather than on a click.
    wechatLayout = Utils.findRequiredView(source, R.id.wechat_layout, "method 'onClick'");
    wechatLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    alipayLayout = Utils.findRequiredView(source, R.id.alipay_layout, "method 'onClick'");
    alipayLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    bankpayLayout = Utils.findRequiredView(source, R.id.bankpay_layout, "method 'onClick'");
    bankpayLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPlayFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;

    wechatLayout.setOnClickListener(null);
    wechatLayout = null;
    alipayLayout.setOnClickListener(null);
    alipayLayout = null;
    bankpayLayout.setOnClickListener(null);
    bankpayLayout = null;
  }
}
