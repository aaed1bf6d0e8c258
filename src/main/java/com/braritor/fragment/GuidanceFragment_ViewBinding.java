/*
 * Wires GuidanceFragment's views from a root view. The constructor looks up three required views
 * into the target's fields, and three clickable views whose debounced listeners call the target's
 * click methods. Each clickable view is kept so that unbind can detach its listener. unbind is
 * meant to run once, on the UI thread, and afterwards the target's fields are null.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralor.viewpagerindicator.CirclePageIndicator;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

/**
 * Binds the pager, indicator and login bar of GuidanceFragment and its three buttons.
 */
public class GuidanceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which makes a second unbind throw.
   */
  private GuidanceFragment target;

  /**
   * Kept only so unbind can remove the listener set in the constructor; it is null after unbind.
   */
  private View readView;

  private View thirdLoginView;

  private View loginView;

  @UiThread
  public GuidanceFragment_ViewBinding(final GuidanceFragment target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, and each one is stored in its own field before
    // the next lookup overwrites it.
    View view;
    target.mPager = Utils.findRequiredViewAsType(source, R.id.guidance_pager, "field 'mPager'", TabViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.guidance_indicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.guidanceBottom = Utils.findRequiredViewAsType(source, R.id.guidance_bottom, "field 'guidanceBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.guidance_read, "method 'clickLogin'");
    readView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, so each method
    // here runs once per accepted tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guidance_third_login, "method 'clickWxLogin'");
    thirdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWxLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guidance_login, "method 'clickRead'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRead(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mIndicator = null;
    target.guidanceBottom = null;

    // Listeners are cleared before the view references are dropped, so the views stop holding the
    // target through the anonymous listeners that capture it.
    readView.setOnClickListener(null);
    readView = null;
    thirdLoginView.setOnClickListener(null);
    thirdLoginView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
