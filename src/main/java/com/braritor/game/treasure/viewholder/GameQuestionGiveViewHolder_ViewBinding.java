/*
 * Connects a GameQuestionGiveViewHolder to its inflated layout with Butter Knife. The constructor
 * looks up each required child view by id, casts it and stores it in the holder's fields. It also
 * wires four clickable views to the holder's click methods through debouncing listeners, and keeps
 * those views in this object's own fields. unbind later uses them to detach the listeners and
 * clears the holder's view fields, and it may run only once.
 */
package com.braritor.game.treasure.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.game.widgets.GViewPager;
import com.braritor.slidemenuframe.R;

public class GameQuestionGiveViewHolder_ViewBinding<T extends GameQuestionGiveViewHolder> implements Unbinder {

  /**
   * Holder being bound; it stays non-null from construction until unbind, and unbind uses its
   * nullness to detect a second call.
   */
  protected T target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the holder has no
   * field for the close, progress and title views.
   */
  private View viewGive;

  private View viewClose;

  private View viewProgressContainer;

  private View viewTitle;

  @UiThread
  public GameQuestionGiveViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted string only names the member in that error.
    target.lvGoodsList = Utils.findRequiredViewAsType(source, R.id.lv_my_goods, "field 'lvGoodsList'", GViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    View view;
    // The give button is both a holder field and a click target, so it is looked up once, cast for
    // the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_give, "field 'ivGive' and method 'clickGive'");
    target.ivGive = Utils.castView(view, R.id.btn_give, "field 'ivGive'", Button.class);
    viewGive = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the last accepted one, so a rapid double tap reaches clickGive once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGive(v);
      }
    });
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgress'", TextView.class);
    target.vArrowLeft = Utils.findRequiredView(source, R.id.iv_arrow_left, "field 'vArrowLeft'");
    target.vArrowRight = Utils.findRequiredView(source, R.id.iv_arrow_right, "field 'vArrowRight'");
    target.vItemContainer1 = Utils.findRequiredView(source, R.id.rl_item_1, "field 'vItemContainer1'");
    target.vItemContainer2 = Utils.findRequiredView(source, R.id.rl_item_2, "field 'vItemContainer2'");
    target.vItemContainer3 = Utils.findRequiredView(source, R.id.rl_item_3, "field 'vItemContainer3'");
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_progress_container, "method 'clickProgressContainer'");
    viewProgressContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProgressContainer(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'clickTitle'");
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvGoodsList = null;
    target.tvTitle = null;
    target.tvPrompt = null;
    target.ivGive = null;
    target.pbProgress = null;
    target.tvProgress = null;
    target.vArrowLeft = null;
    target.vArrowRight = null;
    target.vItemContainer1 = null;
    target.vItemContainer2 = null;
    target.vItemContainer3 = null;

    // Listeners are removed before the references are dropped, so these views stop forwarding
    // clicks to a holder that has been unbound.
    viewGive.setOnClickListener(null);
    viewGive = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewProgressContainer.setOnClickListener(null);
    viewProgressContainer = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;

    this.target = null;
  }
}
