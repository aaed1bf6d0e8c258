/*
 * Fills the two bound views of MyExpertRingActivity and clears them again. The one-argument
 * constructor searches the activity's decor view, the two-argument one any given root, and unbind
 * nulls the fields.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralor.viewpagerindicator.TabPageIndicator;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

public class MyExpertRingActivity_ViewBinding implements Unbinder {
  private MyExpertRingActivity target;

  @UiThread
  public MyExpertRingActivity_ViewBinding(MyExpertRingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExpertRingActivity_ViewBinding(MyExpertRingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.preferentialIndicator = Utils.findRequiredViewAsType(source, R.id.preferential_indicator, "field 'preferentialIndicator'", TabPageIndicator.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", TabViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExpertRingActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preferentialIndicator = null;
    target.mPager = null;
  }
}
