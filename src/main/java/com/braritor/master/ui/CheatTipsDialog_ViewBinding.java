/*
 * Connects CheatTipsDialog's annotated fields and its click handler to views in its layout,
 * following ButterKnife's generated binding pattern. The constructor looks up each required view
 * by id and type, and fails if one is missing. It also attaches a debouncing listener that
 * forwards to target.onClick on each of the three clickable views. unbind undoes this by clearing
 * the target's fields and the listeners, and it may run only once.
 */
package com.braritor.master.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class CheatTipsDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private CheatTipsDialog target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View endGameView;

  private View closeView;

  private View nextQuestionView;

  @UiThread
  public CheatTipsDialog_ViewBinding(CheatTipsDialog target) {
    // Binds against the window's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheatTipsDialog_ViewBinding(final CheatTipsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvSumSore = Utils.findRequiredViewAsType(source, R.id.tv_sum_score, "field 'tvSumSore'", TextSwitcher.class);
    target.tvProgressText = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgressText'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_game, "method 'onClick'");
    endGameView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_question, "method 'onClick'");
    nextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheatTipsDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSumSore = null;
    target.tvProgressText = null;
    target.tvTime = null;
    target.pbProgress = null;
    target.tvTag = null;
    target.tvSub = null;
    target.tvAnswer = null;
    target.tvTips = null;

    // Listeners are removed so the views stop pointing back into the dialog.
    endGameView.setOnClickListener(null);
    endGameView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    nextQuestionView.setOnClickListener(null);
    nextQuestionView = null;
  }
}
