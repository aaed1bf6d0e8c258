/*
 * Connects a LocalItemViewHolder to a domestic or history grid cell. The single city text view is
 * looked up, stored on the holder and given a debounced click listener that calls the holder's
 * onClick. unbind clears the field and the listener once, and it throws on a repeated call.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class GlobalCityAdapter$LocalItemViewHolder_ViewBinding implements Unbinder {
  private GlobalCityAdapter.LocalItemViewHolder target;

  /**
   * Same view as target.globalText, held separately because unbind nulls the holder field before
   * it detaches the listener.
   */
  private View globalTextView;

  @UiThread
  public GlobalCityAdapter$LocalItemViewHolder_ViewBinding(
      final GlobalCityAdapter.LocalItemViewHolder target, View source) {
    this.target = target;

    View view;
    // A missing global_text view makes this lookup fail at bind time rather than later during a
    // click.
    view = Utils.findRequiredView(source, R.id.global_text, "field 'globalText' and method 'onClick'");
    target.globalText = Utils.castView(view, R.id.global_text, "field 'globalText'", TextView.class);
    globalTextView = view;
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
    GlobalCityAdapter.LocalItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.globalText = null;

    globalTextView.setOnClickListener(null);
    globalTextView = null;
  }
}
