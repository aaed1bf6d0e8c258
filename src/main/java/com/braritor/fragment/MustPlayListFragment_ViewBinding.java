/*
 * Ties a MustPlayListFragment to its inflated layout and detaches it again. The constructor fills
 * the fragment's gallery, month text and pager fields by id. It routes clicks on the month text,
 * the map icon and the back view to the fragment's three click methods, and unbind undoes all of
 * it.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

public class MustPlayListFragment_ViewBinding implements Unbinder {
  private MustPlayListFragment target;

  /**
   * Each clicked view is kept here only so unbind can remove its listener, since the map and back
   * views have no field on the fragment.
   */
  private View tvMonthView;

  private View toMapView;

  private View backView;

  @UiThread
  public MustPlayListFragment_ViewBinding(final MustPlayListFragment target, View source) {
    this.target = target;

    View view;
    // These lookup and cast helpers throw IllegalStateException, naming the quoted field or
    // method, when a view is missing or of another type.
    target.scrollBarFrame = Utils.findRequiredViewAsType(source, R.id.scrollBar_frame, "field 'scrollBarFrame'", Gallery.class);
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'clickTvMoth'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    // The debouncing listener shares one enabled flag with every other such listener, so a click
    // is dropped while an earlier click's re-enable post is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvMoth(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'viewPager'", TabViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_to_map, "method 'clickToMap'");
    toMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToMap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MustPlayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollBarFrame = null;
    target.tvMonth = null;
    target.viewPager = null;

    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    toMapView.setOnClickListener(null);
    toMapView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
