/*
 * Connects a TreasureLayer to its layout. The constructor looks up nine views by resource id,
 * stores them in the target's fields, and wires four of them to the target's click methods through
 * Butter Knife's debouncing listener. The binding keeps its own reference to each clickable view
 * so that unbind can detach the listeners later. Construct it on the UI thread before the layer
 * reads those fields, and call unbind at most once; after that, every bound field on the target is
 * null.
 */
package com.braritor.game.treasure.layer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.game.widgets.StrokeTextView;
import com.braritor.slidemenuframe.R;

/**
 * Butter Knife生成的代码，它负责view与view/事件的绑定
 */
public class TreasureLayer_ViewBinding<T extends TreasureLayer> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  protected T target;

  /**
   * These four views are kept only so unbind can clear their click listeners. For iv_ok,
   * promptOkView is the binding's only reference, because the target has no field for it.
   */
  private View activeView;

  private View radarView;

  private View taskView;

  private View promptOkView;

  @UiThread
  public TreasureLayer_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description if source lacks the id or the view has
    // another class, so a layout change fails here instead of leaving a null field.
    target.stvChronometer = Utils.findRequiredViewAsType(source, R.id.stv_chronometer, "field 'stvChronometer'", StrokeTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_active, "field 'ivActive' and method 'clickActive'");
    target.ivActive = Utils.castView(view, R.id.iv_active, "field 'ivActive'", ImageView.class);
    activeView = view;
    // The debouncing listener drops extra clicks until the main thread re-enables it, so a fast
    // double tap calls clickActive once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickActive(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.stv_progress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_radar, "field 'vRadarLayout' and method 'clickRadar'");
    // vRadarLayout is a plain View, so any view class may carry this id.
    target.vRadarLayout = view;
    radarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRadar(p0);
      }
    });
    target.radarProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_radar_progress, "field 'radarProgressBar'", ProgressBar.class);
    target.tvRadarCooldown = Utils.findRequiredViewAsType(source, R.id.tv_game_help_cooldown, "field 'tvRadarCooldown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_task, "field 'ivTask' and method 'clickTask'");
    target.ivTask = Utils.castView(view, R.id.btn_task, "field 'ivTask'", ImageView.class);
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTask(p0);
      }
    });
    target.vNpcPrompt = Utils.findRequiredView(source, R.id.iv_task_prompt, "field 'vNpcPrompt'");
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'clickPromptOk'");
    promptOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPromptOk(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stvChronometer = null;
    target.ivActive = null;
    target.mProgressBar = null;
    target.tvProgress = null;
    target.vRadarLayout = null;
    target.radarProgressBar = null;
    target.tvRadarCooldown = null;
    target.ivTask = null;
    target.vNpcPrompt = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the target.
    activeView.setOnClickListener(null);
    activeView = null;
    radarView.setOnClickListener(null);
    radarView = null;
    taskView.setOnClickListener(null);
    taskView = null;
    promptOkView.setOnClickListener(null);
    promptOkView = null;

    this.target = null;
  }
}
