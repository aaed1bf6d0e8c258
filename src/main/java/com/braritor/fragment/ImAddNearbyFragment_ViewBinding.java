/*
 * Connects ImAddNearbyFragment's refresh layout and list fields to views found by id in the
 * inflated layout, and clears them again on unbind. A lookup throws if a required view is missing
 * or has another type.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalRefreshLayout;

/**
 * ImAddNearbyFragment
 */

public class ImAddNearbyFragment_ViewBinding implements Unbinder {
  private ImAddNearbyFragment target;

  @UiThread
  public ImAddNearbyFragment_ViewBinding(ImAddNearbyFragment target, View source) {
    this.target = target;

    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImAddNearbyFragment target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
  }
}
