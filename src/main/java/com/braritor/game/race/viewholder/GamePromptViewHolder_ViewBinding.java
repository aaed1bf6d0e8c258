/*
 * Connects a GamePromptViewHolder to its layout. It finds the integration label, title, prompt and
 * progress views, and sets debouncing click listeners that forward four clickable views to the
 * holder's handlers. unbind clears the holder's fields and removes each listener, then sets target
 * to null so a second call throws.
 */
package com.braritor.game.race.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class GamePromptViewHolder_ViewBinding<T extends GamePromptViewHolder> implements Unbinder {
  protected T target;

  /**
   * The stored views let unbind detach the listeners set in the constructor.
   */
  private View view2131689653;

  private View view2131690425;

  private View view2131691365;

  private View view2131690413;

  @UiThread
  public GamePromptViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type, naming the field
    // in the message.
    target.tvUseIntegration = Utils.findRequiredViewAsType(source, R.id.tv_use_integration, "field 'tvUseIntegration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'tvTitile'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131689653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTitile(p0);
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgress'", TextView.class);
    // lv_use_integration is only a click target. The label it opens a flow for,
    // tv_use_integration, is a separate field.
    view = Utils.findRequiredView(source, R.id.lv_use_integration, "method 'clickLvUseIntegration'");
    view2131690425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLvUseIntegration(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_progress_container, "method 'clickProgressContainer'");
    view2131691365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProgressContainer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    view2131690413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, because target is nulled at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUseIntegration = null;
    target.tvTitle = null;
    target.tvPrompt = null;
    target.pbProgress = null;
    target.tvProgress = null;

    // Removing the listeners drops the views' references to the holder.
    view2131689653.setOnClickListener(null);
    view2131689653 = null;
    view2131690425.setOnClickListener(null);
    view2131690425 = null;
    view2131691365.setOnClickListener(null);
    view2131691365 = null;
    view2131690413.setOnClickListener(null);
    view2131690413 = null;

    this.target = null;
  }
}
