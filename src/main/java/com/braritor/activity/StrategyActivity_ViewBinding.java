/*
 * Binds StrategyActivity's views. The constructor looks up five views in the source view and
 * stores them in the activity's fields. Three of them get click listeners that call the matching
 * activity handler, and unbind undoes all of this exactly once. The one-argument constructor uses
 * the window's decor view as the source, so setContentView must already have run.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class StrategyActivity_ViewBinding implements Unbinder {
  private StrategyActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity
   * fields are cleared.
   */
  private View viewImgbtnCmpPlay;

  private View viewTvMothStrategy;

  private View viewRefreshbutton;

  @UiThread
  public StrategyActivity_ViewBinding(StrategyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrategyActivity_ViewBinding(final StrategyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the description string names the field in that error.
    target.lviStrategy = Utils.findRequiredViewAsType(source, R.id.lvi_strategy, "field 'lviStrategy'", ListView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_cmp_play, "field 'imgbtnCmpplay' and method 'clickImaBtnCmpPlay'");
    target.imgbtnCmpplay = Utils.castView(view, R.id.imgbtn_cmp_play, "field 'imgbtnCmpplay'", ImageButton.class);
    viewImgbtnCmpPlay = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable step it posts after a
    // click has run, so a quick double tap calls clickImaBtnCmpPlay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickImaBtnCmpPlay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moth_strategy, "field 'tvMothStrategy' and method 'clickTvMothStrategy'");
    target.tvMothStrategy = Utils.castView(view, R.id.tv_moth_strategy, "field 'tvMothStrategy'", TextView.class);
    viewTvMothStrategy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvMothStrategy(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshbutton, "field 'refreshbutton' and method 'clickRefreshButton'");
    target.refreshbutton = Utils.castView(view, R.id.refreshbutton, "field 'refreshbutton'", ImageButton.class);
    viewRefreshbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRefreshButton(v);
      }
    });
    target.lvCmpPlay = Utils.findRequiredViewAsType(source, R.id.lv_cmp_play, "field 'lvCmpPlay'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StrategyActivity target = this.target;
    // target doubles as the bound flag: it is nulled here, so a second unbind call finds it null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lviStrategy = null;
    target.imgbtnCmpplay = null;
    target.tvMothStrategy = null;
    target.refreshbutton = null;
    target.lvCmpPlay = null;

    viewImgbtnCmpPlay.setOnClickListener(null);
    viewImgbtnCmpPlay = null;
    viewTvMothStrategy.setOnClickListener(null);
    viewTvMothStrategy = null;
    viewRefreshbutton.setOnClickListener(null);
    viewRefreshbutton = null;
  }
}
