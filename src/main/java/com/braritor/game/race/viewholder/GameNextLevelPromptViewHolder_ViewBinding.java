/*
 * Connects a GameNextLevelPromptViewHolder to its layout. It looks up the title, prompt and
 * progress views, and wires four clickable views to the holder's handlers through debouncing
 * listeners. unbind reverses both steps, clearing the holder's fields and the listeners, and may
 * run only once.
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

public class GameNextLevelPromptViewHolder_ViewBinding<T extends GameNextLevelPromptViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each View field keeps a clicked view so unbind can remove its listener later.
   */
  private View view2131689653;

  private View view2131691365;

  private View view2131690413;

  private View view2131690424;

  @UiThread
  public GameNextLevelPromptViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title is both a bound field and a click target, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'tvTitile'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131689653 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the click to the
    // holder's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTitile(p0);
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgress'", TextView.class);
    // The progress container has no field, only a click handler.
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
    view = Utils.findRequiredView(source, R.id.btn_next_level, "method 'clickBtnNextLevel'");
    view2131690424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnNextLevel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvPrompt = null;
    target.pbProgress = null;
    target.tvProgress = null;

    // Listeners are cleared so the views no longer reference the holder.
    view2131689653.setOnClickListener(null);
    view2131689653 = null;
    view2131691365.setOnClickListener(null);
    view2131691365 = null;
    view2131690413.setOnClickListener(null);
    view2131690413 = null;
    view2131690424.setOnClickListener(null);
    view2131690424 = null;

    this.target = null;
  }
}
