/*
 * Binds a GameQuestionChoiceViewHolder to its layout. The constructor looks up each required view
 * under source, stores the text and progress views in the holder's fields, and attaches click
 * listeners that forward to the holder's click methods. It keeps each clicked view so that unbind
 * can detach it later. The constructor must run on the UI thread before the holder uses any bound
 * field, and unbind must be called once afterwards, because a second call throws. The four answer
 * rows are bound for clicks only, while the title is both a field and a click target.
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

public class GameQuestionChoiceViewHolder_ViewBinding<T extends GameQuestionChoiceViewHolder> implements Unbinder {
  /**
   * Holding T, not the concrete holder, lets a subclass of the holder reuse this binding; a null
   * target is what marks the bindings as already released.
   */
  protected T target;

  /**
   * Clicked views are kept only so unbind can remove their listeners; the holder gets no field for
   * the answer rows, progress container, integration button or close icon.
   */
  private View titleView;

  private View answerAView;

  private View answerBView;

  private View answerCView;

  private View answerDView;

  private View progressContainerView;

  private View useIntegrationView;

  private View closeView;

  @UiThread
  public GameQuestionChoiceViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field description when the id is absent from source
    // or has the wrong type, so a layout missing any of these ids cannot produce a half-bound
    // holder.
    target.tvUseIntegration = Utils.findRequiredViewAsType(source, R.id.tv_use_integration, "field 'tvUseIntegration'", TextView.class);
    // The title is looked up once and then cast, because the same view both fills tvTitle and
    // receives the click that calls tvTitile.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'tvTitile'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleView = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // runnable posted on the clicked view has run, so a fast double tap reaches tvTitile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvTitile(v);
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgress'", TextView.class);
    target.tvAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_question_a, "field 'tvAnswerA'", TextView.class);
    target.tvAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_question_b, "field 'tvAnswerB'", TextView.class);
    target.tvAnswerC = Utils.findRequiredViewAsType(source, R.id.tv_question_c, "field 'tvAnswerC'", TextView.class);
    target.tvAnswerD = Utils.findRequiredViewAsType(source, R.id.tv_question_d, "field 'tvAnswerD'", TextView.class);
    // The answer rows are the clickable containers around tvAnswerA to tvAnswerD; a tap anywhere
    // on row A calls clickAnswerA with the row as its argument, not the text view.
    view = Utils.findRequiredView(source, R.id.rl_question_a, "method 'clickAnswerA'");
    answerAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAnswerA(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_question_b, "method 'clickAnswerB'");
    answerBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAnswerB(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_question_c, "method 'clickAnswerC'");
    answerCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAnswerC(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_question_d, "method 'clickAnswerD'");
    answerDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAnswerD(v);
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
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and throwing makes a double release fail loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUseIntegration = null;
    target.tvTitle = null;
    target.tvPrompt = null;
    target.pbProgress = null;
    target.tvProgress = null;
    target.tvAnswerA = null;
    target.tvAnswerB = null;
    target.tvAnswerC = null;
    target.tvAnswerD = null;

    // Each listener is removed before its reference is dropped, so the views can no longer call
    // back into a released holder.
    titleView.setOnClickListener(null);
    titleView = null;
    answerAView.setOnClickListener(null);
    answerAView = null;
    answerBView.setOnClickListener(null);
    answerBView = null;
    answerCView.setOnClickListener(null);
    answerCView = null;
    answerDView.setOnClickListener(null);
    answerDView = null;
    progressContainerView.setOnClickListener(null);
    progressContainerView = null;
    useIntegrationView.setOnClickListener(null);
    useIntegrationView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Clearing target last means any later unbind hits the check above.
    this.target = null;
  }
}
