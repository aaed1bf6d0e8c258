/*
 * Finds the tab indicator and the pager in the inflated layout and assigns them to
 * MyCommentFrament's bound fields. unbind later sets both fields to null. A missing id makes the
 * lookup fail.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralor.viewpagerindicator.TabPageIndicator;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

public class MyCommentFrament_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. A null value means the bindings are already cleared.
   */
  private MyCommentFrament target;

  @UiThread
  public MyCommentFrament_ViewBinding(MyCommentFrament target, View source) {
    this.target = target;

    target.preferentialIndicator = Utils.findRequiredViewAsType(source, R.id.preferential_indicator, "field 'preferentialIndicator'", TabPageIndicator.class);
    target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'tabViewPager'", TabViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentFrament target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preferentialIndicator = null;
    target.tabViewPager = null;
  }
}
