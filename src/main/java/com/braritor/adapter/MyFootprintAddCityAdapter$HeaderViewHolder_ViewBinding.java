/*
 * Binds the city_header text view of a sticky section header into HeaderViewHolder, and unbind
 * releases it. The target is cleared on the first unbind, so calling unbind again throws
 * IllegalStateException.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MyFootprintAddCityAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private MyFootprintAddCityAdapter.HeaderViewHolder target;

  @UiThread
  public MyFootprintAddCityAdapter$HeaderViewHolder_ViewBinding(MyFootprintAddCityAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The header layout must contain city_header as a TextView, or this lookup throws.
    target.city_header = Utils.findRequiredViewAsType(source, R.id.city_header, "field 'city_header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootprintAddCityAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city_header = null;
  }
}
