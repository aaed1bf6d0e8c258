/*
 * Connects each annotated field of MasterWinnerWithShareDialog to its view by resource id, and
 * attaches click listeners that forward to the dialog's handler methods. unbind undoes every
 * reference and listener it set.
 */
package com.braritor.master.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MasterWinnerWithShareDialog_ViewBinding implements Unbinder {
  private MasterWinnerWithShareDialog target;

  private View viewShare;
  private View viewWinning;
  private View viewClose;
  private View viewSeeScore;

  /**
   * Uses the dialog window's decor view as the root, so it only works once the dialog has had its
   * content view set.
   */
  @UiThread
  public MasterWinnerWithShareDialog_ViewBinding(MasterWinnerWithShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterWinnerWithShareDialog_ViewBinding(final MasterWinnerWithShareDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and puts
    // the quoted field description in the error.
    target.ivStars = Utils.findRequiredViewAsType(source, R.id.iv_stars, "field 'ivStars'", ImageView.class);
    target.ivCongratulation = Utils.findRequiredViewAsType(source, R.id.iv_congratulation, "field 'ivCongratulation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.ivIntegrationCoin = Utils.findRequiredViewAsType(source, R.id.iv_integration_coin, "field 'ivIntegrationCoin'", ImageView.class);
    target.tvIntegration = Utils.findRequiredViewAsType(source, R.id.tv_integration, "field 'tvIntegration'", TextView.class);
    target.vPrizeContainer = Utils.findRequiredView(source, R.id.rl_prize, "field 'vPrizeContainer'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_text_content, "field 'tvContent'", TextView.class);
    // iv_share is both a field and a click target. The raw view is kept so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'btnShare' and method 'clickShare'");
    target.btnShare = Utils.castView(view, R.id.iv_share, "field 'btnShare'", LinearLayout.class);
    viewShare = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap does not run
    // clickShare twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_winning, "field 'btnWinning' and method 'clickIvWining'");
    target.btnWinning = Utils.castView(view, R.id.iv_winning, "field 'btnWinning'", Button.class);
    viewWinning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIvWining(v);
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // iv_close and rl_see_score only have click methods and no fields, so only their listeners are
    // attached and kept.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_see_score, "method 'onClick'");
    viewSeeScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Can run only once: a second call finds target null and throws. It clears the dialog's fields
   * first and then detaches each listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    MasterWinnerWithShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStars = null;
    target.ivCongratulation = null;
    target.tvTitle = null;
    target.ivGoods = null;
    target.ivIntegrationCoin = null;
    target.tvIntegration = null;
    target.vPrizeContainer = null;
    target.tvContent = null;
    target.btnShare = null;
    target.btnWinning = null;
    target.tvShare = null;

    viewShare.setOnClickListener(null);
    viewShare = null;
    viewWinning.setOnClickListener(null);
    viewWinning = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSeeScore.setOnClickListener(null);
    viewSeeScore = null;
  }
}
