/*
 * Connects the not-started dialog's views to a GameNoStartViewHolder. Each required child of the
 * dialog root is found by id and stored in the holder's fields. The close, rule, start and title
 * views get debounced click listeners that call the matching holder method. unbind clears the
 * fields and listeners and throws if it is called twice.
 */
package com.braritor.game.treasure.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.game.widgets.GViewPager;
import com.braritor.slidemenuframe.R;

public class GameNoStartViewHolder_ViewBinding<T extends GameNoStartViewHolder> implements Unbinder {
  protected T target;

  /**
   * One reference per clickable view (close, rule, start, title), so unbind can remove each
   * listener even after the matching target field is nulled.
   */
  private View viewClose;

  private View viewRule;

  private View viewStart;

  private View viewTitle;

  @UiThread
  public GameNoStartViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'clickClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose(v);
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
    target.tvPriseMsg = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvPriseMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_game_start, "field 'ivStart' and method 'clickStart'");
    target.ivStart = Utils.castView(view, R.id.iv_game_start, "field 'ivStart'", ImageView.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStart(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_my_prize, "field 'listView'", GViewPager.class);
    // The title container has no field on the holder, so only the listener reference is kept here.
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'clickTitle'");
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the exception makes a second unbind fail at once,
    // before the nulled view references are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.ivClose = null;
    target.tvRule = null;
    target.tvPriseMsg = null;
    target.ivStart = null;
    target.listView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the target.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;

    this.target = null;
  }
}
