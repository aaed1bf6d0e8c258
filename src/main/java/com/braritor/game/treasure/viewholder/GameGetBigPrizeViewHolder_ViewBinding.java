/*
 * Wires the big-prize dialog's OK view to the target's clickOk through a debouncing click
 * listener, and detaches it on unbind. The target has no bound fields, so the binding tracks only
 * the OK view.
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
public class GameGetBigPrizeViewHolder_ViewBinding<T extends GameGetBigPrizeViewHolder> implements Unbinder {
  protected T target;

  private View okView;

  @UiThread
  public GameGetBigPrizeViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted method name if the layout lacks iv_ok.
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'clickOk'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field directly. After the first unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    okView.setOnClickListener(null);
    okView = null;

    target = null;
  }
}
