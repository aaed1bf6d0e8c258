/*
 * Binds a GameQuestionCompletionViewHolder to its layout. The constructor finds each required view
 * under source, assigns the text, progress, answer slot and grid fields, and attaches click
 * listeners that forward to tvTitile, clickClose, clickProgressContainer and
 * clickLvUseIntegration. The clicked views are kept so that unbind can detach their listeners,
 * null the holder's fields and drop the target; a second unbind throws. The answer grid gets no
 * listener here, because the holder sets its own item listener.
 */
package com.braritor.game.race.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class GameQuestionCompletionViewHolder_ViewBinding<T extends GameQuestionCompletionViewHolder> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View titleView;

  private View closeView;

  private View progressContainerView;

  private View useIntegrationView;

  @UiThread
  public GameQuestionCompletionViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw with the field's description, so
    // the holder is never left partly bound.
    target.tvUseIntegration = Utils.findRequiredViewAsType(source, R.id.tv_use_integration, "field 'tvUseIntegration'", TextView.class);
    // tv_title is fetched once because it is both the tvTitle field and the click target that
    // calls tvTitile.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'tvTitile'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleView = view;
    // Debounced listeners ignore further clicks until a re-enable posted to the clicked view has
    // run, so a double tap on the title, close icon or integration button arrives once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvTitile(v);
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgress'", TextView.class);
    target.tvAnswerItem1 = Utils.findRequiredViewAsType(source, R.id.tv_answer_item_1, "field 'tvAnswerItem1'", TextView.class);
    target.tvAnswerItem2 = Utils.findRequiredViewAsType(source, R.id.tv_answer_item_2, "field 'tvAnswerItem2'", TextView.class);
    target.tvAnswerItem3 = Utils.findRequiredViewAsType(source, R.id.tv_answer_item_3, "field 'tvAnswerItem3'", TextView.class);
    target.tvAnswerItem4 = Utils.findRequiredViewAsType(source, R.id.tv_answer_item_4, "field 'tvAnswerItem4'", TextView.class);
    target.tvAnswerItem5 = Utils.findRequiredViewAsType(source, R.id.tv_answer_item_5, "field 'tvAnswerItem5'", TextView.class);
    target.gvAnswerOption = Utils.findRequiredViewAsType(source, R.id.gv_answer_option, "field 'gvAnswerOption'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_progress_container, "method 'clickProgressContainer'");
    progressContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProgressContainer(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_use_integration, "method 'clickLvUseIntegration'");
    useIntegrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLvUseIntegration(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUseIntegration = null;
    target.tvTitle = null;
    target.tvPrompt = null;
    target.pbProgress = null;
    target.tvProgress = null;
    target.tvAnswerItem1 = null;
    target.tvAnswerItem2 = null;
    target.tvAnswerItem3 = null;
    target.tvAnswerItem4 = null;
    target.tvAnswerItem5 = null;
    target.gvAnswerOption = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released holder.
    titleView.setOnClickListener(null);
    titleView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    progressContainerView.setOnClickListener(null);
    progressContainerView = null;
    useIntegrationView.setOnClickListener(null);
    useIntegrationView = null;

    // Clearing target last arms the check above for any later unbind call.
    this.target = null;
  }
}
