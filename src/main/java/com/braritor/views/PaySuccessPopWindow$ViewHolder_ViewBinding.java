/*
 * Binds PaySuccessPopWindow.ViewHolder against the popup's content view. It fills the price and
 * content text fields and the submit button, routes submit taps to clickSubmit, and routes taps on
 * the layout view, which has no field, to clickLayout. Both listeners swallow rapid repeat taps.
 * unbind nulls all three fields and detaches both listeners; a second call throws.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class PaySuccessPopWindow$ViewHolder_ViewBinding implements Unbinder {
  private PaySuccessPopWindow.ViewHolder target;

  private View submitView;

  private View layoutView;

  @UiThread
  public PaySuccessPopWindow$ViewHolder_ViewBinding(final PaySuccessPopWindow.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Price and content are plain lookups that throw if either id is missing from the layout.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // Submit is looked up once and serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'clickSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit(v);
      }
    });
    // The layout id is used only for its click handler.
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
    PaySuccessPopWindow.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.content = null;
    target.submit = null;

    // Both listeners are removed so the views stop referencing the holder.
    submitView.setOnClickListener(null);
    submitView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
