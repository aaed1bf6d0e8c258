/*
 * Binds the views of a ChooseQuestionDialog layout into that dialog's fields and sends clicks on
 * seven views to its single onClick method. The constructor must run on the UI thread after the
 * layout is set, because it looks up every view by id under the given root. unbind reverses that
 * work once: it clears the dialog's view fields and detaches each click listener. The private View
 * fields exist only so unbind can reach the clickable views again.
 */
package com.braritor.master.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ChooseQuestionDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ChooseQuestionDialog target;

  /**
   * The clickable views are kept here and not on the dialog, so unbind can remove their listeners
   * even though the dialog has no field for them.
   */
  private View rlQuestionA;

  private View rlQuestionB;

  private View rlQuestionC;

  private View rlQuestionD;

  private View endGameView;

  private View closeView;

  private View useIntegrationList;

  @UiThread
  public ChooseQuestionDialog_ViewBinding(ChooseQuestionDialog target) {
    // Searches from the window's decor view, so the dialog's content view must already be set, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseQuestionDialog_ViewBinding(final ChooseQuestionDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from source or the view has another type.
    // A layout missing any of these ids therefore fails here, not later with a null field, and the
    // description string names the field in that error.
    target.tvSumSore = Utils.findRequiredViewAsType(source, R.id.tv_sum_score, "field 'tvSumSore'", TextSwitcher.class);
    target.tvProgressText = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgressText'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvQuestionA = Utils.findRequiredViewAsType(source, R.id.tv_question_a, "field 'tvQuestionA'", TextView.class);
    target.tvQuestionB = Utils.findRequiredViewAsType(source, R.id.tv_question_b, "field 'tvQuestionB'", TextView.class);
    target.tvQuestionC = Utils.findRequiredViewAsType(source, R.id.tv_question_c, "field 'tvQuestionC'", TextView.class);
    target.tvQuestionD = Utils.findRequiredViewAsType(source, R.id.tv_question_d, "field 'tvQuestionD'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvUseIntegration = Utils.findRequiredViewAsType(source, R.id.tv_use_integration, "field 'tvUseIntegration'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'tvD'", TextView.class);
    // Each of the seven clickable views forwards to the same target.onClick, which tells them
    // apart by view id. The debouncing listener ignores repeated taps that arrive in quick
    // succession.
    view = Utils.findRequiredView(source, R.id.rl_question_a, "method 'onClick'");
    rlQuestionA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_question_b, "method 'onClick'");
    rlQuestionB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_question_c, "method 'onClick'");
    rlQuestionC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_question_d, "method 'onClick'");
    rlQuestionD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_game, "method 'onClick'");
    endGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_use_integration, "method 'onClick'");
    useIntegrationList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared. A second call then finds null
    // and throws instead of silently doing nothing.
    ChooseQuestionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSumSore = null;
    target.tvProgressText = null;
    target.pbProgress = null;
    target.tvTime = null;
    target.ivPic = null;
    target.tvSub = null;
    target.tvQuestionA = null;
    target.tvQuestionB = null;
    target.tvQuestionC = null;
    target.tvQuestionD = null;
    target.tvAuthor = null;
    target.tvUseIntegration = null;
    target.tvTag = null;
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvD = null;

    // Listeners are detached, not only dereferenced. Each anonymous listener captures the dialog,
    // so leaving them set would keep the dialog reachable from the views.
    rlQuestionA.setOnClickListener(null);
    rlQuestionA = null;
    rlQuestionB.setOnClickListener(null);
    rlQuestionB = null;
    rlQuestionC.setOnClickListener(null);
    rlQuestionC = null;
    rlQuestionD.setOnClickListener(null);
    rlQuestionD = null;
    endGameView.setOnClickListener(null);
    endGameView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    useIntegrationList.setOnClickListener(null);
    useIntegrationList = null;
  }
}
