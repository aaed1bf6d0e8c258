/*
 * Wires the activity's annotated view fields and click methods to views looked up in a source
 * view, and removes those links again on unbind.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralor.viewpagerindicator.TabPageIndicator;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

public class ExperienceListActivity_ViewBinding<T extends ExperienceListActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can detach their listeners; the back button has no
   * activity field.
   */
  private View tvMothStrategyView;

  private View refreshButtonView;

  private View backButtonView;

  /**
   * Each required lookup throws if the id is missing from the source view or has the wrong type,
   * so the layout must contain all four ids.
   */
  @UiThread
  public ExperienceListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.preferentialIndicator = Utils.findRequiredViewAsType(source, R.id.preferential_indicator, "field 'preferentialIndicator'", TabPageIndicator.class);
    target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'tabViewPager'", TabViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_moth_strategy, "field 'tvMothStrategy' and method 'clickTvMothStrategy'");
    target.tvMothStrategy = Utils.castView(view, R.id.tv_moth_strategy, "field 'tvMothStrategy'", TextView.class);
    tvMothStrategyView = view;
    // The debouncing listener collapses rapid repeated clicks, so a single tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvMothStrategy(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshbutton, "field 'refreshbutton' and method 'clickRefreshButton'");
    target.refreshbutton = Utils.castView(view, R.id.refreshbutton, "field 'refreshbutton'", ImageButton.class);
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRefreshButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_back, "method 'clickImgBtnBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickImgBtnBack(v);
      }
    });
  }

  /**
   * A second call throws, because target is nulled at the end. Clearing the fields and listeners
   * stops the activity and views from holding on to each other after unbinding.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.preferentialIndicator = null;
    target.tabViewPager = null;
    target.tvMothStrategy = null;
    target.refreshbutton = null;

    tvMothStrategyView.setOnClickListener(null);
    tvMothStrategyView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
