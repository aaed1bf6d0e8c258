/*
 * Binds TicketCalendarFragment's calendar list, place text and place divider by id from the
 * inflated root, and unbind clears them. Each lookup is required, so a missing id or a wrong view
 * type throws during binding.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TicketCalendarFragment_ViewBinding implements Unbinder {
  private TicketCalendarFragment target;

  @UiThread
  public TicketCalendarFragment_ViewBinding(TicketCalendarFragment target, View source) {
    this.target = target;

    target.calendar_list = Utils.findRequiredViewAsType(source, R.id.calendar_list, "field 'calendar_list'", StickyListHeadersListView.class);
    target.calendar_place = Utils.findRequiredViewAsType(source, R.id.calendar_place, "field 'calendar_place'", TextView.class);
    target.calendar_place_divider = Utils.findRequiredView(source, R.id.calendar_place_divider, "field 'calendar_place_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind throws at the check above instead of
    // clearing again.
    this.target = null;

    target.calendar_list = null;
    target.calendar_place = null;
    target.calendar_place_divider = null;
  }
}
