/*
 * Connects a MyHomePageFragment.ViewHolder to the views inside a source view and later disconnects
 * it. The constructor looks up each required view by id, checks its type, and stores it in the
 * target's fields. The three tryst image views also get click listeners that route to
 * target.onImageClick, and the same views are collected into the target's tryst_image array. The
 * binding keeps the target and those three views so that unbind can null the fields and detach the
 * listeners. unbind may run only once, because the first call clears target.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MyHomePageFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null target marks the binding as already released.
   */
  private MyHomePageFragment.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listeners from these three views.
   */
  private View tryst_image0View;
  private View tryst_image1View;
  private View tryst_image2View;

  @UiThread
  public MyHomePageFragment$ViewHolder_ViewBinding(final MyHomePageFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A required lookup raises an error if the id is absent from source or the view has another
    // type; the quoted description names the field in that error.
    target.tryst_avatar = Utils.findRequiredViewAsType(source, R.id.tryst_avatar, "field 'tryst_avatar'", ImageView.class);
    target.tryst_real_name = Utils.findRequiredViewAsType(source, R.id.tryst_real_name, "field 'tryst_real_name'", ImageView.class);
    target.tryst_master = Utils.findRequiredViewAsType(source, R.id.tryst_master, "field 'tryst_master'", ImageView.class);
    target.tryst_user_name = Utils.findRequiredViewAsType(source, R.id.tryst_user_name, "field 'tryst_user_name'", TextView.class);
    target.tryst_sex = Utils.findRequiredViewAsType(source, R.id.tryst_sex, "field 'tryst_sex'", TextView.class);
    target.tryst_authentication = Utils.findRequiredViewAsType(source, R.id.tryst_authentication, "field 'tryst_authentication'", ImageView.class);
    target.tryst_star = Utils.findRequiredViewAsType(source, R.id.tryst_star, "field 'tryst_star'", ImageView.class);
    target.tryst_send_time = Utils.findRequiredViewAsType(source, R.id.tryst_send_time, "field 'tryst_send_time'", TextView.class);
    target.tryst_nearby = Utils.findRequiredViewAsType(source, R.id.tryst_nearby, "field 'tryst_nearby'", TextView.class);
    target.tryst_content = Utils.findRequiredViewAsType(source, R.id.tryst_content, "field 'tryst_content'", TextView.class);
    target.tryst_image_count = Utils.findRequiredViewAsType(source, R.id.tryst_image_count, "field 'tryst_image_count'", TextView.class);
    target.tryst_address = Utils.findRequiredViewAsType(source, R.id.tryst_address, "field 'tryst_address'", TextView.class);
    target.tryst_browse_and_comment = Utils.findRequiredViewAsType(source, R.id.tryst_browse_and_comment, "field 'tryst_browse_and_comment'", TextView.class);
    target.tryst_delete = Utils.findRequiredViewAsType(source, R.id.tryst_delete, "field 'tryst_delete'", TextView.class);
    target.tryst_expired = Utils.findRequiredViewAsType(source, R.id.tryst_expired, "field 'tryst_expired'", ImageView.class);
    target.tryst_single_image = Utils.findRequiredViewAsType(source, R.id.tryst_single_image, "field 'tryst_single_image'", ImageView.class);
    // Bound as a plain View with no type check, because the field is declared as View.
    target.tryst_several_image = Utils.findRequiredView(source, R.id.tryst_several_image, "field 'tryst_several_image'");
    // The same three ids are looked up again for the tryst_image array, and both lookups reach the
    // same views.
    view = Utils.findRequiredView(source, R.id.tryst_image_0, "method 'onImageClick'");
    tryst_image0View = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImageClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tryst_image_1, "method 'onImageClick'");
    tryst_image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImageClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tryst_image_2, "method 'onImageClick'");
    tryst_image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImageClick(clicked);
      }
    });
    // The array order 0, 1, 2 must match the positions that showTrystPanel tags on each image,
    // because the click handler reads that tag as the album index.
    target.tryst_image = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tryst_image_0, "field 'tryst_image'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.tryst_image_1, "field 'tryst_image'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.tryst_image_2, "field 'tryst_image'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before any work, so a second call hits the null check and throws
    // instead of clearing twice.
    MyHomePageFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tryst_avatar = null;
    target.tryst_real_name = null;
    target.tryst_master = null;
    target.tryst_user_name = null;
    target.tryst_sex = null;
    target.tryst_authentication = null;
    target.tryst_star = null;
    target.tryst_send_time = null;
    target.tryst_nearby = null;
    target.tryst_content = null;
    target.tryst_image_count = null;
    target.tryst_address = null;
    target.tryst_browse_and_comment = null;
    target.tryst_delete = null;
    target.tryst_expired = null;
    target.tryst_single_image = null;
    target.tryst_several_image = null;
    target.tryst_image = null;

    // Removing the listeners stops the views from calling into a target that has already been
    // released.
    tryst_image0View.setOnClickListener(null);
    tryst_image0View = null;
    tryst_image1View.setOnClickListener(null);
    tryst_image1View = null;
    tryst_image2View.setOnClickListener(null);
    tryst_image2View = null;
  }
}
