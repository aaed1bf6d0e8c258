/*
 * Connects a HeaderViewHolder to a section header view. The constructor finds the header title and
 * the clear-history text view, stores them on the holder, and routes debounced taps on the
 * clear-history view to the holder's onClick. unbind nulls both fields and removes the listener,
 * and it throws if the bindings were already cleared.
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

public class GlobalCityAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private GlobalCityAdapter.HeaderViewHolder target;

  /**
   * Retained only so unbind can remove the listener it set.
   */
  private View historyClearView;

  @UiThread
  public GlobalCityAdapter$HeaderViewHolder_ViewBinding(
      final GlobalCityAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.city_header = Utils.findRequiredViewAsType(source, R.id.city_header, "field 'city_header'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the view is fetched
    // untyped first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.city_history_clear, "field 'city_history_clear' and method 'onClick'");
    target.city_history_clear = Utils.castView(view, R.id.city_history_clear, "field 'city_history_clear'", TextView.class);
    historyClearView = view;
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
    GlobalCityAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city_header = null;
    target.city_history_clear = null;

    historyClearView.setOnClickListener(null);
    historyClearView = null;
  }
}
