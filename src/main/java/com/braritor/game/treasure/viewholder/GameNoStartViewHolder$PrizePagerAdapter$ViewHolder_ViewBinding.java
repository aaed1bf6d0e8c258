/*
 * Connects one prize page's views to a PrizePagerAdapter.ViewHolder. The constructor finds each
 * required child in the inflated page and stores it in the holder's fields. It also puts a
 * debounced click listener on the prize cover that forwards to clickItem. unbind reverses this: it
 * nulls the holder's fields and removes the listener, and a second unbind call throws because
 * target is already null.
 */
package com.braritor.game.treasure.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class GameNoStartViewHolder$PrizePagerAdapter$ViewHolder_ViewBinding<T extends GameNoStartViewHolder.PrizePagerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target so unbind can still remove the listener after the holder's
   * rlPrizeCover field has been nulled.
   */
  private View viewPrizeCover;

  @UiThread
  public GameNoStartViewHolder$PrizePagerAdapter$ViewHolder_ViewBinding(final T target,
      View source) {
    this.target = target;

    View view;
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    // Found once as a plain View, so the same reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_prize_cover, "field 'rlPrizeCover' and method 'clickItem'");
    target.rlPrizeCover = Utils.castView(view, R.id.rl_prize_cover, "field 'rlPrizeCover'", RelativeLayout.class);
    viewPrizeCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    target.tvDescript = Utils.findRequiredViewAsType(source, R.id.tv_descript, "field 'tvDescript'", TextView.class);
    target.tvIntegration = Utils.findRequiredViewAsType(source, R.id.tv_integration, "field 'tvIntegration'", TextView.class);
    target.ivIntegrationCoin = Utils.findRequiredViewAsType(source, R.id.iv_integration_coin, "field 'ivIntegrationCoin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivGoods = null;
    target.rlPrizeCover = null;
    target.tvDescript = null;
    target.tvIntegration = null;
    target.ivIntegrationCoin = null;

    viewPrizeCover.setOnClickListener(null);
    viewPrizeCover = null;

    this.target = null;
  }
}
