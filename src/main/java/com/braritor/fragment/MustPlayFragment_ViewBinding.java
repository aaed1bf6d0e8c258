/*
 * Ties a MustPlayFragment to its inflated layout: the constructor stores the grid found by id in
 * lviExperience, and unbind clears that field and this object's link to the fragment.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MustPlayFragment_ViewBinding implements Unbinder {
  private MustPlayFragment target;

  @UiThread
  public MustPlayFragment_ViewBinding(MustPlayFragment target, View source) {
    this.target = target;

    target.lviExperience = Utils.findRequiredViewAsType(source, R.id.lvi_experience, "field 'lviExperience'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MustPlayFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lviExperience = null;
  }
}
