/*
 * Connects a DestinationHeadView to the child views found under a root view, and disconnects them
 * again. The constructor looks up each id under source and writes the typed view into the target's
 * field. Six text views get a click listener that calls the target's onClick. Those six views are
 * also kept in this object, so unbind can remove their listeners after it has set every target
 * field to null. The constructor must run before unbind. A second unbind throws.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralor.viewpagerindicator.IconPageIndicator;
import com.braritor.slidemenuframe.R;

/**
 * T can be DestinationHeadView or a subclass, so one binding works for subclasses that add no
 * bindings of their own.
 */
public class DestinationHeadView_ViewBinding<T extends DestinationHeadView> implements Unbinder {
  /**
   * Not null from construction until unbind. unbind relies on this field both to reach the views
   * and to detect a repeated call.
   */
  protected T target;

  /**
   * This and the five fields below hold the clickable views. unbind still needs them to clear
   * listeners after it has set the matching target fields to null.
   */
  private View viewTvMustPlay;

  private View viewTvPreferential;

  private View viewTvKnowLocal;

  private View viewTvListen;

  private View viewTvRecommendPlay;

  private View viewTvNewPlay;

  @UiThread
  public DestinationHeadView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not the given
    // class. The quoted description only appears in that error message, so a layout change fails
    // at binding time, not later.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.iconPageIndicator = Utils.findRequiredViewAsType(source, R.id.icon_page_indicator, "field 'iconPageIndicator'", IconPageIndicator.class);
    target.lvAdv = Utils.findRequiredViewAsType(source, R.id.lv_adv, "field 'lvAdv'", FrameLayout.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    // For clickable views the lookup and the cast are split, because the same untyped view is
    // needed for setOnClickListener and for the private field.
    view = Utils.findRequiredView(source, R.id.tv_must_play, "field 'tvMustPlay' and method 'onClick'");
    target.tvMustPlay = Utils.castView(view, R.id.tv_must_play, "field 'tvMustPlay'", TextView.class);
    viewTvMustPlay = view;
    // The debouncing listener filters out rapid repeat clicks before calling doClick. All six
    // clickable views call the same target.onClick, so that method must tell them apart by the id
    // of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preferential, "field 'tvPreferential' and method 'onClick'");
    target.tvPreferential = Utils.castView(view, R.id.tv_preferential, "field 'tvPreferential'", TextView.class);
    viewTvPreferential = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know_local, "field 'tvKnowLocal' and method 'onClick'");
    target.tvKnowLocal = Utils.castView(view, R.id.tv_know_local, "field 'tvKnowLocal'", TextView.class);
    viewTvKnowLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_listen, "field 'tvListen' and method 'onClick'");
    target.tvListen = Utils.castView(view, R.id.tv_listen, "field 'tvListen'", TextView.class);
    viewTvListen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_play, "field 'tvRecommendPlay' and method 'onClick'");
    target.tvRecommendPlay = Utils.castView(view, R.id.tv_recommend_play, "field 'tvRecommendPlay'", TextView.class);
    viewTvRecommendPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Pagers and containers are bound between the clickable labels only in the order the fields
    // were listed. The order of the lookups has no effect, because each lookup is independent.
    target.recommendPlayPager = Utils.findRequiredViewAsType(source, R.id.recommend_play_pager, "field 'recommendPlayPager'", CustomViewPager.class);
    target.lvRecommendPlay = Utils.findRequiredViewAsType(source, R.id.lv_recommend_play, "field 'lvRecommendPlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_new_play, "field 'tvNewPlay' and method 'onClick'");
    target.tvNewPlay = Utils.castView(view, R.id.tv_new_play, "field 'tvNewPlay'", TextView.class);
    viewTvNewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.newPlayPager = Utils.findRequiredViewAsType(source, R.id.new_play_pager, "field 'newPlayPager'", CustomViewPager.class);
    target.lvNewPlay = Utils.findRequiredViewAsType(source, R.id.lv_new_play, "field 'lvNewPlay'", LinearLayout.class);
    // There are six identical groups of image, title, subtitle and frame. Adding a seventh spot
    // needs four lookups here and four matching null assignments in unbind.
    target.ivSpot1 = Utils.findRequiredViewAsType(source, R.id.iv_spot1, "field 'ivSpot1'", ImageView.class);
    target.tvSpot1Title = Utils.findRequiredViewAsType(source, R.id.tv_spot1_title, "field 'tvSpot1Title'", TextView.class);
    target.tvSpot1Subtitle = Utils.findRequiredViewAsType(source, R.id.tv_spot1_subtitle, "field 'tvSpot1Subtitle'", TextView.class);
    target.flSpot1 = Utils.findRequiredViewAsType(source, R.id.fl_spot1, "field 'flSpot1'", FrameLayout.class);
    target.ivSpot2 = Utils.findRequiredViewAsType(source, R.id.iv_spot2, "field 'ivSpot2'", ImageView.class);
    target.tvSpot2Title = Utils.findRequiredViewAsType(source, R.id.tv_spot2_title, "field 'tvSpot2Title'", TextView.class);
    target.tvSpot2Subtitle = Utils.findRequiredViewAsType(source, R.id.tv_spot2_subtitle, "field 'tvSpot2Subtitle'", TextView.class);
    target.flSpot2 = Utils.findRequiredViewAsType(source, R.id.fl_spot2, "field 'flSpot2'", FrameLayout.class);
    target.ivSpot3 = Utils.findRequiredViewAsType(source, R.id.iv_spot3, "field 'ivSpot3'", ImageView.class);
    target.tvSpot3Title = Utils.findRequiredViewAsType(source, R.id.tv_spot3_title, "field 'tvSpot3Title'", TextView.class);
    target.tvSpot3Subtitle = Utils.findRequiredViewAsType(source, R.id.tv_spot3_subtitle, "field 'tvSpot3Subtitle'", TextView.class);
    target.flSpot3 = Utils.findRequiredViewAsType(source, R.id.fl_spot3, "field 'flSpot3'", FrameLayout.class);
    target.ivSpot4 = Utils.findRequiredViewAsType(source, R.id.iv_spot4, "field 'ivSpot4'", ImageView.class);
    target.tvSpot4Title = Utils.findRequiredViewAsType(source, R.id.tv_spot4_title, "field 'tvSpot4Title'", TextView.class);
    target.tvSpot4Subtitle = Utils.findRequiredViewAsType(source, R.id.tv_spot4_subtitle, "field 'tvSpot4Subtitle'", TextView.class);
    target.flSpot4 = Utils.findRequiredViewAsType(source, R.id.fl_spot4, "field 'flSpot4'", FrameLayout.class);
    target.ivSpot5 = Utils.findRequiredViewAsType(source, R.id.iv_spot5, "field 'ivSpot5'", ImageView.class);
    target.tvSpot5Title = Utils.findRequiredViewAsType(source, R.id.tv_spot5_title, "field 'tvSpot5Title'", TextView.class);
    target.tvSpot5Subtitle = Utils.findRequiredViewAsType(source, R.id.tv_spot5_subtitle, "field 'tvSpot5Subtitle'", TextView.class);
    target.flSpot5 = Utils.findRequiredViewAsType(source, R.id.fl_spot5, "field 'flSpot5'", FrameLayout.class);
    target.ivSpot6 = Utils.findRequiredViewAsType(source, R.id.iv_spot6, "field 'ivSpot6'", ImageView.class);
    target.tvSpot6Title = Utils.findRequiredViewAsType(source, R.id.tv_spot6_title, "field 'tvSpot6Title'", TextView.class);
    target.tvSpot6Subtitle = Utils.findRequiredViewAsType(source, R.id.tv_spot6_subtitle, "field 'tvSpot6Subtitle'", TextView.class);
    target.flSpot6 = Utils.findRequiredViewAsType(source, R.id.fl_spot6, "field 'flSpot6'", FrameLayout.class);
    target.lvSeasonRecommend = Utils.findRequiredViewAsType(source, R.id.lv_season_recommend, "field 'lvSeasonRecommend'", LinearLayout.class);
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must call this version, or its views
   * and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so that the null check and the field clearing work on the same
    // reference.
    T target = this.target;
    // A second call finds target already null, because the last line of this method clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field stops the target from holding views of a hierarchy it no longer
    // uses. Any later access to these fields in the target meets null.
    target.viewpager = null;
    target.iconPageIndicator = null;
    target.lvAdv = null;
    target.tvCityName = null;
    target.tvMustPlay = null;
    target.tvPreferential = null;
    target.tvKnowLocal = null;
    target.tvListen = null;
    target.tvRecommendPlay = null;
    target.recommendPlayPager = null;
    target.lvRecommendPlay = null;
    target.tvNewPlay = null;
    target.newPlayPager = null;
    target.lvNewPlay = null;
    target.ivSpot1 = null;
    target.tvSpot1Title = null;
    target.tvSpot1Subtitle = null;
    target.flSpot1 = null;
    target.ivSpot2 = null;
    target.tvSpot2Title = null;
    target.tvSpot2Subtitle = null;
    target.flSpot2 = null;
    target.ivSpot3 = null;
    target.tvSpot3Title = null;
    target.tvSpot3Subtitle = null;
    target.flSpot3 = null;
    target.ivSpot4 = null;
    target.tvSpot4Title = null;
    target.tvSpot4Subtitle = null;
    target.flSpot4 = null;
    target.ivSpot5 = null;
    target.tvSpot5Title = null;
    target.tvSpot5Subtitle = null;
    target.flSpot5 = null;
    target.ivSpot6 = null;
    target.tvSpot6Title = null;
    target.tvSpot6Subtitle = null;
    target.flSpot6 = null;
    target.lvSeasonRecommend = null;

    // Each anonymous listener captures target. Removing the listeners means the views no longer
    // keep the target reachable, and a click after unbind no longer reaches onClick.
    viewTvMustPlay.setOnClickListener(null);
    viewTvMustPlay = null;
    viewTvPreferential.setOnClickListener(null);
    viewTvPreferential = null;
    viewTvKnowLocal.setOnClickListener(null);
    viewTvKnowLocal = null;
    viewTvListen.setOnClickListener(null);
    viewTvListen = null;
    viewTvRecommendPlay.setOnClickListener(null);
    viewTvRecommendPlay = null;
    viewTvNewPlay.setOnClickListener(null);
    viewTvNewPlay = null;

    // Cleared last, so every step above could still use the reference. This is what makes the
    // check at the top of a repeated call fail.
    this.target = null;
  }
}
