/*
 * Binds a grid cell's globalText and globalExper views into LocalItemViewHolder. Clicks on
 * globalText are routed to the holder's onClick through a debouncing listener. The clicked view is
 * kept so unbind can detach that listener; unbind then drops every reference and throws if it is
 * called a second time.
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

public class MyFootprintAddCityAdapter$LocalItemViewHolder_ViewBinding implements Unbinder {
  private MyFootprintAddCityAdapter.LocalItemViewHolder target;

  /**
   * Held only so unbind can remove the click listener installed below.
   */
  private View globalTextView;

  @UiThread
  public MyFootprintAddCityAdapter$LocalItemViewHolder_ViewBinding(final MyFootprintAddCityAdapter.LocalItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener, so the same view instance gets
    // the text and the handler.
    view = Utils.findRequiredView(source, R.id.global_text, "field 'globalText' and method 'onClick'");
    target.globalText = Utils.castView(view, R.id.global_text, "field 'globalText'", TextView.class);
    globalTextView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick call, so the
    // holder's onClick fires once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.globalExper = Utils.findRequiredViewAsType(source, R.id.global_exper, "field 'globalExper'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootprintAddCityAdapter.LocalItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.globalText = null;
    target.globalExper = null;

    // Detaching the listener drops the reference it holds to target.
    globalTextView.setOnClickListener(null);
    globalTextView = null;
  }
}
