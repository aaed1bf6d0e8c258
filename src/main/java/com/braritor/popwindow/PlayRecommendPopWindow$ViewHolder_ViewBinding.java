/*
 * Wires the three click targets in the recommendation popup's layout to the matching methods of a
 * PlayRecommendPopWindow.ViewHolder, in ButterKnife's binding style. The constructor looks up each
 * required view in the source hierarchy, keeps a reference to it, and installs a debouncing
 * listener that forwards the clicked view to the holder. unbind reverses this: it detaches every
 * listener and drops every reference.
 */
package com.braritor.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class PlayRecommendPopWindow$ViewHolder_ViewBinding<T extends PlayRecommendPopWindow.ViewHolder> implements Unbinder {
  protected T target;

  private View viewIvClose;

  private View viewExperienceAdd;

  private View viewExperienceShare;

  @UiThread
  public PlayRecommendPopWindow$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the bound method so
    // that the failure can be identified.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickIvClose'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIvClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_experience_add, "method 'clickIvExperienceAdd'");
    viewExperienceAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIvExperienceAdd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_experience_share, "method 'clickExpericeShare'");
    viewExperienceShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickExpericeShare(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind is rejected, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewExperienceAdd.setOnClickListener(null);
    viewExperienceAdd = null;
    viewExperienceShare.setOnClickListener(null);
    viewExperienceShare = null;

    this.target = null;
  }
}
