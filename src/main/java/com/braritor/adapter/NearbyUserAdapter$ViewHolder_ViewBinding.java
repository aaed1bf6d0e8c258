/*
 * Binds a NearbyUserAdapter.ViewHolder to one nearby-user row. The constructor finds each required
 * view by id, casts it into the holder field and attaches debounced click listeners to the avatar,
 * the user name and the follow button. The avatar and the name both call the holder's onClick, and
 * the follow button calls its onAttentionClick. unbind nulls the fields, detaches the three
 * listeners and throws if run twice.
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

public class NearbyUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearbyUserAdapter.ViewHolder target;

  /**
   * These three fields hold the clickable views only so unbind can remove their listeners.
   */
  private View avatarView;

  private View userNameView;

  private View attentionView;

  @UiThread
  public NearbyUserAdapter$ViewHolder_ViewBinding(final NearbyUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then throws if the view is not an
    // ImageView; both put the quoted field name in the message.
    view = Utils.findRequiredView(source, R.id.tryst_avatar, "field 'tryst_avatar' and method 'onClick'");
    target.tryst_avatar = Utils.castView(view, R.id.tryst_avatar, "field 'tryst_avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tryst_real_name = Utils.findRequiredViewAsType(source, R.id.tryst_real_name, "field 'tryst_real_name'", ImageView.class);
    target.tryst_master = Utils.findRequiredViewAsType(source, R.id.tryst_master, "field 'tryst_master'", ImageView.class);
    // The name view shares the onClick handler with the avatar, and both carry the same user id
    // tag.
    view = Utils.findRequiredView(source, R.id.tryst_user_name, "field 'tryst_user_name' and method 'onClick'");
    target.tryst_user_name = Utils.castView(view, R.id.tryst_user_name, "field 'tryst_user_name'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tryst_sex = Utils.findRequiredViewAsType(source, R.id.tryst_sex, "field 'tryst_sex'", TextView.class);
    target.tryst_authentication = Utils.findRequiredViewAsType(source, R.id.tryst_authentication, "field 'tryst_authentication'", ImageView.class);
    target.tryst_star = Utils.findRequiredViewAsType(source, R.id.tryst_star, "field 'tryst_star'", ImageView.class);
    target.nearby_distance = Utils.findRequiredViewAsType(source, R.id.nearby_distance, "field 'nearby_distance'", TextView.class);
    // The follow button goes to a separate handler, onAttentionClick.
    view = Utils.findRequiredView(source, R.id.nearby_attention, "field 'nearby_attention' and method 'onAttentionClick'");
    target.nearby_attention = Utils.castView(view, R.id.nearby_attention, "field 'nearby_attention'", TextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAttentionClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyUserAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tryst_avatar = null;
    target.tryst_real_name = null;
    target.tryst_master = null;
    target.tryst_user_name = null;
    target.tryst_sex = null;
    target.tryst_authentication = null;
    target.tryst_star = null;
    target.nearby_distance = null;
    target.nearby_attention = null;

    // Clearing the listeners drops the anonymous listeners' references to the holder.
    avatarView.setOnClickListener(null);
    avatarView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
  }
}
