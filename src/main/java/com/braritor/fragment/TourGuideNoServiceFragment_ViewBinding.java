/*
 * Binds a TourGuideNoServiceFragment to its layout. Three views are looked up by id into the
 * fragment's fields, and the button's clicks are routed to clickTvTn. unbind clears the fields and
 * the listener, and may be called only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.ItemListView;

public class TourGuideNoServiceFragment_ViewBinding implements Unbinder {

  private TourGuideNoServiceFragment target;

  /**
   * Held so unbind can detach the listener after tvBtn has been set to null.
   */
  private View tvBtnView;

  @UiThread
  public TourGuideNoServiceFragment_ViewBinding(final TourGuideNoServiceFragment target, View source) {
    this.target = target;

    View view;
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'clickTvTn'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // The listener is debounced, so a quick double tap does not start the target activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvTn(p0);
      }
    });
    target.livNewPlay = Utils.findRequiredViewAsType(source, R.id.liv_new_play, "field 'livNewPlay'", ItemListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourGuideNoServiceFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.tvBtn = null;
    target.livNewPlay = null;

    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
