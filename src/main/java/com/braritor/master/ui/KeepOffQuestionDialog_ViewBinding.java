/*
 * Connects a KeepOffQuestionDialog to its layout by looking up each bound view by id and storing
 * it in the dialog's fields. Every clickable id is routed to the dialog's single onClick. unbind
 * reverses this by clearing the fields and listeners, and works only once per instance.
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
import com.braritor.views.RoundedImageView;

public class KeepOffQuestionDialog_ViewBinding implements Unbinder {
  private KeepOffQuestionDialog target;

  /**
   * Click sources are kept only so unbind can remove their listeners.
   */
  private View closeView;

  private View questionAView;

  private View questionBView;

  private View questionCView;

  private View questionDView;

  private View useIntegrationView;

  private View reportView;

  private View endGameView;

  @UiThread
  public KeepOffQuestionDialog_ViewBinding(KeepOffQuestionDialog target) {
    // Without a source view, lookups run against the dialog window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepOffQuestionDialog_ViewBinding(final KeepOffQuestionDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, naming the quoted field, if the id is missing or the view is not of the
    // given type.
    target.ivMasterHead = Utils.findRequiredViewAsType(source, R.id.iv_master_head, "field 'ivMasterHead'", RoundedImageView.class);
    target.tvMasterScore = Utils.findRequiredViewAsType(source, R.id.tv_master_score, "field 'tvMasterScore'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvMasterName = Utils.findRequiredViewAsType(source, R.id.tv_master_name, "field 'tvMasterName'", TextView.class);
    target.ivChallengerHead = Utils.findRequiredViewAsType(source, R.id.iv_challenger_head, "field 'ivChallengerHead'", RoundedImageView.class);
    target.tvChallengerScore = Utils.findRequiredViewAsType(source, R.id.tv_challenger_score, "field 'tvChallengerScore'", TextSwitcher.class);
    target.pbChallengerProgress = Utils.findRequiredViewAsType(source, R.id.pb_challenger_progress, "field 'pbChallengerProgress'", ProgressBar.class);
    target.tvChallengerName = Utils.findRequiredViewAsType(source, R.id.tv_challenger_name, "field 'tvChallengerName'", TextView.class);
    target.tvErrScore = Utils.findRequiredViewAsType(source, R.id.tv_err_score, "field 'tvErrScore'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvQuestionA = Utils.findRequiredViewAsType(source, R.id.tv_question_a, "field 'tvQuestionA'", TextView.class);
    target.tvQuestionB = Utils.findRequiredViewAsType(source, R.id.tv_question_b, "field 'tvQuestionB'", TextView.class);
    target.tvQuestionC = Utils.findRequiredViewAsType(source, R.id.tv_question_c, "field 'tvQuestionC'", TextView.class);
    target.tvQuestionD = Utils.findRequiredViewAsType(source, R.id.tv_question_d, "field 'tvQuestionD'", TextView.class);
    // tvUseIntegration is bound only as a field; taps on that area reach onClick from the
    // lv_use_integration container.
    target.tvUseIntegration = Utils.findRequiredViewAsType(source, R.id.tv_use_integration, "field 'tvUseIntegration'", TextView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'tvD'", TextView.class);
    // Every listener forwards to the same onClick, which tells the sources apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    // DebouncingOnClickListener drops a click that follows too quickly after one it just accepted;
    // this is in addition to the dialog's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_question_a, "method 'onClick'");
    questionAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_question_b, "method 'onClick'");
    questionBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_question_c, "method 'onClick'");
    questionCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_question_d, "method 'onClick'");
    questionDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_use_integration, "method 'onClick'");
    useIntegrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_game, "method 'onClick'");
    endGameView = view;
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
    KeepOffQuestionDialog target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any dialog code that reads these fields gets null.
    target.ivMasterHead = null;
    target.tvMasterScore = null;
    target.pbProgress = null;
    target.tvMasterName = null;
    target.ivChallengerHead = null;
    target.tvChallengerScore = null;
    target.pbChallengerProgress = null;
    target.tvChallengerName = null;
    target.tvErrScore = null;
    target.tvTag = null;
    target.tvSub = null;
    target.tvQuestionA = null;
    target.tvQuestionB = null;
    target.tvQuestionC = null;
    target.tvQuestionD = null;
    target.tvUseIntegration = null;
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvD = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    questionAView.setOnClickListener(null);
    questionAView = null;
    questionBView.setOnClickListener(null);
    questionBView = null;
    questionCView.setOnClickListener(null);
    questionCView = null;
    questionDView.setOnClickListener(null);
    questionDView = null;
    useIntegrationView.setOnClickListener(null);
    useIntegrationView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    endGameView.setOnClickListener(null);
    endGameView = null;
  }
}
