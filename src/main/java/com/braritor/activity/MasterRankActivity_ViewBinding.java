/*
 * Links the rank screen's tab indicator and pager views to the activity's fields, and clears them
 * on unbind. The constructor finds each view by id under source and stores it in target. unbind
 * nulls both fields and throws if called after the bindings are already cleared.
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

public class MasterRankActivity_ViewBinding implements Unbinder {
  private MasterRankActivity target;

  @UiThread
  public MasterRankActivity_ViewBinding(MasterRankActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterRankActivity_ViewBinding(MasterRankActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or holds a view of another type.
    target.preferentialIndicator = Utils.findRequiredViewAsType(source, R.id.preferential_indicator, "field 'preferentialIndicator'", TabPageIndicator.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", TabViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterRankActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preferentialIndicator = null;
    target.mPager = null;
  }
}
