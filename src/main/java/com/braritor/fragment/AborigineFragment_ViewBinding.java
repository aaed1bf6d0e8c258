/*
 * Looks up the views of an AborigineFragment's layout by resource id, stores them in the
 * fragment's fields and attaches click listeners that forward to the fragment's click methods. The
 * constructor does all the binding at once, and unbind() later reverses it: it empties the
 * fragment's view fields, removes every listener it set and drops its own references. The fragment
 * and the listener-bound views are the only state, and unbind() may run once per binding. Each
 * listener extends the library's DebouncingOnClickListener, so rapid repeat clicks are suppressed
 * before they reach the fragment.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralor.viewpagerindicator.CirclePageIndicator;
import com.braritor.slidemenuframe.R;
import com.braritor.views.CustomViewPager;
import com.braritor.widget.VerticalRefreshLayout;

/**
 * Binding for one AborigineFragment instance and one inflated view tree; a fresh instance is
 * needed for each new view tree.
 */
public class AborigineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields and methods are bound; null once unbind() has run, which is how a second
   * unbind() is detected.
   */
  private AborigineFragment target;

  /**
   * Views that carry a click listener are kept here as well as, or instead of, in the fragment,
   * because unbind() needs them to remove the listeners after it has nulled the fragment's own
   * fields.
   */
  private View aboLocationView;

  private View hotDestinationMoreView;

  private View walkGuideView;

  private View carGuideView;

  private View jiesongjiView;

  private View newnessPlayView;

  private View tourGuideView;

  private View regBtnView;

  private View hotPlayMoreView;

  /**
   * The six title views below all forward to the same target.onClick method, so that method can
   * only tell which title was tapped from the view it receives.
   */
  private View aborigineTitleView;

  private View tourGuideTitleView;

  private View newnessRecommendTitleView;

  private View jiesongjiTitleView;

  private View carGuideTitleView;

  private View walkGuideTitleView;

  /**
   * Must run on the UI thread, and source must already contain every id used below; a missing id
   * or a view of the wrong class makes the library lookup throw, so the binding fails at once
   * instead of leaving a null field.
   */
  @UiThread
  public AborigineFragment_ViewBinding(final AborigineFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each listener-bound lookup; it is reassigned before every use,
    // and the lasting reference is copied into the matching field.
    View view;
    // Each lookup names the target field in its message, so a failure report points to the field
    // whose layout id is missing.
    target.noAboHeadTv = Utils.findRequiredViewAsType(source, R.id.no_abo_head_tv, "field 'noAboHeadTv'", TextView.class);
    target.noAboHeadPic = Utils.findRequiredViewAsType(source, R.id.no_abo_head_pic, "field 'noAboHeadPic'", FrameLayout.class);
    target.hasAboHeadViewpager = Utils.findRequiredViewAsType(source, R.id.has_abo_head_viewpager, "field 'hasAboHeadViewpager'", CustomViewPager.class);
    target.hasAboHeadIndicator = Utils.findRequiredViewAsType(source, R.id.has_abo_head_indicator, "field 'hasAboHeadIndicator'", CirclePageIndicator.class);
    target.hasAboHeadAdv = Utils.findRequiredViewAsType(source, R.id.has_abo_head_adv, "field 'hasAboHeadAdv'", RelativeLayout.class);
    target.hasAboHead = Utils.findRequiredViewAsType(source, R.id.has_abo_head, "field 'hasAboHead'", FrameLayout.class);
    target.hasAboAboriginePager = Utils.findRequiredViewAsType(source, R.id.has_abo_aborigine_pager, "field 'hasAboAboriginePager'", CustomViewPager.class);
    target.hasAboAborigine = Utils.findRequiredViewAsType(source, R.id.has_abo_aborigine, "field 'hasAboAborigine'", LinearLayout.class);
    target.hasAboTourGuidePager = Utils.findRequiredViewAsType(source, R.id.has_abo_tour_guide_pager, "field 'hasAboTourGuidePager'", CustomViewPager.class);
    target.hasAboTourGuideView = Utils.findRequiredViewAsType(source, R.id.has_abo_tour_guide_view, "field 'hasAboTourGuideView'", LinearLayout.class);
    target.hasAboNewnessRecommendPager = Utils.findRequiredViewAsType(source, R.id.has_abo_newness_recommend_pager, "field 'hasAboNewnessRecommendPager'", CustomViewPager.class);
    target.hasAboNewnessRecommendView = Utils.findRequiredViewAsType(source, R.id.has_abo_newness_recommend_view, "field 'hasAboNewnessRecommendView'", LinearLayout.class);
    target.hasAboJiesongjiPager = Utils.findRequiredViewAsType(source, R.id.has_abo_jiesongji_pager, "field 'hasAboJiesongjiPager'", CustomViewPager.class);
    target.hasAboJiesongjiView = Utils.findRequiredViewAsType(source, R.id.has_abo_jiesongji_view, "field 'hasAboJiesongjiView'", LinearLayout.class);
    target.hasAboCarGuidePager = Utils.findRequiredViewAsType(source, R.id.has_abo_car_guide_pager, "field 'hasAboCarGuidePager'", CustomViewPager.class);
    target.hasAboCarGuideView = Utils.findRequiredViewAsType(source, R.id.has_abo_car_guide_view, "field 'hasAboCarGuideView'", LinearLayout.class);
    target.hasAboWalkGuidePager = Utils.findRequiredViewAsType(source, R.id.has_abo_walk_guide_pager, "field 'hasAboWalkGuidePager'", CustomViewPager.class);
    target.hasAboWalkGuideView = Utils.findRequiredViewAsType(source, R.id.has_abo_walk_guide_view, "field 'hasAboWalkGuideView'", LinearLayout.class);
    target.hasAboLayout = Utils.findRequiredViewAsType(source, R.id.has_abo_layout, "field 'hasAboLayout'", LinearLayout.class);
    target.noAboHotDestinationParent = Utils.findRequiredViewAsType(source, R.id.no_abo_hot_destination_parent, "field 'noAboHotDestinationParent'", CustomViewPager.class);
    target.noAboHotDestination = Utils.findRequiredViewAsType(source, R.id.no_abo_hot_destination, "field 'noAboHotDestination'", LinearLayout.class);
    target.noAboHotPlayParent = Utils.findRequiredViewAsType(source, R.id.no_abo_hot_play_parent, "field 'noAboHotPlayParent'", CustomViewPager.class);
    target.noAboHotPlay = Utils.findRequiredViewAsType(source, R.id.no_abo_hot_play, "field 'noAboHotPlay'", LinearLayout.class);
    target.noAboLayout = Utils.findRequiredViewAsType(source, R.id.no_abo_layout, "field 'noAboLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", VerticalRefreshLayout.class);
    // Bound without a type check, so any View subclass in the layout is accepted here.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // aboLocation is both a field and a click target, so the view is found once and then cast,
    // letting the same object serve both the TextView field and the listener.
    view = Utils.findRequiredView(source, R.id.abo_location, "field 'aboLocation' and method 'clickLocation'");
    target.aboLocation = Utils.castView(view, R.id.abo_location, "field 'aboLocation'", TextView.class);
    aboLocationView = view;
    // The listener captures the final target parameter rather than this.target, so it still
    // reaches the fragment if a tap is handled after unbind() has cleared the field; removing the
    // listener in unbind() is what stops further calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLocation(p0);
      }
    });
    target.flStatus = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.fl_status, "field 'flStatus'", FrameLayout.class);
    target.headBar = Utils.findRequiredViewAsType(source, R.id.head_bar, "field 'headBar'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
    // Listener only: the fragment gets no field for this view, so hotDestinationMoreView holds the
    // only reference this class has to it.
    view = Utils.findRequiredView(source, R.id.no_abo_hot_destination_more, "method 'clickHotDestinationMore'");
    hotDestinationMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHotDestinationMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_walk_guide, "method 'clickWalkGuide'");
    walkGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWalkGuide(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_car_guide, "method 'clickCarGuide'");
    carGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCarGuide(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_jiesongji, "method 'clickJiesongji'");
    jiesongjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJiesongji(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_newness_play, "method 'clickNewnessPlay'");
    newnessPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNewnessPlay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_tour_guide, "method 'clickTourGuide'");
    tourGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTourGuide(p0);
      }
    });
    // The registration button, like the other listener-only views, is still required: if
    // reg_abo_btn is absent from the layout the lookup throws.
    view = Utils.findRequiredView(source, R.id.reg_abo_btn, "method 'clickRegBtn'");
    regBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_abo_hot_play_more, "method 'clickHotPlayMore'");
    hotPlayMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHotPlayMore(p0);
      }
    });
    // Each title view forwards its click to target.onClick, passing the tapped view so the
    // fragment can branch on it.
    view = Utils.findRequiredView(source, R.id.has_abo_aborigine_title, "method 'onClick'");
    aborigineTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_tour_guide_title, "method 'onClick'");
    tourGuideTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_newness_recommend_title, "method 'onClick'");
    newnessRecommendTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_jiesongji_title, "method 'onClick'");
    jiesongjiTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_car_guide_title, "method 'onClick'");
    carGuideTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_walk_guide_title, "method 'onClick'");
    walkGuideTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Callers that override this must call super so the fragment fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is read first so the field can be cleared before the work below, which makes
    // any later call fail the null check.
    AborigineFragment target = this.target;
    // A second unbind() is reported as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields leaves it holding no views from this layout, so the views
    // can be freed while the fragment object lives on.
    target.noAboHeadTv = null;
    target.noAboHeadPic = null;
    target.hasAboHeadViewpager = null;
    target.hasAboHeadIndicator = null;
    target.hasAboHeadAdv = null;
    target.hasAboHead = null;
    target.hasAboAboriginePager = null;
    target.hasAboAborigine = null;
    target.hasAboTourGuidePager = null;
    target.hasAboTourGuideView = null;
    target.hasAboNewnessRecommendPager = null;
    target.hasAboNewnessRecommendView = null;
    target.hasAboJiesongjiPager = null;
    target.hasAboJiesongjiView = null;
    target.hasAboCarGuidePager = null;
    target.hasAboCarGuideView = null;
    target.hasAboWalkGuidePager = null;
    target.hasAboWalkGuideView = null;
    target.hasAboLayout = null;
    target.noAboHotDestinationParent = null;
    target.noAboHotDestination = null;
    target.noAboHotPlayParent = null;
    target.noAboHotPlay = null;
    target.noAboLayout = null;
    target.scrollView = null;
    target.pullToRefresh = null;
    target.statusBar = null;
    target.aboLocation = null;
    target.flStatus = null;
    target.headBar = null;
    target.loading = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep a
    // listener that still holds the fragment. These fields are never null here because the
    // constructor set all of them or threw.
    aboLocationView.setOnClickListener(null);
    aboLocationView = null;
    hotDestinationMoreView.setOnClickListener(null);
    hotDestinationMoreView = null;
    walkGuideView.setOnClickListener(null);
    walkGuideView = null;
    carGuideView.setOnClickListener(null);
    carGuideView = null;
    jiesongjiView.setOnClickListener(null);
    jiesongjiView = null;
    newnessPlayView.setOnClickListener(null);
    newnessPlayView = null;
    tourGuideView.setOnClickListener(null);
    tourGuideView = null;
    regBtnView.setOnClickListener(null);
    regBtnView = null;
    hotPlayMoreView.setOnClickListener(null);
    hotPlayMoreView = null;
    aborigineTitleView.setOnClickListener(null);
    aborigineTitleView = null;
    tourGuideTitleView.setOnClickListener(null);
    tourGuideTitleView = null;
    newnessRecommendTitleView.setOnClickListener(null);
    newnessRecommendTitleView = null;
    jiesongjiTitleView.setOnClickListener(null);
    jiesongjiTitleView = null;
    carGuideTitleView.setOnClickListener(null);
    carGuideTitleView = null;
    walkGuideTitleView.setOnClickListener(null);
    walkGuideTitleView = null;
  }
}
