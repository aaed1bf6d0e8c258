/*
 * Fills the seven views of an ExperienceAdapter row holder from a row view and sends taps on the
 * love icon to the holder's clickIvZan. Each id is looked up under the source view, and a missing
 * id or wrong type throws. Only the love icon gets a listener, so it alone is kept privately for
 * unbind to detach.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ExperienceAdapter$BaseViewHolder_ViewBinding<T extends ExperienceAdapter.BaseViewHolder> implements Unbinder {
  protected T target;

  private View viewIvIsZan;

  @UiThread
  public ExperienceAdapter$BaseViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // The love icon is found once and used both as the cast field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_isZan, "field 'ivIsZan' and method 'clickIvZan'");
    target.ivIsZan = Utils.castView(view, R.id.iv_isZan, "field 'ivIsZan'", ImageView.class);
    viewIvIsZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIvZan(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIsBeen = Utils.findRequiredViewAsType(source, R.id.iv_isBeen, "field 'ivIsBeen'", ImageView.class);
    target.lvAddMust = Utils.findRequiredViewAsType(source, R.id.lv_add_must, "field 'lvAddMust'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.ivIsZan = null;
    target.tvDistance = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.ivIsBeen = null;
    target.lvAddMust = null;

    // The love icon's listener references the target, so it is removed before the view reference
    // is dropped.
    viewIvIsZan.setOnClickListener(null);
    viewIvIsZan = null;

    this.target = null;
  }
}
