/*
 * Wires GameStartViewHolder's four text and pager fields and its four click handlers to views by
 * id, and unbind undoes the wiring. Clickable views get a DebouncingOnClickListener that forwards
 * to the holder and are kept in fields so unbind can detach them. Every id must be present in the
 * layout, or findRequiredView fails.
 */
package com.braritor.game.race.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.game.widgets.GViewPager;
import com.braritor.slidemenuframe.R;

public class GameStartViewHolder_ViewBinding<T extends GameStartViewHolder> implements Unbinder {
  protected T target;

  private View viewTitle;

  private View viewRule;

  private View viewClose;

  private View viewStart;

  @UiThread
  public GameStartViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_title is both a field and a click target, so one lookup serves both; tv_rule below is
    // handled the same way.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'tvTitile'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvTitile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'clickRule'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRule(v);
      }
    });
    // tv_notification and lv_my_prize are bound as fields only, with no click handler.
    target.tvPriseMsg = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvPriseMsg'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_my_prize, "field 'listView'", GViewPager.class);
    // iv_close and iv_game_start bind only methods, so their views are kept just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_start, "method 'clickStart'");
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStart(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRule = null;
    target.tvPriseMsg = null;
    target.listView = null;

    // Listeners are removed before the view references are dropped, so no click reaches the holder
    // after unbind.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewStart.setOnClickListener(null);
    viewStart = null;

    this.target = null;
  }
}
