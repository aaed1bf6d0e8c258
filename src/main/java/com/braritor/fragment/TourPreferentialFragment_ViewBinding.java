/*
 * Fills the fragment's bound view fields from the inflated root and attaches four debouncing click
 * listeners that call the fragment's click methods. The constructor runs once per bind. unbind
 * clears every field and listener and throws if called a second time.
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

public class TourPreferentialFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the bindings as already released.
   */
  private TourPreferentialFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View viewLocationText;

  private View viewOtherTicket;

  private View viewNearbyFood;

  private View viewNearbyHotel;

  /**
   * Each lookup must find its id under source; the description string names the field, or the
   * field and method, in the exception raised when the view is missing or has the wrong type.
   */
  @UiThread
  public TourPreferentialFragment_ViewBinding(final TourPreferentialFragment target, View source) {
    this.target = target;

    View view;
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.cameraText = Utils.findRequiredViewAsType(source, R.id.camera_text, "field 'cameraText'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.location_text, "field 'locationText' and method 'clickLocation'");
    target.locationText = Utils.castView(view, R.id.location_text, "field 'locationText'", TextView.class);
    viewLocationText = view;
    // The debouncing listener filters rapid repeat clicks before passing the tap to clickLocation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLocation(v);
      }
    });
    target.adultLayout = Utils.findRequiredViewAsType(source, R.id.adult_layout, "field 'adultLayout'", LinearLayout.class);
    target.tourFood = Utils.findRequiredViewAsType(source, R.id.tour_food, "field 'tourFood'", GridLayout.class);
    target.tourHotel = Utils.findRequiredViewAsType(source, R.id.tour_hotel, "field 'tourHotel'", GridLayout.class);
    target.foodTitle = Utils.findRequiredViewAsType(source, R.id.food_title, "field 'foodTitle'", TextView.class);
    target.hotelTitle = Utils.findRequiredViewAsType(source, R.id.hotel_title, "field 'hotelTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Same pattern as the location text: one view, its field cast, kept for unbind, click passed
    // to clcikTicket.
    view = Utils.findRequiredView(source, R.id.other_ticket, "field 'otherTicket' and method 'clcikTicket'");
    target.otherTicket = Utils.castView(view, R.id.other_ticket, "field 'otherTicket'", TextView.class);
    viewOtherTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clcikTicket(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearby_food, "field 'nearbyFood' and method 'clcikFood'");
    target.nearbyFood = Utils.castView(view, R.id.nearby_food, "field 'nearbyFood'", TextView.class);
    viewNearbyFood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clcikFood(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearby_hotel, "field 'nearbyHotel' and method 'clcikHotel'");
    target.nearbyHotel = Utils.castView(view, R.id.nearby_hotel, "field 'nearbyHotel'", TextView.class);
    viewNearbyHotel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clcikHotel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TourPreferentialFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view is released.
    target.timeText = null;
    target.cameraText = null;
    target.locationText = null;
    target.adultLayout = null;
    target.tourFood = null;
    target.tourHotel = null;
    target.foodTitle = null;
    target.hotelTitle = null;
    target.scrollView = null;
    target.otherTicket = null;
    target.nearbyFood = null;
    target.nearbyHotel = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    viewLocationText.setOnClickListener(null);
    viewLocationText = null;
    viewOtherTicket.setOnClickListener(null);
    viewOtherTicket = null;
    viewNearbyFood.setOnClickListener(null);
    viewNearbyFood = null;
    viewNearbyHotel.setOnClickListener(null);
    viewNearbyHotel = null;
  }
}
