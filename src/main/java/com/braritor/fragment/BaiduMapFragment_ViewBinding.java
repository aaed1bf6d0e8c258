/*
 * Binds the BaiduMapFragment layout: nineteen view fields of the fragment are filled from the root
 * view, and six of those views also get debounced click listeners that call the matching fragment
 * handler with the clicked view. A view that is both a field and a click target is looked up once,
 * cast to its field type, and remembered in a private field so unbind can remove its listener.
 * Construction must come before any use of the fragment's view fields, and unbind nulls all of
 * them and may be called only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.view.DeviceAirMgr;
import com.braritor.view.DeviceBottomMgr;
import com.braritor.view.DeviceListMgr;
import com.braritor.view.PlaySpotBottomMgr;
import com.braritor.view.ScenicSpotAirMgr;
import com.braritor.view.ScenicSpotsMapHead;
import com.braritor.view.SpotAirMgr;
import com.braritor.view.SpotListMgr;
import com.braritor.views.CustomViewPager;
import com.braritor.widget.VerticalListView;

public class BaiduMapFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is what marks the bindings as already cleared.
   */
  private BaiduMapFragment target;

  /**
   * Each of these six holds a view with a click listener, so unbind can detach it even after the
   * fragment's own fields are nulled.
   */
  private View locationBtnView;

  private View mustPlayListView;

  private View mapGpsView;

  private View quitNaviBtnView;

  private View returnScenicView;

  private View spotFeedbackView;

  @UiThread
  public BaiduMapFragment_ViewBinding(final BaiduMapFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // the layout or the view is not of the given class.
    target.mapHead = Utils.findRequiredViewAsType(source, R.id.head_frame, "field 'mapHead'", ScenicSpotsMapHead.class);
    target.mapLineList = Utils.findRequiredViewAsType(source, R.id.map_line_list, "field 'mapLineList'", VerticalListView.class);
    target.playSpotBottomMgr = Utils.findRequiredViewAsType(source, R.id.play_spot_bottom_mgr_frame, "field 'playSpotBottomMgr'", PlaySpotBottomMgr.class);
    target.spotAirMgr = Utils.findRequiredViewAsType(source, R.id.spot_air_mgr_frame, "field 'spotAirMgr'", SpotAirMgr.class);
    target.deviceAirMgr = Utils.findRequiredViewAsType(source, R.id.device_air_mgr_frame, "field 'deviceAirMgr'", DeviceAirMgr.class);
    // The view is fetched untyped first so the same instance serves both the field cast below and
    // the click listener; castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.location_btn, "field 'locationBtn' and method 'locationClick'");
    target.locationBtn = Utils.castView(view, R.id.location_btn, "field 'locationBtn'", ImageView.class);
    locationBtnView = view;
    // Debounced so a rapid second tap is ignored; the handler receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.must_play_list, "field 'mustPlayList' and method 'mustPlayListClick'");
    target.mustPlayList = Utils.castView(view, R.id.must_play_list, "field 'mustPlayList'", ImageView.class);
    mustPlayListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mustPlayListClick(p0);
      }
    });
    target.deviceBottomMgr = Utils.findRequiredViewAsType(source, R.id.device_bottom_mgr_frame, "field 'deviceBottomMgr'", DeviceBottomMgr.class);
    target.deviceListMgr = Utils.findRequiredViewAsType(source, R.id.device_list_mgr_frame, "field 'deviceListMgr'", DeviceListMgr.class);
    target.spotListMgr = Utils.findRequiredViewAsType(source, R.id.spot_list_mgr_frame, "field 'spotListMgr'", SpotListMgr.class);
    view = Utils.findRequiredView(source, R.id.map_gps, "field 'mapGps' and method 'mapGpsClick'");
    target.mapGps = Utils.castView(view, R.id.map_gps, "field 'mapGps'", ImageView.class);
    mapGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapGpsClick(p0);
      }
    });
    // Views with no click handler use the one-step typed lookup.
    target.mapFrame = Utils.findRequiredViewAsType(source, R.id.map_frame, "field 'mapFrame'", FrameLayout.class);
    target.consumptionList = Utils.findRequiredViewAsType(source, R.id.consumption_list, "field 'consumptionList'", GridView.class);
    target.consumptionPager = Utils.findRequiredViewAsType(source, R.id.consumption_pager, "field 'consumptionPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.quit_navi_btn, "field 'quitNaviBtn' and method 'quitNaviClick'");
    target.quitNaviBtn = Utils.castView(view, R.id.quit_navi_btn, "field 'quitNaviBtn'", ImageView.class);
    quitNaviBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quitNaviClick(p0);
      }
    });
    target.scenicSpotAirMgr = Utils.findRequiredViewAsType(source, R.id.scenic_spot_air_mgr_frame, "field 'scenicSpotAirMgr'", ScenicSpotAirMgr.class);
    view = Utils.findRequiredView(source, R.id.return_scenic, "field 'returnScenic' and method 'returnScenicClick'");
    target.returnScenic = Utils.castView(view, R.id.return_scenic, "field 'returnScenic'", ImageView.class);
    returnScenicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnScenicClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spot_feedback, "field 'spotFeedback' and method 'feedbackClick'");
    // Unlike the other clickable views, this one is cast to TextView rather than ImageView.
    target.spotFeedback = Utils.castView(view, R.id.spot_feedback, "field 'spotFeedback'", TextView.class);
    spotFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackClick(p0);
      }
    });
    target.gpsSignalAlert = Utils.findRequiredViewAsType(source, R.id.gps_signal_alert, "field 'gpsSignalAlert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduMapFragment target = this.target;
    // Because target is nulled before anything else, calling unbind twice throws rather than
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the view hierarchy be collected while the fragment
    // object itself stays alive.
    target.mapHead = null;
    target.mapLineList = null;
    target.playSpotBottomMgr = null;
    target.spotAirMgr = null;
    target.deviceAirMgr = null;
    target.locationBtn = null;
    target.mustPlayList = null;
    target.deviceBottomMgr = null;
    target.deviceListMgr = null;
    target.spotListMgr = null;
    target.mapGps = null;
    target.mapFrame = null;
    target.consumptionList = null;
    target.consumptionPager = null;
    target.quitNaviBtn = null;
    target.scenicSpotAirMgr = null;
    target.returnScenic = null;
    target.spotFeedback = null;
    target.gpsSignalAlert = null;

    // Removing the listeners breaks the link from each view back to the fragment captured by the
    // anonymous listeners.
    locationBtnView.setOnClickListener(null);
    locationBtnView = null;
    mustPlayListView.setOnClickListener(null);
    mustPlayListView = null;
    mapGpsView.setOnClickListener(null);
    mapGpsView = null;
    quitNaviBtnView.setOnClickListener(null);
    quitNaviBtnView = null;
    returnScenicView.setOnClickListener(null);
    returnScenicView = null;
    spotFeedbackView.setOnClickListener(null);
    spotFeedbackView = null;
  }
}
