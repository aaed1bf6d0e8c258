/*
 * Binds ResidenceFragment's single list view from its layout and clears it again in unbind, which
 * throws if called a second time.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ResidenceFragment_ViewBinding implements Unbinder {
  private ResidenceFragment target;

  @UiThread
  public ResidenceFragment_ViewBinding(ResidenceFragment target, View source) {
    this.target = target;

    // A required lookup, so a layout without this id or with a non-ListView there fails at bind
    // time.
    target.list_residence = Utils.findRequiredViewAsType(source, R.id.list_residence, "field 'list_residence'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResidenceFragment target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_residence = null;
  }
}
