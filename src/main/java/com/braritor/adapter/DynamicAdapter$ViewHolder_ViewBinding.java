/*
 * Binds the views of one list row into a DynamicAdapter.ViewHolder and wires its click handlers,
 * and unbind undoes both. The constructor looks up each view by id in the row and stores it, cast,
 * in the holder's fields. Each view that gets a listener is also kept in a field of its own, so
 * unbind can detach that listener later. unbind may run once after construction; a second call
 * throws. Every handler is a DebouncingOnClickListener that forwards to the holder's
 * onAvatarClick, onClick or onImageClick.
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

public class DynamicAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private DynamicAdapter.ViewHolder target;

  /**
   * Each of the ClickView fields keeps a view that received a listener, so unbind can detach it.
   */
  private View avatarClickView;

  private View userNameClickView;

  private View praiseClickView;

  private View image0ClickView;

  private View image1ClickView;

  private View image2ClickView;

  @UiThread
  public DynamicAdapter$ViewHolder_ViewBinding(final DynamicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the row; the text argument only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.dynamic_avatar, "field 'dynamic_avatar' and method 'onAvatarClick'");
    target.dynamic_avatar = Utils.castView(view, R.id.dynamic_avatar, "field 'dynamic_avatar'", ImageView.class);
    avatarClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick(p0);
      }
    });
    target.dynamic_real_name = Utils.findRequiredView(source, R.id.dynamic_real_name, "field 'dynamic_real_name'");
    // The user name shares onAvatarClick with the avatar, so both reach the same handler, each
    // passing its own view.
    view = Utils.findRequiredView(source, R.id.dynamic_user_name, "field 'dynamic_user_name' and method 'onAvatarClick'");
    target.dynamic_user_name = Utils.castView(view, R.id.dynamic_user_name, "field 'dynamic_user_name'", TextView.class);
    userNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick(p0);
      }
    });
    target.dynamic_sex = Utils.findRequiredViewAsType(source, R.id.dynamic_sex, "field 'dynamic_sex'", TextView.class);
    target.dynamic_star = Utils.findRequiredView(source, R.id.dynamic_star, "field 'dynamic_star'");
    target.dynamic_authentication = Utils.findRequiredView(source, R.id.dynamic_authentication, "field 'dynamic_authentication'");
    target.dynamic_send_time = Utils.findRequiredViewAsType(source, R.id.dynamic_send_time, "field 'dynamic_send_time'", TextView.class);
    target.dynamic_title = Utils.findRequiredViewAsType(source, R.id.dynamic_title, "field 'dynamic_title'", TextView.class);
    target.dynamic_middle = Utils.findRequiredView(source, R.id.dynamic_middle, "field 'dynamic_middle'");
    target.dynamic_tryst = Utils.findRequiredView(source, R.id.dynamic_tryst, "field 'dynamic_tryst'");
    target.dynamic_image_tryst = Utils.findRequiredViewAsType(source, R.id.dynamic_image_tryst, "field 'dynamic_image_tryst'", ImageView.class);
    target.dynamic_content = Utils.findRequiredViewAsType(source, R.id.dynamic_content, "field 'dynamic_content'", TextView.class);
    // The praise view is routed to the holder's onClick, which sends the praise request.
    view = Utils.findRequiredView(source, R.id.dynamic_praise, "field 'dynamic_praise' and method 'onClick'");
    target.dynamic_praise = Utils.castView(view, R.id.dynamic_praise, "field 'dynamic_praise'", TextView.class);
    praiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dynamic_praise_person = Utils.findRequiredViewAsType(source, R.id.dynamic_praise_person, "field 'dynamic_praise_person'", TextView.class);
    // The three image views are looked up here only to attach click handlers. The typed array
    // field is filled from the same ids at the end of the constructor.
    view = Utils.findRequiredView(source, R.id.dynamic_image_0, "method 'onImageClick'");
    image0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_image_1, "method 'onImageClick'");
    image1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_image_2, "method 'onImageClick'");
    image2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(p0);
      }
    });
    // dynamic_image holds the views for ids 0, 1 and 2 in that order. The adapter relies on index
    // i matching the album_position tag it sets on each view.
    target.dynamic_image = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.dynamic_image_0, "field 'dynamic_image'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.dynamic_image_1, "field 'dynamic_image'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.dynamic_image_2, "field 'dynamic_image'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAdapter.ViewHolder target = this.target;
    // Clearing target before anything else makes a second unbind fail here, instead of nulling an
    // already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to this row's views.
    target.dynamic_avatar = null;
    target.dynamic_real_name = null;
    target.dynamic_user_name = null;
    target.dynamic_sex = null;
    target.dynamic_star = null;
    target.dynamic_authentication = null;
    target.dynamic_send_time = null;
    target.dynamic_title = null;
    target.dynamic_middle = null;
    target.dynamic_tryst = null;
    target.dynamic_image_tryst = null;
    target.dynamic_content = null;
    target.dynamic_praise = null;
    target.dynamic_praise_person = null;
    target.dynamic_image = null;

    // Each listener is removed because the anonymous listeners capture target; a listener left on
    // a view would keep the holder reachable.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    userNameClickView.setOnClickListener(null);
    userNameClickView = null;
    praiseClickView.setOnClickListener(null);
    praiseClickView = null;
    image0ClickView.setOnClickListener(null);
    image0ClickView = null;
    image1ClickView.setOnClickListener(null);
    image1ClickView = null;
    image2ClickView.setOnClickListener(null);
    image2ClickView = null;
  }
}
