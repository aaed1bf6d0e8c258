/*
 * Binds the views of a TrystCommentAdapter comment row onto its ViewHolder and routes clicks on
 * the avatar and the user name to the holder's onClick. The two clickable views are also kept in
 * fields of their own, so unbind can detach their listeners after it clears the holder's fields.
 * unbind may run only once.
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

public class TrystCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrystCommentAdapter.ViewHolder target;

  /**
   * This field and userNameClickView exist only so that unbind can remove the listeners placed on
   * these views.
   */
  private View avatarClickView;

  private View userNameClickView;

  @UiThread
  public TrystCommentAdapter$ViewHolder_ViewBinding(TrystCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The view is fetched once and then used both for the typed field and for the click listener.
    // A missing id or a wrong type throws with the given description.
    view = Utils.findRequiredView(source, R.id.tryst_avatar, "field 'tryst_avatar' and method 'onClick'");
    target.tryst_avatar = Utils.castView(view, R.id.tryst_avatar, "field 'tryst_avatar'", ImageView.class);
    avatarClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after one it has
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tryst_real_name = Utils.findRequiredViewAsType(source, R.id.tryst_real_name, "field 'tryst_real_name'", ImageView.class);
    target.tryst_master = Utils.findRequiredViewAsType(source, R.id.tryst_master, "field 'tryst_master'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tryst_user_name, "field 'tryst_user_name' and method 'onClick'");
    target.tryst_user_name = Utils.castView(view, R.id.tryst_user_name, "field 'tryst_user_name'", TextView.class);
    userNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.my_homepage_user_age = Utils.findRequiredViewAsType(source, R.id.my_homepage_user_age, "field 'my_homepage_user_age'", TextView.class);
    target.tryst_authentication = Utils.findRequiredViewAsType(source, R.id.tryst_authentication, "field 'tryst_authentication'", ImageView.class);
    target.tryst_star = Utils.findRequiredViewAsType(source, R.id.tryst_star, "field 'tryst_star'", ImageView.class);
    target.tryst_send_time = Utils.findRequiredViewAsType(source, R.id.tryst_send_time, "field 'tryst_send_time'", TextView.class);
    target.tryst_comment_content = Utils.findRequiredViewAsType(source, R.id.tryst_comment_content, "field 'tryst_comment_content'", TextView.class);
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrystCommentAdapter.ViewHolder target = this.target;
    // A second call throws here, before the already null avatarClickView could be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tryst_avatar = null;
    target.tryst_real_name = null;
    target.tryst_master = null;
    target.tryst_user_name = null;
    target.my_homepage_user_age = null;
    target.tryst_authentication = null;
    target.tryst_star = null;
    target.tryst_send_time = null;
    target.tryst_comment_content = null;
    target.bottom_line = null;

    // The listeners are removed so that these views stop holding handlers that point back to the
    // holder.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    userNameClickView.setOnClickListener(null);
    userNameClickView = null;
  }
}
