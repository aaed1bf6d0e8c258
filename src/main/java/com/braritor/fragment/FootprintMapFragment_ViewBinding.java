/*
 * Binds the fragment's TextureMapView from its layout and clears the field in unbind, which throws
 * if called twice.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.braritor.slidemenuframe.R;

public class FootprintMapFragment_ViewBinding implements Unbinder {
  private FootprintMapFragment target;

  @UiThread
  public FootprintMapFragment_ViewBinding(FootprintMapFragment target, View source) {
    this.target = target;

    // Fails with the quoted description if R.id.mapview is absent or is not a TextureMapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", TextureMapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
