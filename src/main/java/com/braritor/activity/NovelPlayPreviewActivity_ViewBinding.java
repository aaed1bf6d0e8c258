/*
 * Binds NovelPlayPreviewActivity's fields to the views of its layout and sends taps on four "more"
 * text views to the activity's single onClick handler. Plain fields are looked up by id and type.
 * Each clickable view is found once, cast into its field, stored privately and given a debouncing
 * listener, so that unbind can later clear both the field and the listener. unbind nulls all
 * sixteen fields and the four stored views, and it can run only once.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

/**
 * target is non-null between the constructor and unbind; null means the bindings are already
 * cleared.
 */
public class NovelPlayPreviewActivity_ViewBinding<T extends NovelPlayPreviewActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are held only so that unbind can remove their click listeners.
   */
  private View tvHighlightsMoreView;

  private View tvPlayInfoMoreView;

  private View tvPlayUseMoreView;

  private View tvReturnMoreView;

  @UiThread
  public NovelPlayPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.liveImage = Utils.findRequiredViewAsType(source, R.id.live_image, "field 'liveImage'", TabViewPager.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    target.liveGridlayout = Utils.findRequiredViewAsType(source, R.id.live_gridlayout, "field 'liveGridlayout'", GridLayout.class);
    target.playInfo = Utils.findRequiredViewAsType(source, R.id.play_info, "field 'playInfo'", TextView.class);
    target.use = Utils.findRequiredViewAsType(source, R.id.use, "field 'use'", TextView.class);
    target.returnText = Utils.findRequiredViewAsType(source, R.id.return_text, "field 'returnText'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.hotelTopText = Utils.findRequiredViewAsType(source, R.id.hotel_top_text, "field 'hotelTopText'", TextView.class);
    // This id comes from a different R class than the other views, so the layout must use that
    // resource id for its scroll view.
    target.scrollView = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvHighlights = Utils.findRequiredViewAsType(source, R.id.tv_highlights, "field 'tvHighlights'", TextView.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_highlights_more, "field 'tvHighlightsMore' and method 'onClick'");
    // The view is fetched once and then cast, so the same instance fills the field and gets the
    // listener.
    target.tvHighlightsMore = Utils.castView(view, R.id.tv_highlights_more, "field 'tvHighlightsMore'", TextView.class);
    tvHighlightsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the tapped view and can tell the four "more" views apart by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_info_more, "field 'tvPlayInfoMore' and method 'onClick'");
    target.tvPlayInfoMore = Utils.castView(view, R.id.tv_play_info_more, "field 'tvPlayInfoMore'", TextView.class);
    tvPlayInfoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_use_more, "field 'tvPlayUseMore' and method 'onClick'");
    target.tvPlayUseMore = Utils.castView(view, R.id.tv_play_use_more, "field 'tvPlayUseMore'", TextView.class);
    tvPlayUseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_more, "field 'tvReturnMore' and method 'onClick'");
    target.tvReturnMore = Utils.castView(view, R.id.tv_return_more, "field 'tvReturnMore'", TextView.class);
    tvReturnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveImage = null;
    target.timeText = null;
    target.price = null;
    target.details = null;
    target.liveGridlayout = null;
    target.playInfo = null;
    target.use = null;
    target.returnText = null;
    target.layout = null;
    target.hotelTopText = null;
    target.scrollView = null;
    target.tvHighlights = null;
    target.tvHighlightsMore = null;
    target.tvPlayInfoMore = null;
    target.tvPlayUseMore = null;
    target.tvReturnMore = null;

    // Removing the listeners drops the views' references to the activity before the stored views
    // are released.
    tvHighlightsMoreView.setOnClickListener(null);
    tvHighlightsMoreView = null;
    tvPlayInfoMoreView.setOnClickListener(null);
    tvPlayInfoMoreView = null;
    tvPlayUseMoreView.setOnClickListener(null);
    tvPlayUseMoreView = null;
    tvReturnMoreView.setOnClickListener(null);
    tvReturnMoreView = null;

    this.target = null;
  }
}
