/*
 * Binds StrategyMapFragment's mapView field to the MapView with id map in the given root, and
 * clears that field on unbind. unbind works once; a second call throws, because the target
 * reference is cleared on the first.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.braritor.slidemenuframe.R;

public class StrategyMapFragment_ViewBinding implements Unbinder {
  private StrategyMapFragment target;

  @UiThread
  public StrategyMapFragment_ViewBinding(StrategyMapFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrategyMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
