/*
 * Connects a GlobalItemViewHolder to one foreign-city grid cell. The constructor finds the city
 * text, the country text and the item layout under the source view, stores them on the holder, and
 * sends taps on the item layout to the holder's onClick through a debouncing listener. unbind
 * undoes this exactly once: it nulls the holder's view fields and detaches the listener, and a
 * second call throws.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class GlobalCityAdapter$GlobalItemViewHolder_ViewBinding implements Unbinder {
  private GlobalCityAdapter.GlobalItemViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View globalItemView;

  @UiThread
  public GlobalCityAdapter$GlobalItemViewHolder_ViewBinding(
      final GlobalCityAdapter.GlobalItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.globalText = Utils.findRequiredViewAsType(source, R.id.global_text, "field 'globalText'", TextView.class);
    target.globalCountry = Utils.findRequiredViewAsType(source, R.id.global_country, "field 'globalCountry'", TextView.class);
    // The view is fetched untyped once and reused for both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.global_item, "field 'globalItem' and method 'onClick'");
    target.globalItem = Utils.castView(view, R.id.global_item, "field 'globalItem'", LinearLayout.class);
    globalItemView = view;
    // Taps go through ButterKnife's debouncing listener, so rapid repeated taps are filtered
    // before they reach the holder's onClick.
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
    GlobalCityAdapter.GlobalItemViewHolder target = this.target;
    // Clearing target first means a second unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.globalText = null;
    target.globalCountry = null;
    target.globalItem = null;

    globalItemView.setOnClickListener(null);
    globalItemView = null;
  }
}
