/*
 * Wires the activity's layout to its fields and its single click handler, then undoes that wiring
 * on unbind. The constructor first resolves 24 views and stores each in a field of the target. It
 * then attaches a listener to 18 clickable views, each of which forwards to target.onClick, while
 * keeping every one of those views here. unbind clears the target's fields and removes those
 * listeners. Seven ids (lv_service_car and six panels) are both stored as fields and used as click
 * targets, so the same view is referenced in both lists.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.priralor.okrest.OnRestCompletedListener;
import com.priralor.wheel.OnWheelChangedListener;
import com.priralor.wheel.WheelView;
import com.braritor.adapter.PlayTagWheelAdapter;
import com.braritor.adapter.WheelTextAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.GuideService;
import com.braritor.bean.PlayTag;
import com.braritor.bean.ServiceScope;
import com.braritor.bean.ServiceTime;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.StringValidator;
import com.braritor.util.ToastManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds GuideServiceDescriptionActivity's views and click handlers to its layout (written by hand in the form ButterKnife
 * generates).
 */
public class GuideServiceDescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set back to null by unbind, so a null value here marks bindings
   * already released.
   */
  private GuideServiceDescriptionActivity target;

  /**
   * view1 to view18 keep the clickable views found in the constructor, so unbind can detach their
   * listeners without searching the layout again.
   */
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;
  private View view10;
  private View view11;
  private View view12;
  private View view13;
  private View view14;
  private View view15;
  private View view16;
  private View view17;
  private View view18;

  /**
   * Every lookup is "required": if the layout lacks an id, or holds it with a different type, the
   * ButterKnife utility throws, and the quoted "field '…'" or "method '…'" text is used only to
   * name the culprit in that exception.
   */
  @UiThread
  public GuideServiceDescriptionActivity_ViewBinding(final GuideServiceDescriptionActivity target, View source) {
    this.target = target;

    View view;
    // Field bindings come before click bindings; their relative order does not matter because each
    // lookup is independent.
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.wheelMinPerson = Utils.findRequiredViewAsType(source, R.id.wheel_min_person, "field 'wheelMinPerson'", WheelView.class);
    target.wheelMaxPerson = Utils.findRequiredViewAsType(source, R.id.wheel_max_person, "field 'wheelMaxPerson'", WheelView.class);
    target.tvLabelDesc = Utils.findRequiredViewAsType(source, R.id.tv_label_desc, "field 'tvLabelDesc'", TextView.class);
    target.wheelValue = Utils.findRequiredViewAsType(source, R.id.wheel_value, "field 'wheelValue'", WheelView.class);
    target.wheelTime = Utils.findRequiredViewAsType(source, R.id.wheel_time, "field 'wheelTime'", WheelView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
    target.wheelArea = Utils.findRequiredViewAsType(source, R.id.wheel_area, "field 'wheelArea'", WheelView.class);
    target.wheelRange = Utils.findRequiredViewAsType(source, R.id.wheel_range, "field 'wheelRange'", WheelView.class);
    target.serviceScopePanel = Utils.findRequiredViewAsType(source, R.id.service_scope_panel, "field 'serviceScopePanel'", FrameLayout.class);
    target.serviceTimePanel = Utils.findRequiredViewAsType(source, R.id.service_time_panel, "field 'serviceTimePanel'", FrameLayout.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.wheelMinTime = Utils.findRequiredViewAsType(source, R.id.wheel_min_time, "field 'wheelMinTime'", WheelView.class);
    target.wheelMaxTime = Utils.findRequiredViewAsType(source, R.id.wheel_max_time, "field 'wheelMaxTime'", WheelView.class);
    target.serviceLanguagePanel = Utils.findRequiredViewAsType(source, R.id.service_language_panel, "field 'serviceLanguagePanel'", FrameLayout.class);
    target.wheelServiceLanguage = Utils.findRequiredViewAsType(source, R.id.wheel_service_language, "field 'wheelServiceLanguage'", WheelView.class);
    target.tvServiceLanguage = Utils.findRequiredViewAsType(source, R.id.tv_service_language, "field 'tvServiceLanguage'", TextView.class);
    target.serviceCarPanel = Utils.findRequiredViewAsType(source, R.id.service_car_panel, "field 'serviceCarPanel'", FrameLayout.class);
    target.wheelServiceCar = Utils.findRequiredViewAsType(source, R.id.wheel_service_car, "field 'wheelServiceCar'", WheelView.class);
    target.lvServiceCar = Utils.findRequiredViewAsType(source, R.id.lv_service_car, "field 'lvServiceCar'", RelativeLayout.class);
    target.tvServiceCar = Utils.findRequiredViewAsType(source, R.id.tv_service_car, "field 'tvServiceCar'", TextView.class);
    target.personNumPanel = Utils.findRequiredViewAsType(source, R.id.person_num_panel, "field 'personNumPanel'", FrameLayout.class);
    target.timePanel = Utils.findRequiredViewAsType(source, R.id.time_panel, "field 'timePanel'", FrameLayout.class);
    // From here on all 18 listeners call the same target.onClick, so that method must distinguish
    // sources by the passed view, typically by its id. Reusing the local variable is fine because
    // each listener captures target, not view.
    view = Utils.findRequiredView(source, R.id.lv_person_num, "method 'onClick'");
    view1 = view;
    // ButterKnife's debouncing listener shares one enabled flag across all instances, so a second
    // click on any of these views before the flag is re-enabled on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, passed through unchanged.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_range, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_service_time, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_service_language, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_service_car, "method 'onClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_play_time, "method 'onClick'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next twelve bindings come in pairs: each of the six panels (person_num, service_car,
    // service_language, service_scope, service_time, time) is followed by its matching confirm
    // button, and both go to onClick.
    view = Utils.findRequiredView(source, // panel
            R.id.person_num_panel, "method 'onClick'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // person_num_confirm is the button paired with person_num_panel bound just above.
    view = Utils.findRequiredView(source, R.id.person_num_confirm, "method 'onClick'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_car_panel, "method 'onClick'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_car_confirm, "method 'onClick'");
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_language_panel, "method 'onClick'");
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_language_confirm, "method 'onClick'");
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_scope_panel, "method 'onClick'");
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_scope_confirm, "method 'onClick'");
    view14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_time_panel, "method 'onClick'");
    view15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_time_confirm, "method 'onClick'");
    view16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_panel, "method 'onClick'");
    view17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_confirm, "method 'onClick'");
    view18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    GuideServiceDescriptionActivity target = this.target;
    // A second unbind throws instead of silently succeeding; target is cleared before the views so
    // the guard works even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the view tree; after this, reading any of
    // these fields yields null.
    target.tvPersonNum = null;
    target.tvRange = null;
    target.wheelMinPerson = null;
    target.wheelMaxPerson = null;
    target.tvLabelDesc = null;
    target.wheelValue = null;
    target.wheelTime = null;
    target.tvPlayTime = null;
    target.wheelArea = null;
    target.wheelRange = null;
    target.serviceScopePanel = null;
    target.serviceTimePanel = null;
    target.tvServiceTime = null;
    target.wheelMinTime = null;
    target.wheelMaxTime = null;
    target.serviceLanguagePanel = null;
    target.wheelServiceLanguage = null;
    target.tvServiceLanguage = null;
    target.serviceCarPanel = null;
    target.wheelServiceCar = null;
    target.lvServiceCar = null;
    target.tvServiceCar = null;
    target.personNumPanel = null;
    target.timePanel = null;

    // Each listener captures target, so detaching it removes the path from the views back to the
    // activity; the listener is removed before the reference is dropped.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
    view14.setOnClickListener(null);
    view14 = null;
    view15.setOnClickListener(null);
    view15 = null;
    view16.setOnClickListener(null);
    view16 = null;
    view17.setOnClickListener(null);
    view17 = null;
    view18.setOnClickListener(null);
    view18 = null;
  }
}
