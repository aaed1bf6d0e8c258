/*
 * Connects an AttentionMyAdapter.ViewHolder to the views of one row and routes that row's clicks
 * to it. The constructor finds every required view by id and stores it in the holder. The avatar
 * and the user name both forward clicks to the holder's onClick, and the follow button forwards to
 * onAttentionClick, each through a DebouncingOnClickListener. The three clickable views are kept
 * in fields so that unbind can detach their listeners after it clears the holder's fields.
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

public class AttentionMyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AttentionMyAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the two
   * fields below.
   */
  private View avatarView;

  private View userNameView;

  private View attentionView;

  @UiThread
  public AttentionMyAdapter$ViewHolder_ViewBinding(final AttentionMyAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Clickable views are first found as a plain View and then cast, so the same reference can
    // take the listener and be saved for unbind; the description names both the field and the
    // method in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tryst_avatar, "field 'tryst_avatar' and method 'onClick'");
    target.tryst_avatar = Utils.castView(view, R.id.tryst_avatar, "field 'tryst_avatar'", ImageView.class);
    avatarView = view;
    // Passes each tap on to target.onClick; the user name below uses the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tryst_real_name = Utils.findRequiredViewAsType(source, R.id.tryst_real_name, "field 'tryst_real_name'", ImageView.class);
    target.tryst_new_visitor = Utils.findRequiredViewAsType(source, R.id.tryst_new_visitor, "field 'tryst_new_visitor'", ImageView.class);
    target.tryst_master = Utils.findRequiredViewAsType(source, R.id.tryst_master, "field 'tryst_master'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tryst_user_name, "field 'tryst_user_name' and method 'onClick'");
    target.tryst_user_name = Utils.castView(view, R.id.tryst_user_name, "field 'tryst_user_name'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tryst_sex = Utils.findRequiredViewAsType(source, R.id.tryst_sex, "field 'tryst_sex'", TextView.class);
    target.tryst_star = Utils.findRequiredViewAsType(source, R.id.tryst_star, "field 'tryst_star'", ImageView.class);
    target.tryst_authentication = Utils.findRequiredViewAsType(source, R.id.tryst_authentication, "field 'tryst_authentication'", ImageView.class);
    target.tryst_townee = Utils.findRequiredViewAsType(source, R.id.tryst_townee, "field 'tryst_townee'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_attention, "field 'btn_attention' and method 'onAttentionClick'");
    target.btn_attention = Utils.castView(view, R.id.btn_attention, "field 'btn_attention'", TextView.class);
    attentionView = view;
    // Follow button taps go to onAttentionClick instead, which hands them to the adapter's outside
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttentionClick(v);
      }
    });
    target.top_divider = Utils.findRequiredView(source, R.id.top_divider, "field 'top_divider'");
    target.bottom_divider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottom_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionMyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tryst_avatar = null;
    target.tryst_real_name = null;
    target.tryst_new_visitor = null;
    target.tryst_master = null;
    target.tryst_user_name = null;
    target.tryst_sex = null;
    target.tryst_star = null;
    target.tryst_authentication = null;
    target.tryst_townee = null;
    target.btn_attention = null;
    target.top_divider = null;
    target.bottom_divider = null;

    // Listeners are removed after the holder fields are cleared, so these views no longer call
    // into the released holder.
    avatarView.setOnClickListener(null);
    avatarView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
  }
}
