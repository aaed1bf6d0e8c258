/*
 * Binds the tab strip, pager, city label, spacer layout and app bar onto a TrystCenterFragment. It
 * also wires the city label and the new tryst button to the fragment's click methods. The
 * clickable views are kept in fields so unbind can remove their listeners after nulling the
 * fragment's view fields.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

public class TrystCenterFragment_ViewBinding implements Unbinder {
  private TrystCenterFragment target;

  /**
   * Held only so unbind can detach the listener from the city label.
   */
  private View locationView;

  /**
   * The new tryst button has no field on the fragment, so this is the only reference to it.
   */
  private View newTrystView;

  @UiThread
  public TrystCenterFragment_ViewBinding(final TrystCenterFragment target, View source) {
    this.target = target;

    View view;
    target.tryst_center_indicator = Utils.findRequiredViewAsType(source, R.id.tryst_center_indicator, "field 'tryst_center_indicator'", TabLayout.class);
    target.tryst_center_pager = Utils.findRequiredViewAsType(source, R.id.tryst_center_pager, "field 'tryst_center_pager'", TabViewPager.class);
    // Found as a plain View first so the same object serves as both the typed field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_play_location, "field 'tv_play_location' and method 'clickLocation'");
    target.tv_play_location = Utils.castView(view, R.id.tv_play_location, "field 'tv_play_location'", TextView.class);
    locationView = view;
    // DebouncingOnClickListener passes a click to doClick only when no other debounced click is in
    // progress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLocation(v);
      }
    });
    target.tryst_top = Utils.findRequiredViewAsType(source, R.id.tryst_top, "field 'tryst_top'", LinearLayout.class);
    target.tryst_app_bar = Utils.findRequiredViewAsType(source, R.id.tryst_app_bar, "field 'tryst_app_bar'", AppBarLayout.class);
    // The error text names only the method, since this id binds a click handler and no field.
    view = Utils.findRequiredView(source, R.id.btn_new_tryst, "method 'onNewTrystClick'");
    newTrystView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewTrystClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrystCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tryst_center_indicator = null;
    target.tryst_center_pager = null;
    target.tv_play_location = null;
    target.tryst_top = null;
    target.tryst_app_bar = null;

    // Listeners are removed so the detached views no longer call into the fragment.
    locationView.setOnClickListener(null);
    locationView = null;
    newTrystView.setOnClickListener(null);
    newTrystView = null;
  }
}
