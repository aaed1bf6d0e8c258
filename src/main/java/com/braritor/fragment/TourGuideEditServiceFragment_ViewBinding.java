/*
 * Fills a fragment's view fields from an inflated layout and sends clicks on nineteen of those
 * views to the fragment's single onClick(View) method. The constructor finds each view by resource
 * id and casts it where the fragment has a typed field. It keeps its own reference to every view
 * that got a click listener. unbind() must run once when those views are dropped: it nulls the
 * fragment's fields and removes each listener it set. A second unbind() call throws.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralor.wheel.WheelView;
import com.braritor.slidemenuframe.R;

public class TourGuideEditServiceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind(), and that null is how a repeated
   * unbind() is detected.
   */
  private TourGuideEditServiceFragment target;

  /**
   * The fields from here to viewCommit hold every view that got a listener, so unbind() can detach
   * it later. Some of them, such as the confirm buttons, have no matching field on the fragment.
   */
  private View viewAreaChoose;

  private View viewLanguageChoose;

  private View viewLanguagePanel;

  private View viewLanguageConfirm;

  private View viewAddFeature;

  private View viewTimePanel;

  private View viewNumOne;

  private View viewNumTwo;

  private View viewNumThree;

  private View viewNumFour;

  private View viewNumFive;

  private View viewNumMore;

  private View viewTimeNumChoose;

  private View viewTimeConfirm;

  private View viewServiceTimeNumPanel;

  private View viewServicePersonPanel;

  private View viewServicePersonConfirm;

  private View viewServiceTimeNumConfirm;

  private View viewCommit;

  /**
   * Runs on the UI thread. Every lookup is a "required" one, so a layout missing any of these ids
   * makes ButterKnife throw, with the quoted description string in the message, before any later
   * view is bound.
   */
  @UiThread
  public TourGuideEditServiceFragment_ViewBinding(TourGuideEditServiceFragment target, View source) {
    this.target = target;

    // One local variable is reused for each view that needs both a field assignment and a
    // listener.
    View view;
    // findRequiredViewAsType finds and casts in one call. It is used for views that only need a
    // field and get no listener.
    target.tvServesAreaChoose = Utils.findRequiredViewAsType(source, R.id.tv_serves_area_choose, "field 'tvServesAreaChoose'", TextView.class);
    // Finding and casting are split here because the uncast View is also kept in viewAreaChoose
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.lv_area_choose, "field 'lvAreaChoose' and method 'onClick'");
    target.lvAreaChoose = Utils.castView(view, R.id.lv_area_choose, "field 'lvAreaChoose'", RelativeLayout.class);
    viewAreaChoose = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This refers to the constructor parameter, not the field, so the field being nulled in
        // unbind() does not change it. Removing the listener in unbind() is what stops these
        // calls.
        target.onClick(v);
      }
    });
    target.tvServesTimeNumChoose = Utils.findRequiredViewAsType(source, R.id.tv_serves_timeNum_choose, "field 'tvServesTimeNumChoose'", TextView.class);
    target.tvServesLanguageChoose = Utils.findRequiredViewAsType(source, R.id.tv_serves_language_choose, "field 'tvServesLanguageChoose'", TextView.class);
    target.tvServesPersonChoose = Utils.findRequiredViewAsType(source, R.id.tv_serves_person_choose, "field 'tvServesPersonChoose'", TextView.class);
    // The six number options, one through "more", all go to the same onClick. The fragment has to
    // tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_num_one, "field 'tvNumOne' and method 'onClick'");
    target.tvNumOne = Utils.castView(view, R.id.tv_num_one, "field 'tvNumOne'", TextView.class);
    viewNumOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_two, "field 'tvNumTwo' and method 'onClick'");
    target.tvNumTwo = Utils.castView(view, R.id.tv_num_two, "field 'tvNumTwo'", TextView.class);
    viewNumTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_three, "field 'tvNumThree' and method 'onClick'");
    target.tvNumThree = Utils.castView(view, R.id.tv_num_three, "field 'tvNumThree'", TextView.class);
    viewNumThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_four, "field 'tvNumFour' and method 'onClick'");
    target.tvNumFour = Utils.castView(view, R.id.tv_num_four, "field 'tvNumFour'", TextView.class);
    viewNumFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_five, "field 'tvNumFive' and method 'onClick'");
    target.tvNumFive = Utils.castView(view, R.id.tv_num_five, "field 'tvNumFive'", TextView.class);
    viewNumFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_more, "field 'tvNumMore' and method 'onClick'");
    target.tvNumMore = Utils.castView(view, R.id.tv_num_more, "field 'tvNumMore'", TextView.class);
    viewNumMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The label and the wheels below are bound as fields only. No click handling is attached to
    // them here.
    target.tvLabelDesc = Utils.findRequiredViewAsType(source, R.id.tv_label_desc, "field 'tvLabelDesc'", TextView.class);
    // The panel container itself is clickable and is routed to onClick like the buttons inside it.
    view = Utils.findRequiredView(source, R.id.service_time_num_panel, "field 'serviceTimeNumPanel' and method 'onClick'");
    target.serviceTimeNumPanel = Utils.castView(view, R.id.service_time_num_panel, "field 'serviceTimeNumPanel'", FrameLayout.class);
    viewServiceTimeNumPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four wheels are only assigned. Setting them up and reading their values is left to the
    // fragment.
    target.wheelStartHourTime = Utils.findRequiredViewAsType(source, R.id.wheel_start_hour_time, "field 'wheelStartHourTime'", WheelView.class);
    target.wheelStartMinuteTime = Utils.findRequiredViewAsType(source, R.id.wheel_start_minute_time, "field 'wheelStartMinuteTime'", WheelView.class);
    target.wheelEndHourTime = Utils.findRequiredViewAsType(source, R.id.wheel_end_hour_time, "field 'wheelEndHourTime'", WheelView.class);
    target.wheelEndMinuteTime = Utils.findRequiredViewAsType(source, R.id.wheel_end_minute_time, "field 'wheelEndMinuteTime'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.language_panel, "field 'languagePanel' and method 'onClick'");
    target.languagePanel = Utils.castView(view, R.id.language_panel, "field 'languagePanel'", FrameLayout.class);
    viewLanguagePanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The language grid is bound without a listener. Any item handling has to be attached by the
    // fragment.
    target.editLanguageGrid = Utils.findRequiredViewAsType(source, R.id.edit_language_grid, "field 'editLanguageGrid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.service_person_panel, "field 'servicePersonPanel' and method 'onClick'");
    target.servicePersonPanel = Utils.castView(view, R.id.service_person_panel, "field 'servicePersonPanel'", FrameLayout.class);
    viewServicePersonPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wheelServicePerson = Utils.findRequiredViewAsType(source, R.id.wheel_service_person, "field 'wheelServicePerson'", WheelView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    // These views have no field on the fragment, so only the method appears in the description
    // string and the view is kept solely for unbind().
    view = Utils.findRequiredView(source, R.id.language_confirm, "method 'onClick'");
    viewLanguageConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_person_confirm, "method 'onClick'");
    viewServicePersonConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_time_num_confirm, "method 'onClick'");
    viewServiceTimeNumConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_confirm, "method 'onClick'");
    viewTimeConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The time panel is clickable but, unlike the other panels, has no fragment field.
    view = Utils.findRequiredView(source, R.id.time_panel, "method 'onClick'");
    viewTimePanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_timeNum_choose, "method 'onClick'");
    viewTimeNumChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_language_choose, "method 'onClick'");
    viewLanguageChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_add_feature, "method 'onClick'");
    viewAddFeature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The commit button is the last view bound. A missing id here fails only after all the earlier
    // fields have already been assigned.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    viewCommit = view;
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
    // The field is copied to a local first, so the fragment can still be reached after this.target
    // is cleared.
    TourGuideEditServiceFragment target = this.target;
    // A second unbind(), or one after a failed clear, is rejected instead of running into null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it no longer holds references into the view
    // hierarchy that was bound.
    target.tvServesAreaChoose = null;
    target.lvAreaChoose = null;
    target.tvServesTimeNumChoose = null;
    target.tvServesLanguageChoose = null;
    target.tvServesPersonChoose = null;
    target.tvNumOne = null;
    target.tvNumTwo = null;
    target.tvNumThree = null;
    target.tvNumFour = null;
    target.tvNumFive = null;
    target.tvNumMore = null;
    target.tvLabelDesc = null;
    target.serviceTimeNumPanel = null;
    target.wheelStartHourTime = null;
    target.wheelStartMinuteTime = null;
    target.wheelEndHourTime = null;
    target.wheelEndMinuteTime = null;
    target.languagePanel = null;
    target.editLanguageGrid = null;
    target.servicePersonPanel = null;
    target.wheelServicePerson = null;
    target.tvEdit = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep a
    // listener that holds the fragment.
    viewAreaChoose.setOnClickListener(null);
    viewAreaChoose = null;
    viewNumOne.setOnClickListener(null);
    viewNumOne = null;
    viewNumTwo.setOnClickListener(null);
    viewNumTwo = null;
    viewNumThree.setOnClickListener(null);
    viewNumThree = null;
    viewNumFour.setOnClickListener(null);
    viewNumFour = null;
    viewNumFive.setOnClickListener(null);
    viewNumFive = null;
    viewNumMore.setOnClickListener(null);
    viewNumMore = null;
    viewServiceTimeNumPanel.setOnClickListener(null);
    viewServiceTimeNumPanel = null;
    viewLanguagePanel.setOnClickListener(null);
    viewLanguagePanel = null;
    viewServicePersonPanel.setOnClickListener(null);
    viewServicePersonPanel = null;
    viewLanguageConfirm.setOnClickListener(null);
    viewLanguageConfirm = null;
    viewServicePersonConfirm.setOnClickListener(null);
    viewServicePersonConfirm = null;
    viewServiceTimeNumConfirm.setOnClickListener(null);
    viewServiceTimeNumConfirm = null;
    viewTimeConfirm.setOnClickListener(null);
    viewTimeConfirm = null;
    viewTimePanel.setOnClickListener(null);
    viewTimePanel = null;
    viewTimeNumChoose.setOnClickListener(null);
    viewTimeNumChoose = null;
    viewLanguageChoose.setOnClickListener(null);
    viewLanguageChoose = null;
    viewAddFeature.setOnClickListener(null);
    viewAddFeature = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
