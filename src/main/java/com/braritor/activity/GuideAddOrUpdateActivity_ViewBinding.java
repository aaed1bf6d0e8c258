/*
 * Connects GuideAddOrUpdateActivity's view fields to views found under a root view, and sends
 * clicks on eight views to the activity's single onClick method. The constructor looks up every
 * view by id. Views that take clicks are also kept in this object's own fields, so unbind can
 * detach their listeners later. unbind reverses the wiring and may run only once, because a second
 * call finds target already cleared and throws.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalProgressBar;

public class GuideAddOrUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects bindings that
   * were already cleared.
   */
  private GuideAddOrUpdateActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners; the activity itself
   * gets fields only for picDelete and flPic among the clickable views.
   */
  private View viewPicDelete;

  private View viewFlPic;

  private View viewLvTitle;

  private View viewLvLabel;

  private View viewLvHighlights;

  private View viewLvPlayDetails;

  private View viewLvServiceDescription;

  private View viewBtnNextStep;

  @UiThread
  public GuideAddOrUpdateActivity_ViewBinding(GuideAddOrUpdateActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated;
    // otherwise the required lookups below fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideAddOrUpdateActivity_ViewBinding(final GuideAddOrUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvPlayHighlights = Utils.findRequiredViewAsType(source, R.id.tv_play_highlights, "field 'tvPlayHighlights'", TextView.class);
    target.tvPlayDetails = Utils.findRequiredViewAsType(source, R.id.tv_play_details, "field 'tvPlayDetails'", TextView.class);
    target.tvServiceDescription = Utils.findRequiredViewAsType(source, R.id.tv_service_description, "field 'tvServiceDescription'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.picAlert = Utils.findRequiredViewAsType(source, R.id.pic_alert, "field 'picAlert'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.picProgress = Utils.findRequiredViewAsType(source, R.id.pic_progress, "field 'picProgress'", VerticalProgressBar.class);
    // One lookup serves both the picDelete field and its click listener, so both refer to the same
    // view instance.
    view = Utils.findRequiredView(source, R.id.pic_delete, "field 'picDelete' and method 'onClick'");
    target.picDelete = Utils.castView(view, R.id.pic_delete, "field 'picDelete'", ImageView.class);
    viewPicDelete = view;
    // The debouncing listener ignores clicks that arrive until the main thread re-enables it after
    // the current click, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pic, "field 'flPic' and method 'onClick'");
    target.flPic = Utils.castView(view, R.id.fl_pic, "field 'flPic'", FrameLayout.class);
    viewFlPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here on the views are only click targets with no activity field; onClick tells them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.lv_title, "method 'onClick'");
    viewLvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_label, "method 'onClick'");
    viewLvLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_highlights, "method 'onClick'");
    viewLvHighlights = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_play_details, "method 'onClick'");
    viewLvPlayDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_service_description, "method 'onClick'");
    viewLvServiceDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onClick'");
    viewBtnNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideAddOrUpdateActivity target = this.target;
    // target is cleared before any other step, so a repeated call fails here rather than on the
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no bound views, and any later use of these fields gives a
    // NullPointerException.
    target.tvLabel = null;
    target.tvPlayHighlights = null;
    target.tvPlayDetails = null;
    target.tvServiceDescription = null;
    target.tvTitle = null;
    target.picAlert = null;
    target.pic = null;
    target.picProgress = null;
    target.picDelete = null;
    target.flPic = null;

    // Removing each listener drops the listener's captured reference to the activity, so the views
    // no longer point back at it.
    viewPicDelete.setOnClickListener(null);
    viewPicDelete = null;
    viewFlPic.setOnClickListener(null);
    viewFlPic = null;
    viewLvTitle.setOnClickListener(null);
    viewLvTitle = null;
    viewLvLabel.setOnClickListener(null);
    viewLvLabel = null;
    viewLvHighlights.setOnClickListener(null);
    viewLvHighlights = null;
    viewLvPlayDetails.setOnClickListener(null);
    viewLvPlayDetails = null;
    viewLvServiceDescription.setOnClickListener(null);
    viewLvServiceDescription = null;
    viewBtnNextStep.setOnClickListener(null);
    viewBtnNextStep = null;
  }
}
