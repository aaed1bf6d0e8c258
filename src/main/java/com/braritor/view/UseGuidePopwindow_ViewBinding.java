/*
 * Fills UseGuidePopwindow's guide3, guide and img1 fields from its inflated content view. Taps on
 * the guide frame go to onViewClicked through a debouncing listener. unbind clears the fields and
 * the listener, and throws if called a second time.
 */
package com.braritor.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class UseGuidePopwindow_ViewBinding implements Unbinder {
  private UseGuidePopwindow target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewGuide;

  @UiThread
  public UseGuidePopwindow_ViewBinding(final UseGuidePopwindow target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the ID is missing from source or the view has
    // a different type.
    target.guide3 = Utils.findRequiredViewAsType(source, R.id.guide_3, "field 'guide3'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.guide, "field 'guide' and method 'onViewClicked'");
    target.guide = Utils.castView(view, R.id.guide, "field 'guide'", FrameLayout.class);
    viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseGuidePopwindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guide3 = null;
    target.guide = null;
    target.img1 = null;

    // Removing the listener drops its captured reference to the popup.
    viewGuide.setOnClickListener(null);
    viewGuide = null;
  }
}
