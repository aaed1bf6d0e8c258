/*
 * Binds the views of a BaiduAttractionDetailFragment layout to its fields and wires the back
 * button to the fragment's onClick. The constructor looks up each view by id in the given root and
 * assigns it directly into the fragment's fields, failing at once if any view is absent or of the
 * wrong type. unbind later nulls those fields and detaches the listener, and may run only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.view.BaiduIndoorMapView;
import com.braritor.view.DeviceAirMgr;
import com.braritor.view.PlaySpotBottomMgr;
import com.braritor.view.SpotAirMgr;
import com.braritor.view.SpotListMgr;

public class BaiduAttractionDetailFragment_ViewBinding implements Unbinder {
  private BaiduAttractionDetailFragment target;

  /**
   * Kept only so unbind can detach the click listener, which captures the fragment.
   */
  private View btnBackView;

  @UiThread
  public BaiduAttractionDetailFragment_ViewBinding(final BaiduAttractionDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the member in the exception thrown when the id is missing from the
    // layout or the view is not of the requested class.
    target.indoorMapView = Utils.findRequiredViewAsType(source, R.id.indoorMap, "field 'indoorMapView'", BaiduIndoorMapView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.floor = Utils.findRequiredViewAsType(source, R.id.floor, "field 'floor'", LinearLayout.class);
    target.playSpotBottomMgr = Utils.findRequiredViewAsType(source, R.id.play_spot_bottom_mgr_frame, "field 'playSpotBottomMgr'", PlaySpotBottomMgr.class);
    target.spotAirMgr = Utils.findRequiredViewAsType(source, R.id.spot_air_mgr_frame, "field 'spotAirMgr'", SpotAirMgr.class);
    target.deviceAirMgr = Utils.findRequiredViewAsType(source, R.id.device_air_mgr_frame, "field 'deviceAirMgr'", DeviceAirMgr.class);
    target.spotListMgr = Utils.findRequiredViewAsType(source, R.id.spot_list_mgr_frame, "field 'spotListMgr'", SpotListMgr.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, and the
    // clicked view is dropped because the fragment's onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduAttractionDetailFragment target = this.target;
    // Clearing target before the fields means a second unbind throws here instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indoorMapView = null;
    target.title = null;
    target.floor = null;
    target.playSpotBottomMgr = null;
    target.spotAirMgr = null;
    target.deviceAirMgr = null;
    target.spotListMgr = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
