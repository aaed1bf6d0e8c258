/*
 * Attaches debouncing click listeners that send taps on iv_ok and iv_winnerlist to the target's
 * clickOk and chlickWinnerList, and removes both on unbind. No target fields are bound, so only
 * the two views are tracked.
 */
package com.braritor.game.treasure.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

/**
 * Butter Knife生成的代码，它负责view与view/事件的绑定
 */
public class GameNoPrizeViewHolder_ViewBinding<T extends GameNoPrizeViewHolder> implements Unbinder {
  protected T target;

  private View okView;

  private View winnerListView;

  @UiThread
  public GameNoPrizeViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted method name if its id is absent, so a layout missing
    // either button fails at construction.
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'clickOk'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_winnerlist, "method 'chlickWinnerList'");
    winnerListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chlickWinnerList(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is reset to null at the end of unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    okView.setOnClickListener(null);
    okView = null;
    winnerListView.setOnClickListener(null);
    winnerListView = null;

    target = null;
  }
}
