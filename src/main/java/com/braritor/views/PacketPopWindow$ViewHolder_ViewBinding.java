/*
 * Binds PacketPopWindow.ViewHolder against the popup's content view. The submit button becomes
 * both the bound field and the trigger for clickSubmit. The layout view has no field and only
 * triggers clickLayout. Both listeners swallow rapid repeat taps. unbind nulls the field and
 * detaches both listeners, and throws if it is called twice.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class PacketPopWindow$ViewHolder_ViewBinding implements Unbinder {
  private PacketPopWindow.ViewHolder target;

  private View submitView;

  private View layoutView;

  /**
   * The holder is not a View, so there is only this two-argument form and the caller passes the
   * source view.
   */
  @UiThread
  public PacketPopWindow$ViewHolder_ViewBinding(final PacketPopWindow.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'clickSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit(v);
      }
    });
    // The layout id is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.layout, "method 'clickLayout'");
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLayout(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PacketPopWindow.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;

    // Both stored views are detached so that they no longer reference the holder.
    submitView.setOnClickListener(null);
    submitView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
