/*
 * Binds the views of one FriendAdapter row to its ViewHolder's fields by id, and sends taps on the
 * avatar and user-name views to the holder's onClick through debouncing listeners. The constructor
 * looks up every required view in the inflated row. It keeps the two clickable views so unbind can
 * later detach their listeners. The holder is held until unbind, which clears the holder's view
 * fields and these references and may run only once.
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

public class FriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a null here is what marks the bindings
   * as already cleared.
   */
  private FriendAdapter.ViewHolder holder;

  /**
   * Kept only so unbind can remove the click listener; views without listeners are not stored.
   */
  private View avatarView;
  private View userNameView;

  @UiThread
  public FriendAdapter$ViewHolder_ViewBinding(final FriendAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    View view;
      // findRequiredView throws if the id is absent from source, and the description string
      // becomes part of that error message.
      view = Utils.findRequiredView(source, R.id.tryst_avatar, "field 'tryst_avatar' and method 'onClick'");
    holder.tryst_avatar = Utils.castView(view, R.id.tryst_avatar, "field 'tryst_avatar'", ImageView.class);
      avatarView = view;
    // Forwards the tap to the holder. The debouncing base class filters rapid repeat taps before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View target) {
        holder.onClick(target);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need no
    // listener.
    holder.tryst_real_name = Utils.findRequiredViewAsType(source, R.id.tryst_real_name, "field 'tryst_real_name'", ImageView.class);
    holder.tryst_new_visitor = Utils.findRequiredViewAsType(source, R.id.tryst_new_visitor, "field 'tryst_new_visitor'", ImageView.class);
    holder.tryst_master = Utils.findRequiredViewAsType(source, R.id.tryst_master, "field 'tryst_master'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tryst_user_name, "field 'tryst_user_name' and method 'onClick'");
    holder.tryst_user_name = Utils.castView(view, R.id.tryst_user_name, "field 'tryst_user_name'", TextView.class);
      userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View target) {
        holder.onClick(target);
      }
    });
    holder.tryst_sex = Utils.findRequiredViewAsType(source, R.id.tryst_sex, "field 'tryst_sex'", TextView.class);
    holder.tryst_star = Utils.findRequiredViewAsType(source, R.id.tryst_star, "field 'tryst_star'", ImageView.class);
    holder.tryst_authentication = Utils.findRequiredViewAsType(source, R.id.tryst_authentication, "field 'tryst_authentication'", ImageView.class);
    holder.tryst_townee = Utils.findRequiredViewAsType(source, R.id.tryst_townee, "field 'tryst_townee'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then nulling the field makes a second unbind call throw instead of
    // repeating the cleanup.
    FriendAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tryst_avatar = null;
    holder.tryst_real_name = null;
    holder.tryst_new_visitor = null;
    holder.tryst_master = null;
    holder.tryst_user_name = null;
    holder.tryst_sex = null;
    holder.tryst_star = null;
    holder.tryst_authentication = null;
    holder.tryst_townee = null;

      // Listeners are removed before the references are dropped, so the views stop holding the
      // anonymous listeners that capture the holder.
      avatarView.setOnClickListener(null);
      avatarView = null;
      userNameView.setOnClickListener(null);
      userNameView = null;
  }
}
