/*
 * Connects a GameQuestionUniqueViewHolder to its inflated layout with Butter Knife. The
 * constructor looks up and casts each required child view into the holder's fields. It then
 * attaches debouncing click listeners to five views, which forward to the holder's scan, commit,
 * close, progress and title handlers. These clickable views are kept here so unbind can detach
 * their listeners; unbind also clears the holder's view fields and works only once.
 */
package com.braritor.game.treasure.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.game.widgets.GViewPager;
import com.braritor.slidemenuframe.R;

public class GameQuestionUniqueViewHolder_ViewBinding<T extends GameQuestionUniqueViewHolder>
    implements Unbinder {

  /**
   * Bound holder; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * None of these five clickable views is also a holder field, so each is looked up without a cast
   * and kept only for unbind.
   */
  private View viewScanAnswer;

  private View viewQuestionCommit;

  private View viewClose;

  private View viewProgressContainer;

  private View viewTitle;

  @UiThread
  public GameQuestionUniqueViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted member name
    // in the message.
    target.lvGoodsList =
        Utils.findRequiredViewAsType(source, R.id.lv_my_goods, "field 'lvGoodsList'",
            GViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
        TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'",
        TextView.class);
    target.pbProgress =
        Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'",
            ProgressBar.class);
    target.tvProgress =
        Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgress'",
            TextView.class);
    // The answer box is bound from the tv_answer id and must inflate as an EditText, or the lookup
    // throws.
    target.edtTxtAnswer =
        Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'edtTxtAnswer'", EditText.class);
    target.vArrowLeft = Utils.findRequiredView(source, R.id.iv_arrow_left, "field 'vArrowLeft'");
    target.vArrowRight = Utils.findRequiredView(source, R.id.iv_arrow_right, "field 'vArrowRight'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_scan_answer, "method 'clickScan'");
    viewScanAnswer = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the last accepted one, so a rapid double tap on scan opens one capture screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickScan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question_commit, "method 'clickComit'");
    viewQuestionCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickComit(v);
      }
    });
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
    // Thrown on a second call, since the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvGoodsList = null;
    target.tvTitle = null;
    target.tvPrompt = null;
    target.pbProgress = null;
    target.tvProgress = null;
    target.edtTxtAnswer = null;
    target.vArrowLeft = null;
    target.vArrowRight = null;

    // Listeners are removed before the references are dropped, so these views stop calling into a
    // holder whose fields are now null.
    viewScanAnswer.setOnClickListener(null);
    viewScanAnswer = null;
    viewQuestionCommit.setOnClickListener(null);
    viewQuestionCommit = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewProgressContainer.setOnClickListener(null);
    viewProgressContainer = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;

    this.target = null;
  }
}
