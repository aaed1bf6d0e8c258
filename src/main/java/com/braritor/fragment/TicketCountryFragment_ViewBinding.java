/*
 * Binds TicketCountryFragment's side bar, sticky-header list and section dialog text view by id,
 * and clears them in unbind. Each lookup is required, so a missing id or a mismatched type throws
 * when binding.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.SideBar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TicketCountryFragment_ViewBinding implements Unbinder {
  private TicketCountryFragment target;

  @UiThread
  public TicketCountryFragment_ViewBinding(TicketCountryFragment target, View source) {
    this.target = target;

    target.sideBar = Utils.findRequiredViewAsType(source, R.id.city_sidebar, "field 'sideBar'", SideBar.class);
    target.listViewCountry = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'listViewCountry'", StickyListHeadersListView.class);
    target.sectionDialog = Utils.findRequiredViewAsType(source, R.id.city_section_dialog, "field 'sectionDialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketCountryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.sideBar = null;
    target.listViewCountry = null;
    target.sectionDialog = null;
  }
}
