/*
 * Finds the three TextViews of a withdrawal row (end time, status, amount) in the row view and
 * stores them in RebateAdapter.WithdrawalsViewHolder, then nulls them on unbind.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class RebateAdapter$WithdrawalsViewHolder_ViewBinding implements Unbinder {
  private RebateAdapter.WithdrawalsViewHolder target;

  @UiThread
  public RebateAdapter$WithdrawalsViewHolder_ViewBinding(RebateAdapter.WithdrawalsViewHolder target,
      View source) {
    this.target = target;

    // Every call throws when the row view lacks the id or holds another view type there, and the
    // message names the field.
    target.rebateWithdrawalsEndTime = Utils.findRequiredViewAsType(source, R.id.rebate_withdrawals_end_time, "field 'rebateWithdrawalsEndTime'", TextView.class);
    target.rebateWithdrawalsStatus = Utils.findRequiredViewAsType(source, R.id.rebate_withdrawals_status, "field 'rebateWithdrawalsStatus'", TextView.class);
    target.rebateWithdrawalsMoney = Utils.findRequiredViewAsType(source, R.id.rebate_withdrawals_money, "field 'rebateWithdrawalsMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateAdapter.WithdrawalsViewHolder target = this.target;
    // Guards against a double unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rebateWithdrawalsEndTime = null;
    target.rebateWithdrawalsStatus = null;
    target.rebateWithdrawalsMoney = null;
  }
}
