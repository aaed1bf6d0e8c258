/*
 * Binds CalendarFragment's list, place label and divider to their fields, failing at bind time if
 * a view id is missing, and nulls them again in unbind. The divider is bound as a plain View with
 * no cast. unbind throws if called a second time, since the target reference is cleared on the
 * first call.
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

public class CalendarFragment_ViewBinding implements Unbinder {
    private CalendarFragment target;

    @UiThread
    public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
        this.target = target;

        target.calendar_list = Utils.findRequiredViewAsType(source, R.id.calendar_list, "field 'calendar_list'", StickyListHeadersListView.class);
        target.calendar_place = Utils.findRequiredViewAsType(source, R.id.calendar_place, "field 'calendar_place'", TextView.class);
        target.calendar_place_divider = Utils.findRequiredView(source, R.id.calendar_place_divider, "field 'calendar_place_divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarFragment target = this.target;
        // Captures the target first so its fields can be cleared after the reference is dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendar_list = null;
        target.calendar_place = null;
        target.calendar_place_divider = null;
    }
}
