/*
 * Connects RecentVisitorAdapter.ViewHolder to one visitor row. It looks up eleven views by id,
 * stores them in the holder's fields, and routes taps on the avatar and the user name to the
 * holder's onClick through debouncing listeners. It keeps its own references to those two
 * clickable views so that unbind can detach their listeners after nulling the holder's fields.
 * Unbind may run only once per binding.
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

public class RecentVisitorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentVisitorAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener, because the holder's own field is nulled
   * separately.
   */
  private View avatarView;

  private View userNameView;

  @UiThread
  public RecentVisitorAdapter$ViewHolder_ViewBinding(final RecentVisitorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView keeps the plain View for attaching the listener. The
    // description names both the field and the method for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tryst_avatar, "field 'tryst_avatar' and method 'onClick'");
    target.tryst_avatar = Utils.castView(view, R.id.tryst_avatar, "field 'tryst_avatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can call it, and the listener keeps it
        // referenced until unbind removes the listener.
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
    target.tryst_authentication = Utils.findRequiredViewAsType(source, R.id.tryst_authentication, "field 'tryst_authentication'", ImageView.class);
    target.tryst_star = Utils.findRequiredViewAsType(source, R.id.tryst_star, "field 'tryst_star'", ImageView.class);
    target.tryst_address_and_occupation = Utils.findRequiredViewAsType(source, R.id.tryst_address_and_occupation, "field 'tryst_address_and_occupation'", TextView.class);
    target.tryst_townee = Utils.findRequiredViewAsType(source, R.id.tryst_townee, "field 'tryst_townee'", ImageView.class);
    target.tryst_visitor_remark = Utils.findRequiredViewAsType(source, R.id.tryst_visitor_remark, "field 'tryst_visitor_remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentVisitorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tryst_avatar = null;
    target.tryst_real_name = null;
    target.tryst_new_visitor = null;
    target.tryst_master = null;
    target.tryst_user_name = null;
    target.tryst_sex = null;
    target.tryst_authentication = null;
    target.tryst_star = null;
    target.tryst_address_and_occupation = null;
    target.tryst_townee = null;
    target.tryst_visitor_remark = null;

    // Listeners are detached last, because otherwise the views would keep the holder reachable
    // through them after unbind.
    avatarView.setOnClickListener(null);
    avatarView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
  }
}
