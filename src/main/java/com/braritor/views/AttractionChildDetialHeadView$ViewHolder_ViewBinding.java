/*
 * Connects an inner ViewHolder of AttractionChildDetialHeadView to the views of an inflated
 * layout. The constructor looks up eight required views by id, casts each to the type of its
 * field, and attaches debounced click listeners to two of them that forward to the holder's
 * clickLvPlay and clickContent. unbind reverses all of this: it nulls the holder's fields,
 * detaches both listeners, and drops the target. It can run only once per binding.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class AttractionChildDetialHeadView$ViewHolder_ViewBinding<T extends AttractionChildDetialHeadView.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. It is nulled by unbind, and that null value is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it installed on the play area.
   */
  private View lvPlayView;

  /**
   * The content area has no field on the holder, so this reference is the only handle left for
   * clearing its listener.
   */
  private View lvContentView;

  @UiThread
  public AttractionChildDetialHeadView$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted description names the field in that error.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // The play area is looked up once and serves both as the lvPlay field and as the click source
    // for clickLvPlay, so its description names both uses.
    view = Utils.findRequiredView(source, R.id.lv_play, "field 'lvPlay' and method 'clickLvPlay'");
    target.lvPlay = Utils.castView(view, R.id.lv_play, "field 'lvPlay'", RelativeLayout.class);
    this.lvPlayView = view;
    // The debouncing listener drops rapid repeat taps and forwards the others to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLvPlay(v);
      }
    });
    target.proBarProgress = Utils.findRequiredViewAsType(source, R.id.proBarProgress, "field 'proBarProgress'", RoundProgressBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tvStatus'", TextView.class);
    target.tvProgressText = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgressText'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Only the click is bound here and no field is assigned.
    view = Utils.findRequiredView(source, R.id.lv_content, "method 'clickContent'");
    this.lvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickContent(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching views that are no
    // longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvContent = null;
    target.tvCommentNum = null;
    target.lvPlay = null;
    target.proBarProgress = null;
    target.tvStatus = null;
    target.tvProgressText = null;
    target.tvName = null;

    // Removing the listeners releases the anonymous classes, which hold the final target captured
    // by the constructor.
    lvPlayView.setOnClickListener(null);
    lvPlayView = null;
    lvContentView.setOnClickListener(null);
    lvContentView = null;

    this.target = null;
  }
}
