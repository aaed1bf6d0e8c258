/*
 * Wires AttractionChildFragment to its layout. Each field is looked up by resource id and cast to
 * its declared type, failing immediately if a view is missing or mismatched. The map button, play
 * button, see-all text and write button get debouncing click listeners that all forward to the
 * fragment's single onViewClicked, which branches on the view id. References to those four views
 * are kept here so unbind can detach their listeners after clearing the fragment's fields.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.ItemListView;
import com.braritor.widget.PullToRefreshScrollView;

public class AttractionChildFragment_ViewBinding implements Unbinder {
  private AttractionChildFragment target;

  /**
   * Held only so unbind can remove the listeners set in the constructor.
   */
  private View goSpotView;
  private View ivPlayView;
  private View tvSeeAllView;
  private View writeView;

  @UiThread
  public AttractionChildFragment_ViewBinding(final AttractionChildFragment target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.proDesc = Utils.findRequiredViewAsType(source, R.id.pro_desc, "field 'proDesc'", ProgressBar.class);
    target.tvProgressText = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgressText'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.lviDetialComment = Utils.findRequiredViewAsType(source, R.id.lvi_detial_comment, "field 'lviDetialComment'", ItemListView.class);

    View view;
    // The view found here serves as both the fragment field and the click source, after the cast
    // below checks its type.
    view = Utils.findRequiredView(source, R.id.go_spot, "field 'goSpot' and method 'onViewClicked'");
    target.goSpot = Utils.castView(view, R.id.go_spot, "field 'goSpot'", FrameLayout.class);
    goSpotView = view;
    // ButterKnife's debouncing listener runs doClick only for the first of rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.tv_see_all, "field 'tvSeeAll' and method 'onViewClicked'");
    target.tvSeeAll = Utils.castView(view, R.id.tv_see_all, "field 'tvSeeAll'", TextView.class);
    tvSeeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", PullToRefreshScrollView.class);

    // The write button has a listener but no fragment field, so it is found by id alone and never
    // cast.
    view = Utils.findRequiredView(source, R.id.write, "method 'onViewClicked'");
    writeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttractionChildFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.proDesc = null;
    target.tvProgressText = null;
    target.tvDesc = null;
    target.lviDetialComment = null;
    target.goSpot = null;
    target.ivPlay = null;
    target.emptyView = null;
    target.tvSeeAll = null;
    target.scrollView = null;

    // Removing the listeners drops the anonymous classes' captured references to the fragment.
    goSpotView.setOnClickListener(null);
    goSpotView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvSeeAllView.setOnClickListener(null);
    tvSeeAllView = null;
    writeView.setOnClickListener(null);
    writeView = null;
  }
}
