/*
 * Binds an AttrSecondView.ViewHolder to views found under a given source view. It sets two text
 * fields and two layout fields, and routes taps on the two layouts to the holder's click methods.
 * There is no single-argument constructor because the holder is not a View, so the caller always
 * passes the source, as AttrSecondView does in initView.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class AttrSecondView$ViewHolder_ViewBinding implements Unbinder {
  private AttrSecondView.ViewHolder target;

  /**
   * Stored only so unbind can detach the click listener from this view.
   */
  private View lvAreaView;

  private View lvEmapView;

  @UiThread
  public AttrSecondView$ViewHolder_ViewBinding(final AttrSecondView.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    // One lookup serves both the lvRrea field and the clickLvArea handler, and the description
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.lv_area, "field 'lvRrea' and method 'clickLvArea'");
    // castView checks that the already-found view is a RelativeLayout before assigning it.
    target.lvRrea = Utils.castView(view, R.id.lv_area, "field 'lvRrea'", RelativeLayout.class);
    lvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLvArea(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_e_map, "field 'lvEmap' and method 'clickLvEMap'");
    target.lvEmap = Utils.castView(view, R.id.lv_e_map, "field 'lvEmap'", RelativeLayout.class);
    lvEmapView = view;
    // Debounced like the area listener, so rapid repeat taps call clickLvEMap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLvEMap(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttrSecondView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above instead of touching nulled views.
    this.target = null;

    target.tvCity = null;
    target.tvMonth = null;
    target.lvRrea = null;
    target.lvEmap = null;

    // Detaching the listeners stops taps from calling a holder whose fields have been cleared.
    lvAreaView.setOnClickListener(null);
    lvAreaView = null;
    lvEmapView.setOnClickListener(null);
    lvEmapView = null;
  }
}
