/*
 * Binds the avatar, verification badge and display-name views of an
 * ImShareFriendAdapter.ViewHolder from a row view and clears them on unbind. The holder's
 * constructor reaches this class through ButterKnife.bind. unbind throws IllegalStateException if
 * called twice.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ImShareFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImShareFriendAdapter.ViewHolder holder;

  @UiThread
  public ImShareFriendAdapter$ViewHolder_ViewBinding(ImShareFriendAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.share_avatar = Utils.findRequiredViewAsType(source, R.id.share_avatar, "field 'share_avatar'", ImageView.class);
    // This field is an ImageView used as a badge that getView only shows or hides.
    holder.share_real_name = Utils.findRequiredViewAsType(source, R.id.share_real_name, "field 'share_real_name'", ImageView.class);
    holder.share_user_name = Utils.findRequiredViewAsType(source, R.id.share_user_name, "field 'share_user_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImShareFriendAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.share_avatar = null;
    holder.share_real_name = null;
    holder.share_user_name = null;
  }
}
