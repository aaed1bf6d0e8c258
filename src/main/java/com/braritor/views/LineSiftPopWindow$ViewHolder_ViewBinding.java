/*
 * Binds a LineSiftPopWindow.ViewHolder to the views under a source view. The constructor looks up
 * three RadioGroups by id and stores them in the holder's fields. It also wires a debounced click
 * on the line_ppw_layout view to the holder's clickLayout. unbind clears those fields and that
 * listener, and it may run only once per binding.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class LineSiftPopWindow$ViewHolder_ViewBinding implements Unbinder {
  private LineSiftPopWindow.ViewHolder target;

  /**
   * Keeps the clicked view so that unbind can remove its click listener later.
   */
  private View lineLayoutView;

  @UiThread
  public LineSiftPopWindow$ViewHolder_ViewBinding(final LineSiftPopWindow.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", RadioGroup.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", RadioGroup.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.line_ppw_layout, "method 'clickLayout'");
    lineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineSiftPopWindow.ViewHolder target = this.target;
    // target is nulled just below, so a second unbind call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeLayout = null;
    target.priceLayout = null;
    target.timeLayout = null;

    lineLayoutView.setOnClickListener(null);
    lineLayoutView = null;
  }
}
