/*
 * Attaches a section title holder to its layout view and to its text view, which also carries the
 * title icon, and detaches both on unbind.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MainTicketAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private MainTicketAdapter.TitleViewHolder target;

  @UiThread
  public MainTicketAdapter$TitleViewHolder_ViewBinding(MainTicketAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // The layout is kept as a plain View because the adapter only reads its layout params and sets
    // its padding. The label must be a TextView, or the lookup throws.
    target.main_ticket_title_layout = Utils.findRequiredView(source, R.id.main_ticket_title_layout, "field 'main_ticket_title_layout'");
    target.main_ticket_title_image = Utils.findRequiredViewAsType(source, R.id.main_ticket_title_image, "field 'main_ticket_title_image'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTicketAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_ticket_title_layout = null;
    target.main_ticket_title_image = null;
  }
}
