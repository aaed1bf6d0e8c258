/*
 * Binds LineCalendarFragment's list, place text and divider from the inflated layout, failing at
 * once if an id is missing, and nulls them again on unbind. unbind works once: it clears target
 * first, so a second call throws.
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

public class LineCalendarFragment_ViewBinding implements Unbinder {
  private LineCalendarFragment target;

  @UiThread
  public LineCalendarFragment_ViewBinding(LineCalendarFragment target, View source) {
    this.target = target;

    target.calendar_list = Utils.findRequiredViewAsType(source, R.id.calendar_list, "field 'calendar_list'", StickyListHeadersListView.class);
    target.calendar_place = Utils.findRequiredViewAsType(source, R.id.calendar_place, "field 'calendar_place'", TextView.class);
    // The divider is only shown or hidden, so it is bound as a plain View with no cast.
    target.calendar_place_divider = Utils.findRequiredView(source, R.id.calendar_place_divider, "field 'calendar_place_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LineCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar_list = null;
    target.calendar_place = null;
    target.calendar_place_divider = null;
  }
}
