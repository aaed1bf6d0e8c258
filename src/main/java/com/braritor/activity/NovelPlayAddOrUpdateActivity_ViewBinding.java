/*
 * Connects NovelPlayAddOrUpdateActivity to its layout: the constructor looks up eleven views by id
 * and stores them in the activity's fields, then attaches click listeners to ten views. Every one
 * of those listeners forwards to the same target.onClick(View), which tells the views apart by id.
 * unbind is the reverse. It clears the activity fields, detaches every listener and drops the held
 * views. A second call to unbind fails rather than doing nothing.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralor.wheel.WheelView;
import com.braritor.slidemenuframe.R;

public class NovelPlayAddOrUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects that the
   * bindings were already cleared.
   */
  private NovelPlayAddOrUpdateActivity activity;

  /**
   * Each of these view fields keeps a clicked view only so that unbind can later remove its
   * listener; views that carry a listener but no activity field (the time confirm and lv_* rows)
   * are reachable only through these.
   */
  private View timePanelView;

  private View btnNextStepView;

  private View timeConfirmView;

  private View lvTitleView;

  private View lvLabelView;

  private View lvPlayTimeView;

  private View lvHighlightsView;

  private View lvPlayDetailsView;

  private View lvServiceDescriptionView;

  private View lvPlayLocationView;

  @UiThread
  public NovelPlayAddOrUpdateActivity_ViewBinding(NovelPlayAddOrUpdateActivity target) {
    // Searches the whole window from the decor view, so the activity must already have called
    // setContentView or every required lookup below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NovelPlayAddOrUpdateActivity_ViewBinding(final NovelPlayAddOrUpdateActivity target,
      View source) {
    // Stored before any lookup so the binding holds its target even while the views are still
    // being resolved.
    this.activity = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not the
    // requested class; the quoted text only names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
    target.tvPlayHighlights = Utils.findRequiredViewAsType(source, R.id.tv_play_highlights, "field 'tvPlayHighlights'", TextView.class);
    target.tvPlayDetails = Utils.findRequiredViewAsType(source, R.id.tv_play_details, "field 'tvPlayDetails'", TextView.class);
    target.tvServiceDescription = Utils.findRequiredViewAsType(source, R.id.tv_service_description, "field 'tvServiceDescription'", TextView.class);
    target.wheelValue = Utils.findRequiredViewAsType(source, R.id.wheel_value, "field 'wheelValue'", WheelView.class);
    target.wheelTime = Utils.findRequiredViewAsType(source, R.id.wheel_time, "field 'wheelTime'", WheelView.class);
    // A single lookup serves both the timePanel field and its click handler; castView then checks
    // that the same view really is a FrameLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.time_panel, "field 'timePanel' and method 'onClick'");
    target.timePanel = Utils.castView(view, R.id.time_panel, "field 'timePanel'", FrameLayout.class);
    // Kept separately from target.timePanel because unbind nulls the activity field first and
    // still needs this reference to detach the listener.
    timePanelView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap reaches
    // target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPlayLocation = Utils.findRequiredViewAsType(source, R.id.tv_play_location, "field 'tvPlayLocation'", TextView.class);
    // No activity field for this view; only the click handler is wired, and the local copy exists
    // for unbind.
    view = Utils.findRequiredView(source, R.id.time_confirm, "method 'onClick'");
    timeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_title, "method 'onClick'");
    lvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_label, "method 'onClick'");
    lvLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_play_time, "method 'onClick'");
    lvPlayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_highlights, "method 'onClick'");
    lvHighlightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_play_details, "method 'onClick'");
    lvPlayDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_service_description, "method 'onClick'");
    lvServiceDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_play_location, "method 'onClick'");
    lvPlayLocationView = view;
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
    // Read into a local before nulling the field so the rest of unbind can still clear the
    // activity's view fields.
    NovelPlayAddOrUpdateActivity target = this.activity;
    // Calling unbind twice is a usage error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing these fields lets the views be collected even if the activity object outlives its
    // layout.
    target.tvTitle = null;
    target.tvLabel = null;
    target.tvPlayTime = null;
    target.tvPlayHighlights = null;
    target.tvPlayDetails = null;
    target.tvServiceDescription = null;
    target.wheelValue = null;
    target.wheelTime = null;
    target.timePanel = null;
    target.btnNextStep = null;
    target.tvPlayLocation = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the activity and would otherwise keep it reachable from the view.
    timePanelView.setOnClickListener(null);
    timePanelView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    timeConfirmView.setOnClickListener(null);
    timeConfirmView = null;
    lvTitleView.setOnClickListener(null);
    lvTitleView = null;
    lvLabelView.setOnClickListener(null);
    lvLabelView = null;
    lvPlayTimeView.setOnClickListener(null);
    lvPlayTimeView = null;
    lvHighlightsView.setOnClickListener(null);
    lvHighlightsView = null;
    lvPlayDetailsView.setOnClickListener(null);
    lvPlayDetailsView = null;
    lvServiceDescriptionView.setOnClickListener(null);
    lvServiceDescriptionView = null;
    lvPlayLocationView.setOnClickListener(null);
    lvPlayLocationView = null;
  }
}
