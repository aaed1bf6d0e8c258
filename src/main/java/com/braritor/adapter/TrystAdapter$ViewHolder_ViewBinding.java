/*
 * Binds the views of one TrystAdapter.ViewHolder row to its fields and wires its click handlers,
 * then undoes both in unbind. The constructor looks up each view id inside the given source view
 * and assigns the cast view to the holder's field. For clickable views it also keeps its own
 * reference, so unbind can detach the listener later. A binding is built once per inflated row,
 * and unbind may run only once, because a second call finds target already null and throws.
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

public class TrystAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is also how a repeated unbind is detected.
   */
  private TrystAdapter.ViewHolder target;

  /**
   * Views that carry click listeners are kept here, apart from the holder's fields, so unbind can
   * still detach the listeners after the holder fields are cleared.
   */
  private View avatarView;

  private View userNameView;

  private View deleteView;

  private View singleImageView;

  /**
   * The three grid images have no holder field of their own. They reach the holder only through
   * the tryst_image array built at the end of the constructor.
   */
  private View image0View;

  private View image1View;

  private View image2View;

  @UiThread
  public TrystAdapter$ViewHolder_ViewBinding(final TrystAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string is used
    // only in that error message. A layout without tryst_avatar therefore fails here at bind time,
    // not later during use.
    view = Utils.findRequiredView(source, R.id.tryst_avatar, "field 'tryst_avatar' and method 'onClick'");
    target.tryst_avatar = Utils.castView(view, R.id.tryst_avatar, "field 'tryst_avatar'", ImageView.class);
    avatarView = view;
    // A DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap reaches the holder's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tryst_real_name = Utils.findRequiredViewAsType(source, R.id.tryst_real_name, "field 'tryst_real_name'", ImageView.class);
    target.tryst_master = Utils.findRequiredViewAsType(source, R.id.tryst_master, "field 'tryst_master'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tryst_user_name, "field 'tryst_user_name' and method 'onClick'");
    target.tryst_user_name = Utils.castView(view, R.id.tryst_user_name, "field 'tryst_user_name'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tryst_sex = Utils.findRequiredViewAsType(source, R.id.tryst_sex, "field 'tryst_sex'", TextView.class);
    target.tryst_authentication = Utils.findRequiredViewAsType(source, R.id.tryst_authentication, "field 'tryst_authentication'", ImageView.class);
    target.tryst_star = Utils.findRequiredViewAsType(source, R.id.tryst_star, "field 'tryst_star'", ImageView.class);
    target.tryst_send_time = Utils.findRequiredViewAsType(source, R.id.tryst_send_time, "field 'tryst_send_time'", TextView.class);
    target.tryst_nearby = Utils.findRequiredViewAsType(source, R.id.tryst_nearby, "field 'tryst_nearby'", TextView.class);
    target.tryst_content = Utils.findRequiredViewAsType(source, R.id.tryst_content, "field 'tryst_content'", TextView.class);
    target.tryst_image_count = Utils.findRequiredViewAsType(source, R.id.tryst_image_count, "field 'tryst_image_count'", TextView.class);
    target.tryst_address = Utils.findRequiredViewAsType(source, R.id.tryst_address, "field 'tryst_address'", TextView.class);
    target.tryst_browse_and_comment = Utils.findRequiredViewAsType(source, R.id.tryst_browse_and_comment, "field 'tryst_browse_and_comment'", TextView.class);
    // The delete button is routed to onDeleteClick, not onClick, so it never opens the user zone
    // that the avatar and the name do.
    view = Utils.findRequiredView(source, R.id.tryst_delete, "field 'tryst_delete' and method 'onDeleteClick'");
    target.tryst_delete = Utils.castView(view, R.id.tryst_delete, "field 'tryst_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    target.tryst_expired = Utils.findRequiredViewAsType(source, R.id.tryst_expired, "field 'tryst_expired'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tryst_single_image, "field 'tryst_single_image' and method 'onImageClick'");
    target.tryst_single_image = Utils.castView(view, R.id.tryst_single_image, "field 'tryst_single_image'", ImageView.class);
    singleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(p0);
      }
    });
    // Kept as a plain View because the adapter only changes its visibility.
    target.tryst_several_image = Utils.findRequiredView(source, R.id.tryst_several_image, "field 'tryst_several_image'");
    // Each grid image is looked up once here for its click listener and again at the end for the
    // array. Both lookups resolve the same id in the same source.
    view = Utils.findRequiredView(source, R.id.tryst_image_0, "method 'onImageClick'");
    image0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tryst_image_1, "method 'onImageClick'");
    image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tryst_image_2, "method 'onImageClick'");
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(p0);
      }
    });
    // The array order follows image ids 0, 1, 2, which the adapter relies on when it tags each
    // entry with its index as the album position.
    target.tryst_image = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tryst_image_0, "field 'tryst_image'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.tryst_image_1, "field 'tryst_image'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.tryst_image_2, "field 'tryst_image'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before clearing makes any later unbind throw
    // instead of clearing twice.
    TrystAdapter.ViewHolder target = this.target;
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

    // Removing the listeners drops the anonymous listener objects, which hold the captured holder,
    // from the views.
    avatarView.setOnClickListener(null);
    avatarView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    singleImageView.setOnClickListener(null);
    singleImageView = null;
    image0View.setOnClickListener(null);
    image0View = null;
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
  }
}
