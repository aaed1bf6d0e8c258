/*
 * Looks up the guide list fragment's refresh layout and list view by resource id, failing at once
 * if either is missing or mistyped. unbind nulls both fields again.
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

public class AttractionGuideListFragment_ViewBinding implements Unbinder {
  private AttractionGuideListFragment target;

  @UiThread
  public AttractionGuideListFragment_ViewBinding(AttractionGuideListFragment target, View source) {
    this.target = target;

    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.data_list = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'data_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttractionGuideListFragment target = this.target;
    // Once target is cleared, a repeated unbind throws instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.data_list = null;
  }
}
