/*
 * Connects a NewnessCalendarFragment to its layout by assigning the calendar list, the place text
 * and the place divider from the given view; unbind clears those three fields again.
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

public class NewnessCalendarFragment_ViewBinding implements Unbinder {
  private NewnessCalendarFragment target;

  @UiThread
  public NewnessCalendarFragment_ViewBinding(NewnessCalendarFragment target, View source) {
    this.target = target;

    target.calendar_list = Utils.findRequiredViewAsType(source, R.id.calendar_list, "field 'calendar_list'", StickyListHeadersListView.class);
    target.calendar_place = Utils.findRequiredViewAsType(source, R.id.calendar_place, "field 'calendar_place'", TextView.class);
    // The divider is used only as a plain View, so no cast is requested, though a missing id still
    // throws.
    target.calendar_place_divider = Utils.findRequiredView(source, R.id.calendar_place_divider, "field 'calendar_place_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewnessCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.calendar_list = null;
    target.calendar_place = null;
    target.calendar_place_divider = null;
  }
}
