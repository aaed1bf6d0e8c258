/*
 * Binds PreferentialFragment's tab indicator and pager fields to views found by id, with each
 * lookup required and type-checked, and clears both fields on unbind. PreferentialViewUnbinder
 * keeps the target only to clear it later, so a second unbind throws IllegalStateException because
 * target is already null.
 */
package com.braritor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.priralor.viewpagerindicator.TabPageIndicator;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

public class PreferentialFragment$$ViewBinder<T extends PreferentialFragment> implements ViewBinder<T> {
    @Override 
    public Unbinder bind(Finder finder, T target, Object source) {
      return new PreferentialViewUnbinder<>(target, finder, source);
    }

  protected static class PreferentialViewUnbinder<T extends PreferentialFragment> implements Unbinder {
    protected T target;

    protected PreferentialViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // mPager must be a TabViewPager, or the typed lookup fails.
      target.preferentialIndicator = finder.findRequiredViewAsType(source, R.id.preferential_indicator, "field 'preferentialIndicator'", TabPageIndicator.class);
      target.tabViewPager = finder.findRequiredViewAsType(source, R.id.mPager, "field 'tabViewPager'", TabViewPager.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.preferentialIndicator = null;
      target.tabViewPager = null;

      this.target = null;
    }
  }
}
