/*
 * Binds the views of DetailCommentAdapter.ViewHolder and routes clicks on the avatar and user name
 * to the holder's onClick. Those two views are kept in their own fields because unbind must remove
 * their listeners after the holder's fields are cleared; the other views are only assigned. unbind
 * may run once per binding and throws on a second call.
 */
package com.braritor.adapter;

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

public class DetailCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailCommentAdapter.ViewHolder target;

  /**
   * Held so unbind can detach the avatar's click listener; target.tryst_avatar is nulled before
   * that happens.
   */
  private View viewTrystAvatar;

  private View viewTrystUserName;

  @UiThread
  public DetailCommentAdapter$ViewHolder_ViewBinding(final DetailCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The untyped lookup comes first so the same View can be both cast into the field and given a
    // listener; the description names the method too, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.tryst_avatar, "field 'tryst_avatar' and method 'onClick'");
    target.tryst_avatar = Utils.castView(view, R.id.tryst_avatar, "field 'tryst_avatar'", ImageView.class);
    viewTrystAvatar = view;
    // DebouncingOnClickListener from ButterKnife drops rapid repeat clicks and calls doClick for
    // the rest, which forwards the clicked view to target.onClick, where its tag is read.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These are bound as plain View, with no type check.
    target.tryst_real_name = Utils.findRequiredView(source, R.id.tryst_real_name, "field 'tryst_real_name'");
    target.tryst_authentication = Utils.findRequiredView(source, R.id.tryst_authentication, "field 'tryst_authentication'");
    target.tryst_star = Utils.findRequiredView(source, R.id.tryst_star, "field 'tryst_star'");
    target.tryst_master = Utils.findRequiredView(source, R.id.tryst_master, "field 'tryst_master'");
    view = Utils.findRequiredView(source, R.id.tryst_user_name, "field 'tryst_user_name' and method 'onClick'");
    target.tryst_user_name = Utils.castView(view, R.id.tryst_user_name, "field 'tryst_user_name'", TextView.class);
    viewTrystUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tryst_send_time = Utils.findRequiredViewAsType(source, R.id.tryst_send_time, "field 'tryst_send_time'", TextView.class);
    target.tryst_comment_content = Utils.findRequiredViewAsType(source, R.id.tryst_comment_content, "field 'tryst_comment_content'", TextView.class);
    target.my_homepage_user_age = Utils.findRequiredViewAsType(source, R.id.my_homepage_user_age, "field 'my_homepage_user_age'", TextView.class);
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.lvCommentItem = Utils.findRequiredViewAsType(source, R.id.lv_comment_item, "field 'lvCommentItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Fields are cleared first, then the listeners are detached from the saved views, which still
    // reference the real widgets.
    DetailCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tryst_avatar = null;
    target.tryst_real_name = null;
    target.tryst_authentication = null;
    target.tryst_star = null;
    target.tryst_master = null;
    target.tryst_user_name = null;
    target.tryst_send_time = null;
    target.tryst_comment_content = null;
    target.my_homepage_user_age = null;
    target.bottom_line = null;
    target.lvCommentItem = null;

    viewTrystAvatar.setOnClickListener(null);
    viewTrystAvatar = null;
    viewTrystUserName.setOnClickListener(null);
    viewTrystUserName = null;
  }
}
