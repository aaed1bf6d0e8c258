/*
 * Finds the tab indicator and pager of the praise-given activity in a source view and stores them
 * in its fields, and unbind sets both back to null.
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

public class PraiseGivenActivity_ViewBinding implements Unbinder {
  private PraiseGivenActivity target;

  @UiThread
  public PraiseGivenActivity_ViewBinding(PraiseGivenActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseGivenActivity_ViewBinding(PraiseGivenActivity target, View source) {
    this.target = target;

    target.praiseGivenTab = Utils.findRequiredViewAsType(source, R.id.praise_given_tab, "field 'praiseGivenTab'", TabPageIndicator.class);
    target.praiseGivenPager = Utils.findRequiredViewAsType(source, R.id.praise_given_pager, "field 'praiseGivenPager'", TabViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseGivenActivity target = this.target;
    // Nulling target before clearing the fields means a second call throws rather than silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.praiseGivenTab = null;
    target.praiseGivenPager = null;
  }
}
