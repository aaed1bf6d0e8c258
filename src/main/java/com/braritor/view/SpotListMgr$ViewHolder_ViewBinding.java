/*
 * Connects SpotListMgr.ViewHolder to its inflated layout. It looks up each view by ID, stores the
 * typed ones in the holder's fields, and sends every clickable view's taps to the holder's single
 * onClick, which chooses the action by view ID. It keeps its own references to the clicked views
 * so that unbind can remove their listeners. The constructor runs on the UI thread after
 * inflation; unbind reverses it and may run only once.
 */
package com.braritor.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class SpotListMgr$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private SpotListMgr.ViewHolder target;

  /**
   * Each view field below has a click listener and is kept only so unbind can remove it; the head
   * and ic views have no field in the holder.
   */
  private View viewSpotListScan;

  private View viewSpotListTour;

  private View viewSpotListDraw;

  private View viewSpotListError;

  private View viewSpotListShare;

  private View viewSpotListHead;

  private View viewSpotListIc;

  @UiThread
  public SpotListMgr$ViewHolder_ViewBinding(final SpotListMgr.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException, naming the field,
    // when the ID is missing from source. castView throws when the type is wrong. So a layout
    // without any of these IDs fails at construction.
    target.spotListView = Utils.findRequiredViewAsType(source, R.id.spot_list_view, "field 'spotListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.spot_list_scan, "field 'spotListScan' and method 'onClick'");
    target.spotListScan = Utils.castView(view, R.id.spot_list_scan, "field 'spotListScan'", TextView.class);
    viewSpotListScan = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one from such a
    // listener is still waiting for the main thread to run again, so a quick double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spot_list_tour, "field 'spotListTour' and method 'onClick'");
    target.spotListTour = Utils.castView(view, R.id.spot_list_tour, "field 'spotListTour'", TextView.class);
    viewSpotListTour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spot_list_draw, "field 'spotListDraw' and method 'onClick'");
    target.spotListDraw = Utils.castView(view, R.id.spot_list_draw, "field 'spotListDraw'", TextView.class);
    viewSpotListDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spot_list_error, "field 'spotListError' and method 'onClick'");
    target.spotListError = Utils.castView(view, R.id.spot_list_error, "field 'spotListError'", TextView.class);
    viewSpotListError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spot_list_share, "field 'spotListShare' and method 'onClick'");
    target.spotListShare = Utils.castView(view, R.id.spot_list_share, "field 'spotListShare'", TextView.class);
    viewSpotListShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound for the head view; the holder has no field for it, so the
    // description string names just the method.
    view = Utils.findRequiredView(source, R.id.spot_list_head, "method 'onClick'");
    viewSpotListHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ic view likewise gets only the click route and no field.
    view = Utils.findRequiredView(source, R.id.spot_list_ic, "method 'onClick'");
    viewSpotListIc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotListMgr.ViewHolder target = this.target;
    // A second unbind throws here instead of failing later on the view fields, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spotListView = null;
    target.spotListScan = null;
    target.spotListTour = null;
    target.spotListDraw = null;
    target.spotListError = null;
    target.spotListShare = null;

    // Each listener captures target, so removing it stops the views from keeping the holder alive.
    viewSpotListScan.setOnClickListener(null);
    viewSpotListScan = null;
    viewSpotListTour.setOnClickListener(null);
    viewSpotListTour = null;
    viewSpotListDraw.setOnClickListener(null);
    viewSpotListDraw = null;
    viewSpotListError.setOnClickListener(null);
    viewSpotListError = null;
    viewSpotListShare.setOnClickListener(null);
    viewSpotListShare = null;
    viewSpotListHead.setOnClickListener(null);
    viewSpotListHead = null;
    viewSpotListIc.setOnClickListener(null);
    viewSpotListIc = null;
  }
}
