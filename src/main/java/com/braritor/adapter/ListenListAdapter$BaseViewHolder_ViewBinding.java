/*
 * Wires a ListenListAdapter.BaseViewHolder to its row views. The constructor looks up each
 * required view in the source layout and stores it in the holder's fields, then routes clicks on
 * the play icon to the holder's clickIvListenPlay. unbind reverses this once: it nulls the fields
 * and removes the click listener, so the holder no longer refers to the views.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ListenListAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private ListenListAdapter.BaseViewHolder target;

  /**
   * Kept apart from the holder's field so that unbind can still detach the click listener after
   * that field has been cleared.
   */
  private View playView;

  @UiThread
  public ListenListAdapter$BaseViewHolder_ViewBinding(final ListenListAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivListenCover = Utils.findRequiredViewAsType(source, R.id.iv_listen_cover, "field 'ivListenCover'", ImageView.class);
    // The play view is looked up once and then cast, because the same view serves both the
    // ivListenPlay field and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_listen_play, "field 'ivListenPlay' and method 'clickIvListenPlay'");
    target.ivListenPlay = Utils.castView(view, R.id.iv_listen_play, "field 'ivListenPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickIvListenPlay(clickedView);
      }
    });
    target.tvListenTitle = Utils.findRequiredViewAsType(source, R.id.tv_listen_title, "field 'tvListenTitle'", TextView.class);
    target.tvListenContent = Utils.findRequiredViewAsType(source, R.id.tv_listen_content, "field 'tvListenContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenListAdapter.BaseViewHolder target = this.target;
    // unbind may run only once, because target is set to null right after this check and a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivListenCover = null;
    target.ivListenPlay = null;
    target.tvListenTitle = null;
    target.tvListenContent = null;

    playView.setOnClickListener(null);
    playView = null;
  }
}
