/*
 * Connects IsMasterDialog's annotated fields and its onClick method to views in the dialog's
 * window. The constructor looks up each id under the source view and assigns it to the matching
 * field. For the five clickable ids it installs a DebouncingOnClickListener that forwards to
 * target.onClick, and keeps the view so unbind can detach that listener. unbind clears every field
 * and listener and may run only once.
 */
package com.braritor.master.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.FlowLayout;
import com.braritor.views.RoundedImageView;

public class IsMasterDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings were already cleared.
   */
  private IsMasterDialog target;

  private View privilegeView;
  private View isMasterView;
  private View shareView;
  private View createQuestionView;
  /**
   * tv_master_list has no field in the dialog, so this reference is the only way unbind can reach
   * its listener.
   */
  private View masterListView;

  @UiThread
  public IsMasterDialog_ViewBinding(IsMasterDialog target) {
    // Uses the window's decor view as the root, so the dialog's content view must already be set
    // for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IsMasterDialog_ViewBinding(final IsMasterDialog target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.ivChallengerHead = Utils.findRequiredViewAsType(source, R.id.iv_challenger_head, "field 'ivChallengerHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.lvBeat = Utils.findRequiredViewAsType(source, R.id.lv_beat, "field 'lvBeat'", LinearLayout.class);
    target.tvJb = Utils.findRequiredViewAsType(source, R.id.tv_jb, "field 'tvJb'", TextView.class);
    target.flBeat = Utils.findRequiredViewAsType(source, R.id.fl_beat, "field 'flBeat'", FlowLayout.class);
    target.lvJb = Utils.findRequiredViewAsType(source, R.id.lv_jb, "field 'lvJb'", RelativeLayout.class);
    target.lvTab = Utils.findRequiredViewAsType(source, R.id.lv_tab, "field 'lvTab'", RelativeLayout.class);
    View view;
    // Found and cast in two steps because the same view is both stored in a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_privilege, "field 'ivPrivilege' and method 'onClick'");
    target.ivPrivilege = Utils.castView(view, R.id.iv_privilege, "field 'ivPrivilege'", ImageView.class);
    privilegeView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // then calls the dialog's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_is_master, "field 'lvIsMaster' and method 'onClick'");
    target.lvIsMaster = Utils.castView(view, R.id.lv_is_master, "field 'lvIsMaster'", RelativeLayout.class);
    isMasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMasterScore = Utils.findRequiredViewAsType(source, R.id.tv_master_score, "field 'tvMasterScore'", TextView.class);
    target.tvMasterCount = Utils.findRequiredViewAsType(source, R.id.tv_master_count, "field 'tvMasterCount'", TextView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_locationName, "field 'tvLocationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_share, "field 'lvShare' and method 'onClick'");
    target.lvShare = Utils.castView(view, R.id.lv_share, "field 'lvShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSore = Utils.findRequiredViewAsType(source, R.id.tv_sore, "field 'tvSore'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.lvNoJb = Utils.findRequiredViewAsType(source, R.id.lv_no_jb, "field 'lvNoJb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_create_question, "field 'tvCreateQuestion' and method 'onClick'");
    target.tvCreateQuestion = Utils.castView(view, R.id.tv_create_question, "field 'tvCreateQuestion'", TextView.class);
    createQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only; no field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_master_list, "method 'onClick'");
    masterListView = view;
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
    IsMasterDialog target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChallengerHead = null;
    target.tvName = null;
    target.lvBeat = null;
    target.tvJb = null;
    target.flBeat = null;
    target.lvJb = null;
    target.lvTab = null;
    target.ivPrivilege = null;
    target.lvIsMaster = null;
    target.tvMasterScore = null;
    target.tvMasterCount = null;
    target.tvLocationName = null;
    target.lvShare = null;
    target.tvSore = null;
    target.tvCount = null;
    target.lvNoJb = null;
    target.tvCreateQuestion = null;

    // Removing the listeners drops the anonymous listeners that still refer to the dialog.
    privilegeView.setOnClickListener(null);
    privilegeView = null;
    isMasterView.setOnClickListener(null);
    isMasterView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    createQuestionView.setOnClickListener(null);
    createQuestionView = null;
    masterListView.setOnClickListener(null);
    masterListView = null;
  }
}
