/*
 * Binds AttractionsTicketsAdapter.ViewHolder's views from a ticket row and routes taps on
 * tv_schedule to the holder's clickSchedule. The constructor looks up and casts each view under
 * source. It keeps the schedule view so that unbind can detach its listener after clearing the
 * holder's fields.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.FlowLayout;

public class AttractionsTicketsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttractionsTicketsAdapter.ViewHolder target;

  /**
   * Kept only so that unbind can remove the click listener installed on it.
   */
  private View scheduleView;

  @UiThread
  public AttractionsTicketsAdapter$ViewHolder_ViewBinding(final AttractionsTicketsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_schedule, "field 'tvSchedule' and method 'clickSchedule'");
    target.tvSchedule = Utils.castView(view, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
    scheduleView = view;
    // DebouncingOnClickListener ignores further taps until the next main-thread frame, so a quick
    // double tap calls clickSchedule only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSchedule(clicked);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.flLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'flLabel'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttractionsTicketsAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvContent = null;
    target.tvSchedule = null;
    target.tvPrice = null;
    target.flLabel = null;

    scheduleView.setOnClickListener(null);
    scheduleView = null;
  }
}
