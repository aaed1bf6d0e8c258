/*
 * Wires the eight TextViews of an order row into the fields of RebateAdapter.OrderViewHolder by
 * looking each id up in the given row view, and unbind nulls every one of them. The holder keeps
 * the views until unbind. Afterwards its fields are null and another unbind throws.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class RebateAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private RebateAdapter.OrderViewHolder target;

  @UiThread
  public RebateAdapter$OrderViewHolder_ViewBinding(RebateAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view there is not a
    // TextView. The quoted field name goes into that error message.
    target.rebateOrderTitle = Utils.findRequiredViewAsType(source, R.id.rebate_order_title, "field 'rebateOrderTitle'", TextView.class);
    target.rebateOrderItemCount = Utils.findRequiredViewAsType(source, R.id.rebate_order_item_count, "field 'rebateOrderItemCount'", TextView.class);
    target.rebateOrderItemName = Utils.findRequiredViewAsType(source, R.id.rebate_order_item_name, "field 'rebateOrderItemName'", TextView.class);
    target.rebateOrderItemRefund = Utils.findRequiredViewAsType(source, R.id.rebate_order_item_refund, "field 'rebateOrderItemRefund'", TextView.class);
    target.rebateOrderUserName = Utils.findRequiredViewAsType(source, R.id.rebate_order_user_name, "field 'rebateOrderUserName'", TextView.class);
    target.rebateOrderEndTime = Utils.findRequiredViewAsType(source, R.id.rebate_order_end_time, "field 'rebateOrderEndTime'", TextView.class);
    target.rebateOrderStatus = Utils.findRequiredViewAsType(source, R.id.rebate_order_status, "field 'rebateOrderStatus'", TextView.class);
    target.rebateOrderMoney = Utils.findRequiredViewAsType(source, R.id.rebate_order_money, "field 'rebateOrderMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before nulling the fields makes any later unbind fail at the null
    // check above.
    this.target = null;

    target.rebateOrderTitle = null;
    target.rebateOrderItemCount = null;
    target.rebateOrderItemName = null;
    target.rebateOrderItemRefund = null;
    target.rebateOrderUserName = null;
    target.rebateOrderEndTime = null;
    target.rebateOrderStatus = null;
    target.rebateOrderMoney = null;
  }
}
