/*
 * Binds the grid view of a FootprintCountryFragment from its layout and clears it again in unbind,
 * which throws if called a second time.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class FootprintCountryFragment_ViewBinding implements Unbinder {
  private FootprintCountryFragment target;

  @UiThread
  public FootprintCountryFragment_ViewBinding(FootprintCountryFragment target, View source) {
    this.target = target;

    // Fails with the quoted description if R.id.gridview is missing or is not a GridView.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintCountryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
  }
}
