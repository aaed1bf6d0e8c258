/*
 * Binds the views of AboriginesHasServiceFragment to its fields and routes clicks from eleven
 * section and title views to one handler. The constructor looks up sixteen views by id and assigns
 * them to fields of the target. It then attaches debounced click listeners to eleven other views,
 * and each listener forwards to target.onClick. unbind reverses both steps: it nulls the target's
 * fields, detaches the listeners and drops this object's own view references. The constructor must
 * run before unbind, and unbind may run only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralor.viewpagerindicator.CirclePageIndicator;
import com.braritor.slidemenuframe.R;
import com.braritor.views.CustomViewPager;

public class AboriginesHasServiceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; unbind sets it to null and later checks for null, so a second
   * unbind is caught.
   */
  private AboriginesHasServiceFragment target;

  /**
   * The clickable views are not kept as fields on the target. They are stored here only so that
   * unbind can detach their listeners and release them.
   */
  private View viewHasAboTourGuide;

  private View viewHasAboNewnessPlay;

  private View viewHasAboJiesongji;

  private View viewHasAboCarGuide;

  private View viewHasAboWalkGuide;

  private View viewHasAboAborigineTitle;

  private View viewHasAboTourGuideTitle;

  private View viewHasAboNewnessRecommendTitle;

  private View viewHasAboJiesongjiTitle;

  private View viewHasAboCarGuideTitle;

  private View viewHasAboWalkGuideTitle;

  /**
   * Must run on the main thread. Each findRequired call throws if the id is absent from source, or
   * if the view is not of the requested class. The quoted "field ..." or "method ..." text names
   * the binding in that error.
   */
  @UiThread
  public AboriginesHasServiceFragment_ViewBinding(final AboriginesHasServiceFragment target,
      View source) {
    this.target = target;

    // One scratch variable is reused for every click binding. Its value is copied into the
    // matching field before the next lookup overwrites it.
    View view;
    target.hasAboHeadViewpager = Utils.findRequiredViewAsType(source, R.id.has_abo_head_viewpager, "field 'hasAboHeadViewpager'", CustomViewPager.class);
    target.hasAboHeadIndicator = Utils.findRequiredViewAsType(source, R.id.has_abo_head_indicator, "field 'hasAboHeadIndicator'", CirclePageIndicator.class);
    target.hasAboHeadAdv = Utils.findRequiredViewAsType(source, R.id.has_abo_head_adv, "field 'hasAboHeadAdv'", RelativeLayout.class);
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
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_locationName, "field 'tvLocationName'", TextView.class);
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run its
    // posted reset, so a fast double tap reaches onClick only once.
    view = Utils.findRequiredView(source, R.id.has_abo_tour_guide, "method 'onClick'");
    viewHasAboTourGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same target.onClick, so the fragment must branch on the
        // passed view's id to tell the sections and titles apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_newness_play, "method 'onClick'");
    viewHasAboNewnessPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_jiesongji, "method 'onClick'");
    viewHasAboJiesongji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_car_guide, "method 'onClick'");
    viewHasAboCarGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_walk_guide, "method 'onClick'");
    viewHasAboWalkGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_aborigine_title, "method 'onClick'");
    viewHasAboAborigineTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_tour_guide_title, "method 'onClick'");
    viewHasAboTourGuideTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_newness_recommend_title, "method 'onClick'");
    viewHasAboNewnessRecommendTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_jiesongji_title, "method 'onClick'");
    viewHasAboJiesongjiTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_car_guide_title, "method 'onClick'");
    viewHasAboCarGuideTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_walk_guide_title, "method 'onClick'");
    viewHasAboWalkGuideTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so the fields and listeners here are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    AboriginesHasServiceFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so that even if a later line throws, this binding no longer
    // keeps the fragment.
    this.target = null;

    // Nulling the bound fields keeps the fragment from holding the destroyed view tree after its
    // view is torn down.
    target.hasAboHeadViewpager = null;
    target.hasAboHeadIndicator = null;
    target.hasAboHeadAdv = null;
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
    target.tvLocationName = null;

    // Each anonymous listener captures target, so removing it from its view breaks the path from
    // the view tree back to the fragment.
    viewHasAboTourGuide.setOnClickListener(null);
    viewHasAboTourGuide = null;
    viewHasAboNewnessPlay.setOnClickListener(null);
    viewHasAboNewnessPlay = null;
    viewHasAboJiesongji.setOnClickListener(null);
    viewHasAboJiesongji = null;
    viewHasAboCarGuide.setOnClickListener(null);
    viewHasAboCarGuide = null;
    viewHasAboWalkGuide.setOnClickListener(null);
    viewHasAboWalkGuide = null;
    viewHasAboAborigineTitle.setOnClickListener(null);
    viewHasAboAborigineTitle = null;
    viewHasAboTourGuideTitle.setOnClickListener(null);
    viewHasAboTourGuideTitle = null;
    viewHasAboNewnessRecommendTitle.setOnClickListener(null);
    viewHasAboNewnessRecommendTitle = null;
    viewHasAboJiesongjiTitle.setOnClickListener(null);
    viewHasAboJiesongjiTitle = null;
    viewHasAboCarGuideTitle.setOnClickListener(null);
    viewHasAboCarGuideTitle = null;
    viewHasAboWalkGuideTitle.setOnClickListener(null);
    viewHasAboWalkGuideTitle = null;
  }
}
