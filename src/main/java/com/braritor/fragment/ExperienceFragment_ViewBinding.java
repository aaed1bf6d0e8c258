/*
 * Assigns the fragment's grid from the inflated layout, throwing if lvi_experience is absent;
 * unbind clears it, and a second unbind throws because target is already null.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ExperienceFragment_ViewBinding<T extends ExperienceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ExperienceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lviExperience = Utils.findRequiredViewAsType(source, R.id.lvi_experience, "field 'lviExperience'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lviExperience = null;

    this.target = null;
  }
}
