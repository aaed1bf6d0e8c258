/*
 * Wires a MyQuestionAdapter.ViewHolder to the views of one question row. The constructor finds
 * each required view under the source view and stores it in the holder's fields. It also routes
 * clicks on the edit view to the holder's clickTvEdit. unbind reverses this by clearing the holder
 * fields and the listener, and it may run only once per binding.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MyQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyQuestionAdapter.ViewHolder target;

  /**
   * Kept only so unbind can detach the click listener installed on the edit view.
   */
  private View editView;

  @UiThread
  public MyQuestionAdapter$ViewHolder_ViewBinding(final MyQuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source layout or the view has another type;
    // the quoted text names the field in that error.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'clickTvEdit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTvEdit(clicked);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.lvMoney = Utils.findRequiredViewAsType(source, R.id.lv_money, "field 'lvMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.tvEdit = null;
    target.tvMoney = null;
    target.lvMoney = null;

    // Removing the listener drops the anonymous listener's reference to the holder.
    editView.setOnClickListener(null);
    editView = null;
  }
}
