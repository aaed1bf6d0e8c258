/*
 * Connects a MasterIntroduceDialog to its layout. tv_title and tv_rule are each looked up once and
 * serve both as fields and as click sources. The notification text and the prize pager are plain
 * fields, while the start and close buttons only get listeners. unbind clears the fields and
 * listeners, and throws if it is called a second time.
 */
package com.braritor.master.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.game.widgets.GViewPager;
import com.braritor.slidemenuframe.R;

public class MasterIntroduceDialog_ViewBinding implements Unbinder {
  private MasterIntroduceDialog target;

  private View titleView;

  private View ruleView;

  private View gameStartView;

  private View closeView;

  @UiThread
  public MasterIntroduceDialog_ViewBinding(MasterIntroduceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterIntroduceDialog_ViewBinding(final MasterIntroduceDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'tvTitile'");
    // castView checks the type of the view that was already found, so one lookup serves both the
    // field and the listener.
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvTitile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'clickRule'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRule(v);
      }
    });
    // Plain fields with no click handling.
    target.tvPriseMsg = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvPriseMsg'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_my_prize, "field 'listView'", GViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_game_start, "method 'clickStart'");
    gameStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStart(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterIntroduceDialog target = this.target;
    // Nulling target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRule = null;
    target.tvPriseMsg = null;
    target.listView = null;

    // Detaching listeners stops taps from reaching the dialog after unbind.
    titleView.setOnClickListener(null);
    titleView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    gameStartView.setOnClickListener(null);
    gameStartView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
