/*
 * Fills the views of a DetailCommtAdapter comment row from a row view and sends taps on the avatar
 * and user name to the holder's onClick. Each view is looked up by id under the source view, and a
 * missing id throws. The two clickable views are kept in private fields so unbind can remove their
 * listeners. Unbind nulls every field, then the target, and throws if the target is already
 * cleared.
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

public class DetailCommtAdapter$ViewHolder_ViewBinding<T extends DetailCommtAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View viewTrystAvatar;

  private View viewTrystUserName;

  @UiThread
  public DetailCommtAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click target, so it is found once as a plain View. It is
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tryst_avatar, "field 'tryst_avatar' and method 'onClick'");
    target.tryst_avatar = Utils.castView(view, R.id.tryst_avatar, "field 'tryst_avatar'", ImageView.class);
    viewTrystAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four fields are declared as plain View, so no cast is needed.
    target.tryst_real_name = Utils.findRequiredView(source, R.id.tryst_real_name, "field 'tryst_real_name'");
    target.tryst_authentication = Utils.findRequiredView(source, R.id.tryst_authentication, "field 'tryst_authentication'");
    target.tryst_star = Utils.findRequiredView(source, R.id.tryst_star, "field 'tryst_star'");
    target.tryst_master = Utils.findRequiredView(source, R.id.tryst_master, "field 'tryst_master'");
    view = Utils.findRequiredView(source, R.id.tryst_user_name, "field 'tryst_user_name' and method 'onClick'");
    target.tryst_user_name = Utils.castView(view, R.id.tryst_user_name, "field 'tryst_user_name'", TextView.class);
    viewTrystUserName = view;
    // The user name goes to the same onClick as the avatar. Both views carry the account id tag
    // that onClick reads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.tryst_send_time = Utils.findRequiredViewAsType(source, R.id.tryst_send_time, "field 'tryst_send_time'", TextView.class);
    target.tryst_comment_content = Utils.findRequiredViewAsType(source, R.id.tryst_comment_content, "field 'tryst_comment_content'", TextView.class);
    target.my_homepage_user_age = Utils.findRequiredViewAsType(source, R.id.my_homepage_user_age, "field 'my_homepage_user_age'", TextView.class);
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Only the two views that got listeners need them removed. The other views were never given
    // one.
    viewTrystAvatar.setOnClickListener(null);
    viewTrystAvatar = null;
    viewTrystUserName.setOnClickListener(null);
    viewTrystUserName = null;

    this.target = null;
  }
}
