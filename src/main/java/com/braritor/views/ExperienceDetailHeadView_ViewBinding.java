/*
 * Connects an ExperienceDetailHeadView to its child views and wires the ivBeen click to
 * clickIvBeen. unbind sets those fields to null and removes the click listener. Each lookup throws
 * if its id is missing or has the wrong type, and a second unbind throws.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ExperienceDetailHeadView_ViewBinding<T extends ExperienceDetailHeadView> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable view so unbind can remove its listener after target.ivBeen has been set to
   * null.
   */
  private View viewIvBeen;

  @UiThread
  public ExperienceDetailHeadView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.noCommentIcon = Utils.findRequiredViewAsType(source, R.id.no_comment_icon, "field 'noCommentIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webViContent = Utils.findRequiredViewAsType(source, R.id.webVi_content, "field 'webViContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_been, "field 'ivBeen' and method 'clickIvBeen'");
    target.ivBeen = Utils.castView(view, R.id.iv_been, "field 'ivBeen'", ImageView.class);
    viewIvBeen = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding the clicked view,
    // which is ivBeen, to clickIvBeen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIvBeen(v);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivAuthorPhoto = Utils.findRequiredViewAsType(source, R.id.iv_author_photo, "field 'ivAuthorPhoto'", RoundedImageView.class);
    target.tvAuthorPhoto = Utils.findRequiredViewAsType(source, R.id.tv_author_photo, "field 'tvAuthorPhoto'", TextView.class);
    target.tvEditTime = Utils.findRequiredViewAsType(source, R.id.tv_edit_time, "field 'tvEditTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noCommentIcon = null;
    target.tvTitle = null;
    target.webViContent = null;
    target.ivBeen = null;
    target.ivPic = null;
    target.ivAuthorPhoto = null;
    target.tvAuthorPhoto = null;
    target.tvEditTime = null;

    // The listener captures target. Removing it stops the view keeping the target reachable and
    // stops clicks after unbind.
    viewIvBeen.setOnClickListener(null);
    viewIvBeen = null;

    // Cleared last, so a repeated unbind trips the null check above.
    this.target = null;
  }
}
