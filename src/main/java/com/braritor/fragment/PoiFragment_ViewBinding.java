/*
 * Binds the place list of the POI layout into the fragment's poi_list field and clears it in
 * unbind; a second unbind throws because target is already null.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class PoiFragment_ViewBinding implements Unbinder {
  private PoiFragment target;

  @UiThread
  public PoiFragment_ViewBinding(PoiFragment target, View source) {
    this.target = target;

    // Binding fails at once if poi_list is missing from the layout or is not a ListView.
    target.poi_list = Utils.findRequiredViewAsType(source, R.id.poi_list, "field 'poi_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poi_list = null;
  }
}
