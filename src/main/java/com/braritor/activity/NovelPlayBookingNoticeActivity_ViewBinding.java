/*
 * Connects NovelPlayBookingNoticeActivity to its layout: the constructor looks up seven views by
 * id and stores them in the activity's fields. It also attaches click listeners to eight views,
 * which matches the ids in the activity's @OnClick list. Each listener forwards to
 * target.onClick(View), where the view id picks the action. unbind clears the fields, detaches
 * every listener and drops the held views, and fails if the bindings were already cleared.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralor.wheel.WheelView;
import com.braritor.slidemenuframe.R;

public class NovelPlayBookingNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private NovelPlayBookingNoticeActivity activity;

  /**
   * These view fields keep a reference to each clicked view solely so unbind can remove its
   * listener after the activity fields are gone.
   */
  private View serviceCarPanelView;

  private View serviceCarConfirmView;

  private View lvPriceSetView;

  private View lvPredetermineView;

  private View lvInstructionsView;

  private View lvUseView;

  private View btnPreviewView;

  private View btnCommitView;

  @UiThread
  public NovelPlayBookingNoticeActivity_ViewBinding(NovelPlayBookingNoticeActivity target) {
    // Uses the decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NovelPlayBookingNoticeActivity_ViewBinding(final NovelPlayBookingNoticeActivity target,
      View source) {
    this.activity = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the error.
    target.tvPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_price_set, "field 'tvPriceSet'", TextView.class);
    target.tvPredetermine = Utils.findRequiredViewAsType(source, R.id.tv_predetermine, "field 'tvPredetermine'", TextView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.wheelServiceCar = Utils.findRequiredViewAsType(source, R.id.wheel_service_car, "field 'wheelServiceCar'", WheelView.class);
    // The overlay panel is both a field and a click target; one lookup and a FrameLayout cast
    // serve both roles.
    view = Utils.findRequiredView(source, R.id.service_car_panel, "field 'serviceCarPanel' and method 'onClick'");
    target.serviceCarPanel = Utils.castView(view, R.id.service_car_panel, "field 'serviceCarPanel'", FrameLayout.class);
    serviceCarPanelView = view;
    // Debouncing stops a rapid double tap from reaching onClick twice, for example sending commit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChooseDesc = Utils.findRequiredViewAsType(source, R.id.tv_choose_desc, "field 'tvChooseDesc'", TextView.class);
    // The confirm button has no activity field; only its handler is wired.
    view = Utils.findRequiredView(source, R.id.service_car_confirm, "method 'onClick'");
    serviceCarConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_price_set, "method 'onClick'");
    lvPriceSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_predetermine, "method 'onClick'");
    lvPredetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_instructions, "method 'onClick'");
    lvInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_use, "method 'onClick'");
    lvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview, "method 'onClick'");
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommitView = view;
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
    NovelPlayBookingNoticeActivity target = this.activity;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.tvPriceSet = null;
    target.tvPredetermine = null;
    target.tvInstructions = null;
    target.tvUse = null;
    target.wheelServiceCar = null;
    target.serviceCarPanel = null;
    target.tvChooseDesc = null;

    // Each anonymous listener captures the activity, so it is detached before the reference is
    // dropped.
    serviceCarPanelView.setOnClickListener(null);
    serviceCarPanelView = null;
    serviceCarConfirmView.setOnClickListener(null);
    serviceCarConfirmView = null;
    lvPriceSetView.setOnClickListener(null);
    lvPriceSetView = null;
    lvPredetermineView.setOnClickListener(null);
    lvPredetermineView = null;
    lvInstructionsView.setOnClickListener(null);
    lvInstructionsView = null;
    lvUseView.setOnClickListener(null);
    lvUseView = null;
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
