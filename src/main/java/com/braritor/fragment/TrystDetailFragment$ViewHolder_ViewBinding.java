/*
 * Wires the views of the tryst detail header into the fields of a TrystDetailFragment.ViewHolder
 * and routes taps on four of them to the holder's onClick. The constructor looks each view up by
 * id under the given source view and casts it to the field's declared type. It keeps the four
 * clickable views in its own fields so that unbind can later clear both the holder's fields and
 * those listeners. unbind may run only once per instance.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.LinearGridView;

public class TrystDetailFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private TrystDetailFragment.ViewHolder target;

  /**
   * Clickable views are retained only so unbind can remove their listeners.
   */
  private View viewTrystZone;

  private View viewTrystSendAttention;

  private View viewTrystViewContactInfo;

  private View viewTrystSendMessage;

  @UiThread
  public TrystDetailFragment$ViewHolder_ViewBinding(final TrystDetailFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws when the id is missing under source or the view has
    // another type. The quoted text names the field in that exception message.
    target.tryst_avatar = Utils.findRequiredViewAsType(source, R.id.tryst_avatar, "field 'tryst_avatar'", ImageView.class);
    target.tryst_real_name = Utils.findRequiredViewAsType(source, R.id.tryst_real_name, "field 'tryst_real_name'", ImageView.class);
    target.tryst_user_name = Utils.findRequiredViewAsType(source, R.id.tryst_user_name, "field 'tryst_user_name'", TextView.class);
    target.tryst_sex = Utils.findRequiredViewAsType(source, R.id.tryst_sex, "field 'tryst_sex'", TextView.class);
    // tryst_master is bound as a plain View, so no type check happens for it.
    target.tryst_master = Utils.findRequiredView(source, R.id.tryst_master, "field 'tryst_master'");
    target.tryst_authentication = Utils.findRequiredViewAsType(source, R.id.tryst_authentication, "field 'tryst_authentication'", ImageView.class);
    target.tryst_star = Utils.findRequiredViewAsType(source, R.id.tryst_star, "field 'tryst_star'", ImageView.class);
    target.tryst_send_time = Utils.findRequiredViewAsType(source, R.id.tryst_send_time, "field 'tryst_send_time'", TextView.class);
    // For a clickable field the view is fetched once, cast into the field and kept in the local
    // view, so the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.tryst_zone, "field 'tryst_zone' and method 'onClick'");
    target.tryst_zone = Utils.castView(view, R.id.tryst_zone, "field 'tryst_zone'", LinearLayout.class);
    viewTrystZone = view;
    // The debouncing listener ignores a repeated tap that arrives before the previous one has been
    // handled. It forwards the tap to the holder's onClick, which hands the view to the fragment's
    // actionClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tryst_content = Utils.findRequiredViewAsType(source, R.id.tryst_content, "field 'tryst_content'", TextView.class);
    target.tryst_position_tags = Utils.findRequiredViewAsType(source, R.id.tryst_position_tags, "field 'tryst_position_tags'", TextView.class);
    target.tryst_image_grid = Utils.findRequiredViewAsType(source, R.id.tryst_image_grid, "field 'tryst_image_grid'", LinearGridView.class);
    target.tryst_address = Utils.findRequiredViewAsType(source, R.id.tryst_address, "field 'tryst_address'", TextView.class);
    target.tryst_attention = Utils.findRequiredViewAsType(source, R.id.tryst_attention, "field 'tryst_attention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tryst_send_attention, "field 'tryst_send_attention' and method 'onClick'");
    target.tryst_send_attention = Utils.castView(view, R.id.tryst_send_attention, "field 'tryst_send_attention'", FrameLayout.class);
    viewTrystSendAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tryst_expired = Utils.findRequiredViewAsType(source, R.id.tryst_expired, "field 'tryst_expired'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tryst_view_contact_info, "field 'tryst_view_contact_info' and method 'onClick'");
    target.tryst_view_contact_info = Utils.castView(view, R.id.tryst_view_contact_info, "field 'tryst_view_contact_info'", TextView.class);
    viewTrystViewContactInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tryst_contact_info = Utils.findRequiredViewAsType(source, R.id.tryst_contact_info, "field 'tryst_contact_info'", TextView.class);
    target.tryst_detail_visitor = Utils.findRequiredViewAsType(source, R.id.tryst_detail_visitor, "field 'tryst_detail_visitor'", TextView.class);
    target.tryst_visitor_container = Utils.findRequiredViewAsType(source, R.id.tryst_visitor_container, "field 'tryst_visitor_container'", LinearLayout.class);
    target.tryst_comment_count = Utils.findRequiredViewAsType(source, R.id.tryst_comment_count, "field 'tryst_comment_count'", TextView.class);
    target.noCommentIcon = Utils.findRequiredViewAsType(source, R.id.no_comment_icon, "field 'noCommentIcon'", ImageView.class);
    target.tryst_single_image = Utils.findRequiredViewAsType(source, R.id.tryst_single_image, "field 'tryst_single_image'", ImageView.class);
    // tryst_send_message has no field in the holder; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tryst_send_message, "method 'onClick'");
    viewTrystSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be nulled first, so any later call hits the
    // exception below.
    TrystDetailFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the header views.
    target.tryst_avatar = null;
    target.tryst_real_name = null;
    target.tryst_user_name = null;
    target.tryst_sex = null;
    target.tryst_master = null;
    target.tryst_authentication = null;
    target.tryst_star = null;
    target.tryst_send_time = null;
    target.tryst_zone = null;
    target.tryst_content = null;
    target.tryst_position_tags = null;
    target.tryst_image_grid = null;
    target.tryst_address = null;
    target.tryst_attention = null;
    target.tryst_send_attention = null;
    target.tryst_expired = null;
    target.tryst_view_contact_info = null;
    target.tryst_contact_info = null;
    target.tryst_detail_visitor = null;
    target.tryst_visitor_container = null;
    target.tryst_comment_count = null;
    target.noCommentIcon = null;
    target.tryst_single_image = null;

    // Detaching the listeners removes the anonymous listeners' references to target, so the views
    // no longer keep the holder reachable.
    viewTrystZone.setOnClickListener(null);
    viewTrystZone = null;
    viewTrystSendAttention.setOnClickListener(null);
    viewTrystSendAttention = null;
    viewTrystViewContactInfo.setOnClickListener(null);
    viewTrystViewContactInfo = null;
    viewTrystSendMessage.setOnClickListener(null);
    viewTrystSendMessage = null;
  }
}
