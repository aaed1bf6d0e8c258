/*
 * Fills a PrizePagerAdapter.ViewHolder's fields with views found by id under a given source view.
 * It also sends debounced clicks on the prize cover layout to the holder's clickItem. Each lookup
 * is required, so a layout that lacks one of these ids makes binding fail. unbind clears the
 * fields and the listener once and throws if called again.
 */
package com.braritor.game.widgets;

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

public class PrizePagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrizePagerAdapter.ViewHolder target;

  private View rlPrizeCoverView;

  @UiThread
  public PrizePagerAdapter$ViewHolder_ViewBinding(final PrizePagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    // The cover is looked up once as a plain View because it serves two roles: it is cast for the
    // rlPrizeCover field and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.rl_prize_cover, "field 'rlPrizeCover' and method 'clickItem'");
    target.rlPrizeCover = Utils.castView(view, R.id.rl_prize_cover, "field 'rlPrizeCover'", RelativeLayout.class);
    // A separate reference is kept so unbind can still detach the listener after the holder's
    // field has been nulled.
    rlPrizeCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
    target.tvDescript = Utils.findRequiredViewAsType(source, R.id.tv_descript, "field 'tvDescript'", TextView.class);
    target.tvIntegration = Utils.findRequiredViewAsType(source, R.id.tv_integration, "field 'tvIntegration'", TextView.class);
    target.ivIntegrationCoin = Utils.findRequiredViewAsType(source, R.id.iv_integration_coin, "field 'ivIntegrationCoin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizePagerAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.rlPrizeCover = null;
    target.tvDescript = null;
    target.tvIntegration = null;
    target.ivIntegrationCoin = null;

    rlPrizeCoverView.setOnClickListener(null);
    rlPrizeCoverView = null;
  }
}
