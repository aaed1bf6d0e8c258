/*
 * Assigns CountryFragment's side bar, sticky-header list and section text view from the inflated
 * layout, and nulls them on unbind so the fragment keeps no references to those views.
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

public class CountryFragment_ViewBinding implements Unbinder {
  private CountryFragment target;

  @UiThread
  public CountryFragment_ViewBinding(CountryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the message
    // names the field.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.city_sidebar, "field 'sideBar'", SideBar.class);
    target.listViewCountry = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'listViewCountry'", StickyListHeadersListView.class);
    target.sectionDialog = Utils.findRequiredViewAsType(source, R.id.city_section_dialog, "field 'sectionDialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideBar = null;
    target.listViewCountry = null;
    target.sectionDialog = null;
  }
}
