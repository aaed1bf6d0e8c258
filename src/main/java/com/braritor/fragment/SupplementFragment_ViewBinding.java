/*
 * Connects SupplementFragment to its layout. The constructor looks up each required view by id,
 * fills the fragment's view fields and attaches click listeners that forward to the fragment's
 * handler methods. The six clickable views are kept in fields, so unbind can detach their
 * listeners after clearing the fragment's references. unbind may run once per binding.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralor.wheel.WheelView;
import com.braritor.slidemenuframe.R;

public class SupplementFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views; unbind sets it to null, which marks the binding as cleared.
   */
  private SupplementFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, including views the
   * fragment has no field for, such as edit_change_age.
   */
  private View wheelPanelView;

  private View submitView;

  private View nicknameView;

  private View changeAgeView;

  private View dateConfirmView;

  private View dateConfirmPanelView;

  @UiThread
  public SupplementFragment_ViewBinding(final SupplementFragment target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type fails here with an exception whose
    // message comes from the description string.
    target.edit_age = Utils.findRequiredViewAsType(source, R.id.edit_age, "field 'edit_age'", TextView.class);
    target.wheel_year = Utils.findRequiredViewAsType(source, R.id.wheel_year, "field 'wheel_year'", WheelView.class);
    target.wheel_month = Utils.findRequiredViewAsType(source, R.id.wheel_month, "field 'wheel_month'", WheelView.class);
    target.wheel_day = Utils.findRequiredViewAsType(source, R.id.wheel_day, "field 'wheel_day'", WheelView.class);
    // wheel_panel is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.wheel_panel, "field 'wheel_panel' and method 'onWheelPanelClick'");
    target.wheel_panel = view;
    wheelPanelView = view;
    // The debounced listener ignores a second tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWheelPanelClick(p0);
      }
    });
    target.sex = Utils.findRequiredViewAsType(source, R.id.radio_sex, "field 'sex'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.user_submit, "field 'submit' and method 'clickSubmit'");
    target.submit = Utils.castView(view, R.id.user_submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit(p0);
      }
    });
    target.editAvatar = Utils.findRequiredViewAsType(source, R.id.edit_avatar, "field 'editAvatar'", ImageView.class);
    // editNickname's handler onClick takes no view, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.edit_nickname, "field 'editNickname' and method 'onClick'");
    target.editNickname = Utils.castView(view, R.id.edit_nickname, "field 'editNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // edit_change_age, date_confirm and date_confirm_panel have no fragment field; only their
    // listeners are bound.
    view = Utils.findRequiredView(source, R.id.edit_change_age, "method 'onChangeAgeClick'");
    changeAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAgeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_confirm, "method 'onDateConfirmClick'");
    dateConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateConfirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_confirm_panel, "method 'onDateConfirmPanelClick'");
    dateConfirmPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateConfirmPanelClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplementFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled so the fragment no longer holds these views.
    target.edit_age = null;
    target.wheel_year = null;
    target.wheel_month = null;
    target.wheel_day = null;
    target.wheel_panel = null;
    target.sex = null;
    target.submit = null;
    target.editAvatar = null;
    target.editNickname = null;

    // Listeners are detached through the stored views, so those views stop calling into the
    // fragment.
    wheelPanelView.setOnClickListener(null);
    wheelPanelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    changeAgeView.setOnClickListener(null);
    changeAgeView = null;
    dateConfirmView.setOnClickListener(null);
    dateConfirmView = null;
    dateConfirmPanelView.setOnClickListener(null);
    dateConfirmPanelView = null;
  }
}
