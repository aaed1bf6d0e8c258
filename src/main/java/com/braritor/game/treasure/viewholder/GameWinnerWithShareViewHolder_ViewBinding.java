/*
 * Binds the winner dialog's views and click handlers into a GameWinnerWithShareViewHolder. The
 * constructor looks up each id in the source view, failing on a missing or wrongly typed view, and
 * wires the share, claim and close views to clickShare, clickWinning and clickClose. It keeps
 * those three views so unbind can detach their listeners before clearing every bound field and the
 * target. unbind can run only once.
 */
package com.braritor.game.treasure.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class GameWinnerWithShareViewHolder_ViewBinding<T extends GameWinnerWithShareViewHolder> implements Unbinder {
  protected T target;

  /**
   * This and the next two fields are kept only so unbind can remove the click listeners it set.
   */
  private View shareView;

  private View winningView;

  private View closeView;

  @UiThread
  public GameWinnerWithShareViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from the source or the view has another type.
    target.ivStars = Utils.findRequiredViewAsType(source, R.id.iv_stars, "field 'ivStars'", ImageView.class);
    target.ivCongratulation = Utils.findRequiredViewAsType(source, R.id.iv_congratulation, "field 'ivCongratulation'", ImageView.class);
    target.vPrizeContainer = Utils.findRequiredView(source, R.id.rl_prize, "field 'vPrizeContainer'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_text_content, "field 'tvContent'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    // The share and claim views back both a field and a click method, so each is found once, cast
    // for the field and reused for its listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'btnShare' and method 'clickShare'");
    target.btnShare = Utils.castView(view, R.id.iv_share, "field 'btnShare'", Button.class);
    shareView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls clickShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_winning, "field 'btnWinning' and method 'clickWinning'");
    target.btnWinning = Utils.castView(view, R.id.iv_winning, "field 'btnWinning'", Button.class);
    winningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWinning(v);
      }
    });
    target.tvIntegration = Utils.findRequiredViewAsType(source, R.id.tv_integration, "field 'tvIntegration'", TextView.class);
    target.ivIntegrationCoin = Utils.findRequiredViewAsType(source, R.id.iv_integration_coin, "field 'ivIntegrationCoin'", ImageView.class);
    // The close view backs only a method and no field, so it is held just in closeView.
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
    T target = this.target;
    // A second unbind fails here because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStars = null;
    target.ivCongratulation = null;
    target.vPrizeContainer = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivGoods = null;
    target.btnShare = null;
    target.btnWinning = null;
    target.tvIntegration = null;
    target.ivIntegrationCoin = null;

    // Removing the listeners stops the views from holding the anonymous listeners and, through
    // them, the target.
    shareView.setOnClickListener(null);
    shareView = null;
    winningView.setOnClickListener(null);
    winningView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
