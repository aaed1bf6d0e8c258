/*
 * Binds the pager and indicator fields of ArrangePopWindow and sends taps on two required views to
 * its clickViewDimiss and clickBtnReturn methods. It keeps references to those two views so unbind
 * can clear their listeners along with the fields. unbind is allowed once per instance.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralor.viewpagerindicator.CirclePageIndicator;
import com.braritor.slidemenuframe.R;

public class ArrangePopWindow_ViewBinding implements Unbinder {
  private ArrangePopWindow target;

  /**
   * Kept only so unbind can remove the listener installed on this view.
   */
  private View viewDimissView;

  private View btnReturnView;

  @UiThread
  public ArrangePopWindow_ViewBinding(ArrangePopWindow target) {
    // Uses the popup view itself as the lookup root.
    this(target, target);
  }

  @UiThread
  public ArrangePopWindow_ViewBinding(final ArrangePopWindow target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyAdsViewPager.class);
    target.categoryIndicator = Utils.findRequiredViewAsType(source, R.id.category_indicator, "field 'categoryIndicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.view_dimiss, "method 'clickViewDimiss'");
    viewDimissView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickViewDimiss(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'clickBtnReturn'");
    btnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtnReturn(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrangePopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.categoryIndicator = null;

    // Removing the listeners stops taps from reaching a target whose fields are already null.
    viewDimissView.setOnClickListener(null);
    viewDimissView = null;
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
  }
}
