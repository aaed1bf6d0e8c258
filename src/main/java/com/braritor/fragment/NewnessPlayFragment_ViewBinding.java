/*
 * Butter Knife binding for NewnessPlayFragment: the constructor finds the refresh layout and the
 * list view in the inflated root and stores them on the fragment, and unbind nulls both. Each
 * lookup throws IllegalStateException when its id is missing or the view is of another type.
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

public class NewnessPlayFragment_ViewBinding implements Unbinder {
  private NewnessPlayFragment target;

  @UiThread
  public NewnessPlayFragment_ViewBinding(NewnessPlayFragment target, View source) {
    this.target = target;

    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewnessPlayFragment target = this.target;
    // unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
  }
}
