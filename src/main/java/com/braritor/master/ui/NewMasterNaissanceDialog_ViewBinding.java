/*
 * Connects NewMasterNaissanceDialog to its layout. The constructor looks up required views under a
 * root view, stores seven of them in the dialog's fields, and gives five of them a debouncing
 * click listener that forwards to the dialog's onClick; unbind reverses both steps. The
 * lv_is_master view gets a listener but no field, so unbind only clears its listener. The View
 * references kept in this class let unbind detach those listeners after the dialog's own fields
 * are nulled. Construction must follow setting the dialog's content view, and unbind may be called
 * only once.
 */
package com.braritor.master.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.RoundedImageView;

public class NewMasterNaissanceDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private NewMasterNaissanceDialog target;

  private View viewLvShare;

  private View viewIvPrivilege;

  private View viewTvSeeAnswer;

  private View viewTvSeeRank;

  private View viewLvIsMaster;

  @UiThread
  public NewMasterNaissanceDialog_ViewBinding(NewMasterNaissanceDialog target) {
    // Searches from the dialog window's decor view, so every id must lie within the content view
    // already set on the dialog.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMasterNaissanceDialog_ViewBinding(final NewMasterNaissanceDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the quoted field when the id is missing or the
    // view has another type, so a layout change fails at bind time instead of leaving a null
    // field.
    target.ivChallengerHead = Utils.findRequiredViewAsType(source, R.id.iv_challenger_head, "field 'ivChallengerHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_share, "field 'lvShare' and method 'onClick'");
    target.lvShare = Utils.castView(view, R.id.lv_share, "field 'lvShare'", LinearLayout.class);
    viewLvShare = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not run onClick twice; the dialog's onClick tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_privilege, "field 'ivPrivilege' and method 'onClick'");
    target.ivPrivilege = Utils.castView(view, R.id.iv_privilege, "field 'ivPrivilege'", ImageView.class);
    viewIvPrivilege = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_answer, "field 'tvSeeAnswer' and method 'onClick'");
    target.tvSeeAnswer = Utils.castView(view, R.id.tv_see_answer, "field 'tvSeeAnswer'", TextView.class);
    viewTvSeeAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_rank, "field 'tvSeeRank' and method 'onClick'");
    target.tvSeeRank = Utils.castView(view, R.id.tv_see_rank, "field 'tvSeeRank'", TextView.class);
    viewTvSeeRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only for clicks: the dialog has no field for this view, so unbind has nothing to null
    // for it except the listener.
    view = Utils.findRequiredView(source, R.id.lv_is_master, "method 'onClick'");
    viewLvIsMaster = view;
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
    NewMasterNaissanceDialog target = this.target;
    // Clearing target first makes a second unbind call throw here instead of working on views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChallengerHead = null;
    target.tvName = null;
    target.tvScore = null;
    target.lvShare = null;
    target.ivPrivilege = null;
    target.tvSeeAnswer = null;
    target.tvSeeRank = null;

    // Listeners are removed so the views stop holding the anonymous listeners, each of which
    // captures the dialog.
    viewLvShare.setOnClickListener(null);
    viewLvShare = null;
    viewIvPrivilege.setOnClickListener(null);
    viewIvPrivilege = null;
    viewTvSeeAnswer.setOnClickListener(null);
    viewTvSeeAnswer = null;
    viewTvSeeRank.setOnClickListener(null);
    viewTvSeeRank = null;
    viewLvIsMaster.setOnClickListener(null);
    viewLvIsMaster = null;
  }
}
