/*
 * Binds GameGetGoodsViewHolder's title and item image fields, and routes clicks on iv_ok to
 * clickOk through a debouncing listener. unbind clears both fields, removes the listener from the
 * saved OK view, and marks the binding cleared. It may run only once.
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

import com.braritor.slidemenuframe.R;

/**
 * Butter Knife生成的代码，它负责view与view/事件的绑定
 */
public class GameGetGoodsViewHolder_ViewBinding<T extends GameGetGoodsViewHolder> implements Unbinder {
  protected T target;

  private View okView;

  @UiThread
  public GameGetGoodsViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_goods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", ImageView.class);
    // The target has no field for iv_ok, so okView is the only reference the binding keeps for
    // removing its listener later.
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'clickOk'");
    okView = view;
    // Debouncing drops repeated taps until the main thread re-enables clicks, so one quick double
    // tap starts one disappear animation.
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_goods = null;

    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
