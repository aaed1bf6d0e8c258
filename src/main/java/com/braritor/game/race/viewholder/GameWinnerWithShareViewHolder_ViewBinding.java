/*
 * Connects the winner dialog's layout to GameWinnerWithShareViewHolder with Butter Knife. The
 * constructor looks up each view by ID, stores it in the holder's fields, and routes clicks on the
 * share, claim and close views to the holder's click methods. unbind reverses this, clearing the
 * fields and listeners. It can run only once.
 */
package com.braritor.game.race.viewholder;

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

public class GameWinnerWithShareViewHolder_ViewBinding<T extends GameWinnerWithShareViewHolder>
    implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means unbind has already run.
   */
  protected T holder;

  /**
   * Kept only so unbind can remove the click listeners it installed.
   */
  private View shareView;
  private View winningView;
  private View closeView;

  /**
   * If any ID is missing from the view tree, findRequiredView throws, naming the field or method
   * from the message string; castView throws if the found view is not a Button.
   */
  @UiThread
  public GameWinnerWithShareViewHolder_ViewBinding(T target, View view) {
    this.holder = target;

    target.ivStars = Utils.findRequiredViewAsType(view, R.id.iv_stars, "field 'ivStars'", ImageView.class);
    target.ivCongratulation = Utils.findRequiredViewAsType(view, R.id.iv_congratulation, "field 'ivCongratulation'", ImageView.class);
    target.vPrizeContainer = Utils.findRequiredView(view, R.id.rl_prize, "field 'vPrizeContainer'");
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_text_content, "field 'tvContent'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(view, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    View shareButton = Utils.findRequiredView(view, R.id.iv_share, "field 'btnShare' and method 'clickShare'");
    target.btnShare = Utils.castView(shareButton, R.id.iv_share, "field 'btnShare'", Button.class);
    shareView = shareButton;
    // After a click, the debouncing listener ignores further clicks on any debounced button until
    // its posted re-enable runs, so a fast double tap calls clickShare once.
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickShare(clicked);
      }
    });
    View winningButton = Utils.findRequiredView(view, R.id.iv_winning, "field 'btnWinning' and method 'clickIvWining'");
    target.btnWinning = Utils.castView(winningButton, R.id.iv_winning, "field 'btnWinning'", Button.class);
    winningView = winningButton;
    winningView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickIvWining(clicked);
      }
    });
    target.tvIntegration = Utils.findRequiredViewAsType(view, R.id.tv_integration, "field 'tvIntegration'", TextView.class);
    target.ivIntegrationCoin = Utils.findRequiredViewAsType(view, R.id.iv_integration_coin, "field 'ivIntegrationCoin'", ImageView.class);
    // The close view has no holder field; only its listener is wired and kept for unbind.
    closeView = Utils.findRequiredView(view, R.id.iv_close, "method 'clickClose'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClose(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.holder;
    // A second unbind call fails here instead of clearing again.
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

    // Removing the listeners drops the views' references to the holder held through the anonymous
    // listeners.
    shareView.setOnClickListener(null);
    shareView = null;
    winningView.setOnClickListener(null);
    winningView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.holder = null;
  }
}
