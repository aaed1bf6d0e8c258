/*
 * Binds TicketDetailFragment's views by id from the inflated root and wires three of them, the
 * camera text, the location text and the select title, to the fragment's click methods. Each
 * lookup is required, so a missing id or a wrong type throws while binding. The three clickable
 * views are also kept in fields of this binder, so unbind can remove their listeners after
 * clearing the fragment's fields. A second unbind throws.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.CustomViewPager;
import com.braritor.widget.TabViewPager;

public class TicketDetailFragment_ViewBinding implements Unbinder {
  private TicketDetailFragment target;

  /**
   * Holds the camera text view so unbind can take its listener off; the next two fields do the
   * same for the location text and the select title.
   */
  private View cameraTextView;

  private View locationTextView;

  private View selectTitleView;

  @UiThread
  public TicketDetailFragment_ViewBinding(final TicketDetailFragment target, View source) {
    this.target = target;

    View view;
    target.liveImage = Utils.findRequiredViewAsType(source, R.id.live_image, "field 'liveImage'", TabViewPager.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    // The view is looked up once as a plain View for the listener and then cast for the typed
    // field, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.camera_text, "field 'cameraText' and method 'clickCamera'");
    target.cameraText = Utils.castView(view, R.id.camera_text, "field 'cameraText'", TextView.class);
    cameraTextView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its reset runs on the main
    // thread, so a quick double tap calls clickCamera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCamera(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_text, "field 'locationText' and method 'clickLocation'");
    target.locationText = Utils.castView(view, R.id.location_text, "field 'locationText'", TextView.class);
    locationTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLocation(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.adult_layout = Utils.findRequiredViewAsType(source, R.id.adult_layout, "field 'adult_layout'", LinearLayout.class);
    target.nearby_layout = Utils.findRequiredViewAsType(source, R.id.nearby_layout, "field 'nearby_layout'", GridLayout.class);
    target.nearby_title = Utils.findRequiredViewAsType(source, R.id.nearby_title, "field 'nearby_title'", TextView.class);
    target.ticket_location_name = Utils.findRequiredViewAsType(source, R.id.ticket_location_name, "field 'ticket_location_name'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
    target.recommend_title = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'recommend_title'", TextView.class);
    target.select_ticket_layout = Utils.findRequiredViewAsType(source, R.id.select_ticket_layout, "field 'select_ticket_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_title, "field 'select_title' and method 'clickSelectTitle'");
    // select_title is bound as a plain View with no cast, so any view type under that id is
    // accepted.
    target.select_title = view;
    selectTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectTitle(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveImage = null;
    target.timeText = null;
    target.cameraText = null;
    target.locationText = null;
    target.scrollView = null;
    target.adult_layout = null;
    target.nearby_layout = null;
    target.nearby_title = null;
    target.ticket_location_name = null;
    target.viewPager = null;
    target.recommend_title = null;
    target.select_ticket_layout = null;
    target.select_title = null;

    // The listeners are removed because the anonymous listeners still hold the fragment; dropping
    // the views then releases this binder's own references.
    cameraTextView.setOnClickListener(null);
    cameraTextView = null;
    locationTextView.setOnClickListener(null);
    locationTextView = null;
    selectTitleView.setOnClickListener(null);
    selectTitleView = null;
  }
}
