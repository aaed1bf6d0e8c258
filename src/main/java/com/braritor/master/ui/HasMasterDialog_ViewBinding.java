/*
 * Connects HasMasterDialog's annotated fields and its onClick method to views found in a source
 * view, and undoes that in unbind. The constructor looks up each required view, casts it to the
 * field's type and assigns it into the dialog. It then wraps onClick in a
 * DebouncingOnClickListener for the four clickable views. Those four views are kept in fields, so
 * unbind can remove their listeners after nulling the dialog's view fields.
 */
package com.braritor.master.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.FlowLayout;
import com.braritor.views.RoundedImageView;

public class HasMasterDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that null to detect a second call.
   */
  private HasMasterDialog target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the three
   * view fields below.
   */
  private View createQuestionView;

  private View challengeView;

  private View hasChallengerView;

  private View masterListView;

  /**
   * Uses the dialog window's decor view as the source, so the window must exist and the content
   * view must already be set.
   */
  @UiThread
  public HasMasterDialog_ViewBinding(HasMasterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HasMasterDialog_ViewBinding(final HasMasterDialog target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: it is reassigned before each listener is attached,
    // and its current value is stored in the matching field.
    View view;
    // Each lookup throws if the id is missing or the view has another type, and names the field
    // from the description string in the message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvChallengerName = Utils.findRequiredViewAsType(source, R.id.tv_challenger_name, "field 'tvChallengerName'", TextView.class);
    target.tvSore = Utils.findRequiredViewAsType(source, R.id.tv_sore, "field 'tvSore'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.lvFistPlay = Utils.findRequiredViewAsType(source, R.id.lv_fist_play, "field 'lvFistPlay'", LinearLayout.class);
    target.tvMasterScore = Utils.findRequiredViewAsType(source, R.id.tv_master_score, "field 'tvMasterScore'", TextView.class);
    target.tvMasterCount = Utils.findRequiredViewAsType(source, R.id.tv_master_count, "field 'tvMasterCount'", TextView.class);
    target.flBeat = Utils.findRequiredViewAsType(source, R.id.fl_beat, "field 'flBeat'", FlowLayout.class);
    target.lvJb = Utils.findRequiredViewAsType(source, R.id.lv_jb, "field 'lvJb'", RelativeLayout.class);
    target.tvDekaronMoney = Utils.findRequiredViewAsType(source, R.id.tv_dekaron_money, "field 'tvDekaronMoney'", TextView.class);
    target.tvPrizeCount = Utils.findRequiredViewAsType(source, R.id.tv_prizeCount, "field 'tvPrizeCount'", TextView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_locationName, "field 'tvLocationName'", TextView.class);
    // tv_create_question is both a field and a click target, so it is found once and then cast
    // into tvCreateQuestion.
    view = Utils.findRequiredView(source, R.id.tv_create_question, "field 'tvCreateQuestion' and method 'onClick'");
    target.tvCreateQuestion = Utils.castView(view, R.id.tv_create_question, "field 'tvCreateQuestion'", TextView.class);
    createQuestionView = view;
    // ButterKnife's debouncing wrapper ignores back-to-back clicks and forwards the rest to the
    // dialog's single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The other three click targets have no fields in the dialog; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.lv_challenge, "method 'onClick'");
    challengeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_has_challenger, "method 'onClick'");
    hasChallengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_master_list, "method 'onClick'");
    masterListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the first one set target to null. The view
   * fields are nulled and each stored click view has its listener removed, so the views no longer
   * reach the dialog.
   */
  @Override
  @CallSuper
  public void unbind() {
    HasMasterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvChallengerName = null;
    target.tvSore = null;
    target.tvCount = null;
    target.lvFistPlay = null;
    target.tvMasterScore = null;
    target.tvMasterCount = null;
    target.flBeat = null;
    target.lvJb = null;
    target.tvDekaronMoney = null;
    target.tvPrizeCount = null;
    target.tvLocationName = null;
    target.tvCreateQuestion = null;

    createQuestionView.setOnClickListener(null);
    createQuestionView = null;
    challengeView.setOnClickListener(null);
    challengeView = null;
    hasChallengerView.setOnClickListener(null);
    hasChallengerView = null;
    masterListView.setOnClickListener(null);
    masterListView = null;
  }
}
