/*
 * Wires DestinationFragment's view fields and click handling to an inflated layout, then undoes
 * that wiring on unbind. The constructor looks up each id in source, checks it against the field's
 * widget type and stores it on target. Twelve of the views also get a debouncing click listener
 * that forwards to target.onClick, and the binding keeps its own reference to each of those views.
 * unbind clears every target field, detaches those listeners and drops the held views, and may run
 * only once per binding.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.CustomViewPager;
import com.braritor.widget.CycleIconPageIndicator;
import com.braritor.widget.InterceptTouchFrameLayout;
import com.braritor.widget.PullToRefreshScrollView;

/**
 * Holds target until unbind; a null target marks a binding that has already been cleared.
 */
public class DestinationFragment_ViewBinding implements Unbinder {
  private DestinationFragment target;

  /**
   * Each of these holds a view that received a click listener, so unbind can remove it. The
   * lv_master_content view has no field on target at all.
   */
  private View mustPlayView;
  private View knowLocalView;
  private View preferentialView;
  private View recommendPlayView;
  private View newPlayView;
  private View lineView;
  private View locationView;
  private View playScanView;
  private View playSearchView;
  private View searchHitView;
  private View listenView;
  /**
   * Only reference to the lv_master_content view, since the fragment declares no field for it.
   */
  private View masterContentView;

  @UiThread
  public DestinationFragment_ViewBinding(final DestinationFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a typed field and a listener; it is
    // reassigned before every such block.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not the requested class,
    // and the quoted text names the field in that message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.iconPageIndicator = Utils.findRequiredViewAsType(source, R.id.icon_page_indicator, "field 'iconPageIndicator'", CycleIconPageIndicator.class);
    target.lvAdv = Utils.findRequiredViewAsType(source, R.id.lv_adv, "field 'lvAdv'", FrameLayout.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    // Clickable views take two steps: findRequiredView fetches the untyped view so it can get a
    // listener, then castView checks and narrows it for the field. Both steps throw with the given
    // description on failure.
    view = Utils.findRequiredView(source, R.id.tv_must_play, "field 'tvMustPlay' and method 'onClick'");
    target.tvMustPlay = Utils.castView(view, R.id.tv_must_play, "field 'tvMustPlay'", TextView.class);
    // Kept on the binding rather than read back from target, because unbind nulls the target
    // fields before it detaches listeners.
    mustPlayView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks and calls doClick only for those
    // it accepts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick and passes itself, so the
        // fragment has to tell them apart by the view it receives, such as its id.
        target.onClick(p0);
      }
    });
    // Same two-step lookup and forwarding as above; here p0 is the tv_know_local view.
    view = Utils.findRequiredView(source, R.id.tv_know_local, "field 'tvKnowLocal' and method 'onClick'");
    target.tvKnowLocal = Utils.castView(view, R.id.tv_know_local, "field 'tvKnowLocal'", TextView.class);
    knowLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for tv_preferential, which also reaches the shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_preferential, "field 'tvPreferential' and method 'onClick'");
    target.tvPreferential = Utils.castView(view, R.id.tv_preferential, "field 'tvPreferential'", TextView.class);
    preferentialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for tv_recommend_play; the pager and container bound just after it get no
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_recommend_play, "field 'tvRecommendPlay' and method 'onClick'");
    target.tvRecommendPlay = Utils.castView(view, R.id.tv_recommend_play, "field 'tvRecommendPlay'", TextView.class);
    recommendPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like viewpager, each pager field here and below must be a CustomViewPager in the layout or
    // the type check throws.
    target.recommendPlayPager = Utils.findRequiredViewAsType(source, R.id.recommend_play_pager, "field 'recommendPlayPager'", CustomViewPager.class);
    target.lvRecommendPlay = Utils.findRequiredViewAsType(source, R.id.lv_recommend_play, "field 'lvRecommendPlay'", LinearLayout.class);
    // flMaster must be an InterceptTouchFrameLayout in the layout; a plain FrameLayout under this
    // id would fail the check.
    target.flMaster = Utils.findRequiredViewAsType(source, R.id.fl_master, "field 'flMaster'", InterceptTouchFrameLayout.class);
    target.ivMasterStatus = Utils.findRequiredViewAsType(source, R.id.iv_master_status, "field 'ivMasterStatus'", ImageView.class);
    // tvQuestion and tvAnswer are plain TextViews with no click handling; within the master area
    // only lv_master_content, bound near the end, forwards clicks.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.lvMasterShow = Utils.findRequiredViewAsType(source, R.id.lv_master_show, "field 'lvMasterShow'", LinearLayout.class);
    target.lvMaster = Utils.findRequiredViewAsType(source, R.id.lv_master, "field 'lvMaster'", LinearLayout.class);
    // Same click pattern for tv_new_play, followed by its pager and container.
    view = Utils.findRequiredView(source, R.id.tv_new_play, "field 'tvNewPlay' and method 'onClick'");
    target.tvNewPlay = Utils.castView(view, R.id.tv_new_play, "field 'tvNewPlay'", TextView.class);
    newPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newPlayPager = Utils.findRequiredViewAsType(source, R.id.new_play_pager, "field 'newPlayPager'", CustomViewPager.class);
    target.lvNewPlay = Utils.findRequiredViewAsType(source, R.id.lv_new_play, "field 'lvNewPlay'", LinearLayout.class);
    // The ids tv_Line and lv_Line are matched case-sensitively, so the layout must use the same
    // capital L.
    view = Utils.findRequiredView(source, R.id.tv_Line, "field 'tvLine' and method 'onClick'");
    target.tvLine = Utils.castView(view, R.id.tv_Line, "field 'tvLine'", TextView.class);
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linePager = Utils.findRequiredViewAsType(source, R.id.line_pager, "field 'linePager'", CustomViewPager.class);
    target.lvLine = Utils.findRequiredViewAsType(source, R.id.lv_Line, "field 'lvLine'", LinearLayout.class);
    // Six spot slots follow, each bound as an ImageView, a title TextView, a subtitle TextView and
    // an enclosing FrameLayout. None of them gets a listener from this binding.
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
    // The scroll view must be the PullToRefreshScrollView type named here for the check to pass.
    target.pullRefreshScrollview = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'", PullToRefreshScrollView.class);
    // statusBar is fetched without a type check and stays a plain View, so any widget under this
    // id is accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // From here on the title-bar controls for location, scan, search, search hint and listen each
    // use the two-step lookup and the shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Scan and search are ImageViews, so the cast type differs from the text controls around them.
    view = Utils.findRequiredView(source, R.id.iv_play_scan, "field 'ivPlayScan' and method 'onClick'");
    target.ivPlayScan = Utils.castView(view, R.id.iv_play_scan, "field 'ivPlayScan'", ImageView.class);
    playScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_search, "field 'ivPlaySearch' and method 'onClick'");
    target.ivPlaySearch = Utils.castView(view, R.id.iv_play_search, "field 'ivPlaySearch'", ImageView.class);
    playSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search hint text is clickable too and forwards to the same handler as the search icon.
    view = Utils.findRequiredView(source, R.id.tv_search_hit, "field 'tvSearchHit' and method 'onClick'");
    target.tvSearchHit = Utils.castView(view, R.id.tv_search_hit, "field 'tvSearchHit'", TextView.class);
    searchHitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlPlayTitle is bound only as a field, with its RelativeLayout type checked.
    target.rlPlayTitle = Utils.findRequiredViewAsType(source, R.id.rl_play_title, "field 'rlPlayTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_listen, "field 'tvListen' and method 'onClick'");
    target.tvListen = Utils.castView(view, R.id.tv_listen, "field 'tvListen'", TextView.class);
    listenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The only lookup with no field. The description mentions just the method, and the view lives
    // solely in masterContentView for unbind.
    view = Utils.findRequiredView(source, R.id.lv_master_content, "method 'onClick'");
    masterContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks on the master content area reach onClick with the lv_master_content view as p0.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before nulling the field lets the method go on clearing it,
    // while any later call sees null and throws.
    DestinationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views of the destroyed layout; the
    // views themselves are not changed.
    target.viewpager = null;
    target.iconPageIndicator = null;
    target.lvAdv = null;
    target.tvCityName = null;
    target.tvMustPlay = null;
    target.tvKnowLocal = null;
    target.tvPreferential = null;
    target.tvRecommendPlay = null;
    target.recommendPlayPager = null;
    target.lvRecommendPlay = null;
    target.flMaster = null;
    target.ivMasterStatus = null;
    target.tvQuestion = null;
    target.tvAnswer = null;
    target.lvMasterShow = null;
    target.lvMaster = null;
    target.tvNewPlay = null;
    target.newPlayPager = null;
    target.lvNewPlay = null;
    target.tvLine = null;
    target.linePager = null;
    target.lvLine = null;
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
    target.pullRefreshScrollview = null;
    target.statusBar = null;
    target.tvLocation = null;
    target.ivPlayScan = null;
    target.ivPlaySearch = null;
    target.tvSearchHit = null;
    target.rlPlayTitle = null;
    target.tvListen = null;

    // Detaching each listener removes the view's reference to the anonymous listener that captured
    // target, so the views no longer point back to the fragment. This uses the binding's own
    // references because the target fields were nulled just above.
    mustPlayView.setOnClickListener(null);
    mustPlayView = null;
    knowLocalView.setOnClickListener(null);
    knowLocalView = null;
    preferentialView.setOnClickListener(null);
    preferentialView = null;
    recommendPlayView.setOnClickListener(null);
    recommendPlayView = null;
    newPlayView.setOnClickListener(null);
    newPlayView = null;
    lineView.setOnClickListener(null);
    lineView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    playScanView.setOnClickListener(null);
    playScanView = null;
    playSearchView.setOnClickListener(null);
    playSearchView = null;
    searchHitView.setOnClickListener(null);
    searchHitView = null;
    listenView.setOnClickListener(null);
    listenView = null;
    // masterContentView is detached like the others even though no target field mirrors it.
    masterContentView.setOnClickListener(null);
    masterContentView = null;
  }
}
