/*
 * Binds a GamePromptViewHolder to its layout: the constructor resolves each required view by id
 * into the target's fields and routes the debounced clicks of five views to the holder's handlers,
 * and unbind reverses all of it. Views that are both a field and a click source are looked up
 * once, cast for the field and kept here; views that only take clicks are kept here alone. The
 * constructor is marked for the UI thread, and unbind may be called only once.
 */
package com.braritor.game.treasure.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.game.widgets.GViewPager;
import com.braritor.slidemenuframe.R;

public class GamePromptViewHolder_ViewBinding<T extends GamePromptViewHolder> implements Unbinder {
  protected T target;

  /**
   * These five references exist only so unbind can remove the click listeners; the target never
   * sees them.
   */
  private View lvUseIntegrationView;

  private View lvGameHelpView;

  private View rlProgressContainerView;

  private View rlTitleView;

  private View ivCloseView;

  @UiThread
  public GamePromptViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.lvGoodsList = Utils.findRequiredViewAsType(source, R.id.lv_my_goods, "field 'lvGoodsList'", GViewPager.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgress'", TextView.class);
    // Looked up once as a plain View, then cast to LinearLayout for the field while the uncast
    // reference gets the listener; castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lv_use_integration, "field 'lvUseIntegrtion' and method 'clickIntegration'");
    target.lvUseIntegrtion = Utils.castView(view, R.id.lv_use_integration, "field 'lvUseIntegrtion'", LinearLayout.class);
    lvUseIntegrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIntegration(v);
      }
    });
    target.tvUseIntegration = Utils.findRequiredViewAsType(source, R.id.tv_use_integration, "field 'tvUseIntegration'", TextView.class);
    // The arrows are stored as plain Views, so no cast is done and any view type is accepted.
    target.vArrowLeft = Utils.findRequiredView(source, R.id.iv_arrow_left, "field 'vArrowLeft'");
    target.vArrowRight = Utils.findRequiredView(source, R.id.iv_arrow_right, "field 'vArrowRight'");
    view = Utils.findRequiredView(source, R.id.lv_game_help, "field 'lvGameHelp' and method 'clickRadar'");
    target.lvGameHelp = Utils.castView(view, R.id.lv_game_help, "field 'lvGameHelp'", LinearLayout.class);
    lvGameHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRadar(v);
      }
    });
    target.tvGameHelp = Utils.findRequiredViewAsType(source, R.id.tv_game_help, "field 'tvGameHelp'", TextView.class);
    // Close, title and progress container have no field on the target; the click listener is their
    // only binding and is reached again only through the reference kept here.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'clickTitle'");
    rlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_progress_container, "method 'clickProgressContainer'");
    rlProgressContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProgressContainer(v);
      }
    });
  }

  /**
   * Subclasses overriding this must call it, as CallSuper marks; fields are cleared first, then
   * listeners, then target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvPrompt = null;
    target.lvGoodsList = null;
    target.pbProgress = null;
    target.tvProgress = null;
    target.lvUseIntegrtion = null;
    target.tvUseIntegration = null;
    target.vArrowLeft = null;
    target.vArrowRight = null;
    target.lvGameHelp = null;
    target.tvGameHelp = null;

    // Removing each listener before dropping the reference stops later clicks from reaching a
    // holder whose view fields are already null.
    lvUseIntegrationView.setOnClickListener(null);
    lvUseIntegrationView = null;
    lvGameHelpView.setOnClickListener(null);
    lvGameHelpView = null;
    rlProgressContainerView.setOnClickListener(null);
    rlProgressContainerView = null;
    rlTitleView.setOnClickListener(null);
    rlTitleView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
