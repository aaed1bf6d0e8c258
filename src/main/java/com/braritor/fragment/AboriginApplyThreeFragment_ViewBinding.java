/*
 * Connects AboriginApplyThreeFragment's annotated fields to the views in the fragment layout,
 * looking each one up by id. Taps on three of them are routed to jumpToNext, nextStep and
 * chooseSeatCount through debounced listeners. unbind then clears the fields and listeners and may
 * be called only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalProgressBar;

/**
* 当地人申请-车辆验证-ButterKnife
*/
public class AboriginApplyThreeFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment. It is set to null by unbind, which is how a second call is detected.
   */
  private AboriginApplyThreeFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View jumpToNextView;

  private View nextStepView;

  private View seatCountView;

  @UiThread
  public AboriginApplyThreeFragment_ViewBinding(final AboriginApplyThreeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type. The description string names the
    // field in that error.
    target.realDriveName = Utils.findRequiredViewAsType(source, R.id.real_drive_name, "field 'realDriveName'", EditText.class);
    target.realDriveNumber = Utils.findRequiredViewAsType(source, R.id.real_drive_number, "field 'realDriveNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_jump_to_next, "field 'tvJumpToNext' and method 'jumpToNext'");
    target.tvJumpToNext = Utils.castView(view, R.id.tv_jump_to_next, "field 'tvJumpToNext'", TextView.class);
    jumpToNextView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'nextStep'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.nextStep(p0);
      }
    });
    target.image0 = Utils.findRequiredViewAsType(source, R.id.image_0, "field 'image0'", ImageView.class);
    target.progress0 = Utils.findRequiredViewAsType(source, R.id.progress_0, "field 'progress0'", VerticalProgressBar.class);
    target.imageDelete0 = Utils.findRequiredViewAsType(source, R.id.image_delete_0, "field 'imageDelete0'", ImageView.class);
    target.imagePanel0 = Utils.findRequiredViewAsType(source, R.id.image_panel_0, "field 'imagePanel0'", FrameLayout.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image1'", ImageView.class);
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress_1, "field 'progress1'", VerticalProgressBar.class);
    target.imageDelete1 = Utils.findRequiredViewAsType(source, R.id.image_delete_1, "field 'imageDelete1'", ImageView.class);
    target.imagePanel1 = Utils.findRequiredViewAsType(source, R.id.image_panel_1, "field 'imagePanel1'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_aborigin_seat_count, "field 'rlAboriginSeatCount' and method 'chooseSeatCount'");
    target.rlAboriginSeatCount = Utils.castView(view, R.id.rl_aborigin_seat_count, "field 'rlAboriginSeatCount'", RelativeLayout.class);
    seatCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.chooseSeatCount(p0);
      }
    });
    target.tvOptionSeat = Utils.findRequiredViewAsType(source, R.id.tv_option_seat, "field 'tvOptionSeat'", TextView.class);
    target.etCarType = Utils.findRequiredViewAsType(source, R.id.et_car_type, "field 'etCarType'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboriginApplyThreeFragment target = this.target;
    // Guards against a repeated call, since target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realDriveName = null;
    target.realDriveNumber = null;
    target.tvJumpToNext = null;
    target.tvNextStep = null;
    target.image0 = null;
    target.progress0 = null;
    target.imageDelete0 = null;
    target.imagePanel0 = null;
    target.image1 = null;
    target.progress1 = null;
    target.imageDelete1 = null;
    target.imagePanel1 = null;
    target.rlAboriginSeatCount = null;
    target.tvOptionSeat = null;
    target.etCarType = null;

    // Dropping the listeners removes the views' references back to the fragment.
    jumpToNextView.setOnClickListener(null);
    jumpToNextView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    seatCountView.setOnClickListener(null);
    seatCountView = null;
  }
}
