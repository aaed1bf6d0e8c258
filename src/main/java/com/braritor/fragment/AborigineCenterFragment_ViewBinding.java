/*
 * The constructor looks up each required view in source, writes the typed ones into the fragment's
 * fields, and attaches debounced click listeners that call the fragment's handlers; unbind()
 * undoes both. Each binding is one-shot: build it on the UI thread once the layout exists, and
 * call unbind() once, since a second call throws. Views bound as fields and views bound for clicks
 * overlap, so one view can be looked up twice.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.braritor.UserSession;
import com.braritor.activity.AboApplyActivity;
import com.braritor.activity.AboApplyCarInfoActivity;
import com.braritor.activity.AboCenterCarInfoActivity;
import com.braritor.activity.AboCenterIdInfoActivity;
import com.braritor.activity.MyGuideActivity;
import com.braritor.activity.MyNovelPlayListActivity;
import com.braritor.activity.TourGuideCardActivity;
import com.braritor.activity.TourGuideManageActivity;
import com.braritor.activity.WebActivity;
import com.braritor.event.AboInfoRefreshEvent;
import com.braritor.event.AboInfoUpdateEvent;
import com.braritor.event.MiscHolders;
import com.braritor.event.NovelHolders;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.AborigineCenterBean;
import com.braritor.dialog.AboCenterAlertDialog;
import com.braritor.net.response.PersonalInfoResponse;
import com.braritor.net.response.SwitchStatusResponse;
import com.braritor.manager.DataStore;
import com.braritor.slidemenuframe.R;
import com.braritor.util.UrlRouter;
import com.braritor.util.JsonUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds AborigineCenterFragment's views and click handlers to its layout (written by hand in the form ButterKnife
 * generates).
 */
public class AborigineCenterFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind() reads and clears it, and a null value is how a repeated unbind()
   * is detected.
   */
  private AborigineCenterFragment target;

  /**
   * Views that received a click listener, kept so unbind() can remove it; view1 to view18 follow
   * the constructor's order, view18 being the back button.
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
   * Runs all lookups before returning; ButterKnife's findRequiredView throws when an id is absent
   * from source, so a layout missing any of these ids fails here rather than later with a null
   * field.
   */
  @UiThread
  public AborigineCenterFragment_ViewBinding(final AborigineCenterFragment target, View source) {
    this.target = target;

    // Scratch holder for each click target before it is copied into its viewN field.
    View view;
    // Each description string, such as field 'aboCenterAllIncome', is what ButterKnife's error
    // names if the view is missing or of another class; the found view is cast to the class given.
    target.aboCenterAllIncome = Utils.findRequiredViewAsType(source, R.id.abo_center_all_income, "field 'aboCenterAllIncome'", TextView.class);
    target.aboCenterCanGetoutMoney = Utils.findRequiredViewAsType(source, R.id.abo_center_can_getout_money, "field 'aboCenterCanGetoutMoney'", TextView.class);
    target.aboCenterGettingMoney = Utils.findRequiredViewAsType(source, R.id.abo_center_getting_money, "field 'aboCenterGettingMoney'", TextView.class);
    target.aboCenterPendingSettlementMoney = Utils.findRequiredViewAsType(source, R.id.abo_center_pending_settlement_money, "field 'aboCenterPendingSettlementMoney'", TextView.class);
    target.aboCenterWaitConfirmCount = Utils.findRequiredViewAsType(source, R.id.abo_center_wait_confirm_count, "field 'aboCenterWaitConfirmCount'", TextView.class);
    target.aboCenterWaitStartCount = Utils.findRequiredViewAsType(source, R.id.abo_center_wait_start_count, "field 'aboCenterWaitStartCount'", TextView.class);
    target.aboCenterHasFinishCount = Utils.findRequiredViewAsType(source, R.id.abo_center_has_finish_count, "field 'aboCenterHasFinishCount'", TextView.class);
    target.aboCenterAfterServiceCount = Utils.findRequiredViewAsType(source, R.id.abo_center_after_service_count, "field 'aboCenterAfterServiceCount'", TextView.class);
    // The four service rows are RelativeLayouts, each followed by its status TextView: newness
    // play, receiver plane, car guide and walk guide.
    target.aboCenterNewnessPlay = Utils.findRequiredViewAsType(source, R.id.abo_center_newness_play, "field 'aboCenterNewnessPlay'", RelativeLayout.class);
    target.aboCenterNewnessPlayStatus = Utils.findRequiredViewAsType(source, R.id.abo_center_newness_play_status, "field 'aboCenterNewnessPlayStatus'", TextView.class);
    target.aboCenterReceiverPlane = Utils.findRequiredViewAsType(source, R.id.abo_center_receiver_plane, "field 'aboCenterReceiverPlane'", RelativeLayout.class);
    target.aboCenterReceiverPlaneStatus = Utils.findRequiredViewAsType(source, R.id.abo_center_receiver_plane_status, "field 'aboCenterReceiverPlaneStatus'", TextView.class);
    target.aboCenterCarGuide = Utils.findRequiredViewAsType(source, R.id.abo_center_car_guide, "field 'aboCenterCarGuide'", RelativeLayout.class);
    target.aboCenterCarGuideStatus = Utils.findRequiredViewAsType(source, R.id.abo_center_car_guide_status, "field 'aboCenterCarGuideStatus'", TextView.class);
    target.aboCenterWalkGuide = Utils.findRequiredViewAsType(source, R.id.abo_center_walk_guide, "field 'aboCenterWalkGuide'", RelativeLayout.class);
    target.aboCenterWalkGuideStatus = Utils.findRequiredViewAsType(source, R.id.abo_center_walk_guide_status, "field 'aboCenterWalkGuideStatus'", TextView.class);
    // Only the status texts of id verify and my car become fields; their rows,
    // abo_center_id_verify and abo_center_my_car, are bound below for clicks only.
    target.aboCenterIdVerifyStatus = Utils.findRequiredViewAsType(source, R.id.abo_center_id_verify_status, "field 'aboCenterIdVerifyStatus'", TextView.class);
    target.aboCenterMyCarStatus = Utils.findRequiredViewAsType(source, R.id.abo_center_my_car_status, "field 'aboCenterMyCarStatus'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // lv_tour_guide_card, lv_service_code and scenic_tour_guide are fields here and click targets
    // again near the end of the constructor.
    target.lvTourGuideCard = Utils.findRequiredViewAsType(source, R.id.lv_tour_guide_card, "field 'lvTourGuideCard'", RelativeLayout.class);
    target.lvServiceCode = Utils.findRequiredViewAsType(source, R.id.lv_service_code, "field 'lvServiceCode'", RelativeLayout.class);
    target.tvTourGuideCardStatus = Utils.findRequiredViewAsType(source, R.id.tour_guide_card_status, "field 'tvTourGuideCardStatus'", TextView.class);
    target.lvScenicTourGuide = Utils.findRequiredViewAsType(source, R.id.scenic_tour_guide, "field 'lvScenicTourGuide'", RelativeLayout.class);
    target.tvScenicTourGuideStatus = Utils.findRequiredViewAsType(source, R.id.scenic_tour_guide_status, "field 'tvScenicTourGuideStatus'", TextView.class);
    // The same id was bound above as aboCenterGettingMoney; this second lookup returns that same
    // view as a plain View, so the text field doubles as a button.
    view = Utils.findRequiredView(source, R.id.abo_center_getting_money, "method 'clickGetMoney'");
    view1 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its re-enable post
    // runs, across all such listeners, so a fast double tap calls clickGetMoney once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetMoney(p0);
      }
    });
    // Like the money text, the four order-count texts are both fields and click targets; each
    // forwards the clicked view to its own handler.
    view = Utils.findRequiredView(source, R.id.abo_center_wait_confirm_count, "method 'clickWaitConfirm'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWaitConfirm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abo_center_wait_start_count, "method 'clickWaitStart'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWaitStart(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abo_center_has_finish_count, "method 'clickHasFinish'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHasFinish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abo_center_after_service_count, "method 'clickAfterService'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAfterService(p0);
      }
    });
    // The service rows, not their status texts, take the clicks; the status TextViews get no
    // listener of their own here.
    view = Utils.findRequiredView(source, R.id.abo_center_newness_play, "method 'clickNewnessPlay'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNewnessPlay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abo_center_receiver_plane, "method 'clickReceiverPlane'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReceiverPlane(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abo_center_car_guide, "method 'clickCarGuide'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCarGuide(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abo_center_walk_guide, "method 'clickWalkGuide'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWalkGuide(p0);
      }
    });
    // abo_center_id_verify and abo_center_my_car exist only as click targets, so the fragment
    // holds no field for either row.
    view = Utils.findRequiredView(source, R.id.abo_center_id_verify, "method 'clickIdVerify'");
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdVerify(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abo_center_my_car, "method 'clickMyCar'");
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyCar(p0);
      }
    });
    // Service terms, usage guide and bill are click-only rows as well; none is stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.abo_center_service_terms, "method 'clickServiceTerms'");
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickServiceTerms(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abo_center_use_guide, "method 'clickUseGuide'");
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUseGuide(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abo_center_bill, "method 'clickBill'");
    view14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBill(p0);
      }
    });
    // Same view as the lvTourGuideCard field, looked up a second time for its click.
    view = Utils.findRequiredView(source, R.id.lv_tour_guide_card, "method 'clickLvTourGuideCard'");
    view15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLvTourGuideCard(p0);
      }
    });
    // Same view as the lvScenicTourGuide field, looked up again for its click.
    view = Utils.findRequiredView(source, R.id.scenic_tour_guide, "method 'clickScenicTourGuide'");
    view16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScenicTourGuide(p0);
      }
    });
    // Same view as the lvServiceCode field, bound here for clicks.
    view = Utils.findRequiredView(source, R.id.lv_service_code, "method 'clickLvServiceCode'");
    view17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLvServiceCode(p0);
      }
    });
    // The back button calls onClick() with no argument, unlike every other handler here, which
    // receives the clicked view.
    view = Utils.findRequiredView(source, R.id.navbar_alpha_back, "method 'onClick'");
    view18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Reads target into a local, checks it, then clears the field before touching any view, so a
   * later call finds null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    AborigineCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, all twenty-four of them, so the fragment keeps no
    // reference to these views once unbound.
    target.aboCenterAllIncome = null;
    target.aboCenterCanGetoutMoney = null;
    target.aboCenterGettingMoney = null;
    target.aboCenterPendingSettlementMoney = null;
    target.aboCenterWaitConfirmCount = null;
    target.aboCenterWaitStartCount = null;
    target.aboCenterHasFinishCount = null;
    target.aboCenterAfterServiceCount = null;
    target.aboCenterNewnessPlay = null;
    target.aboCenterNewnessPlayStatus = null;
    target.aboCenterReceiverPlane = null;
    target.aboCenterReceiverPlaneStatus = null;
    target.aboCenterCarGuide = null;
    target.aboCenterCarGuideStatus = null;
    target.aboCenterWalkGuide = null;
    target.aboCenterWalkGuideStatus = null;
    target.aboCenterIdVerifyStatus = null;
    target.aboCenterMyCarStatus = null;
    target.scrollView = null;
    target.lvTourGuideCard = null;
    target.lvServiceCode = null;
    target.tvTourGuideCardStatus = null;
    target.lvScenicTourGuide = null;
    target.tvScenicTourGuideStatus = null;

    // Removing the listener also drops the anonymous class's hold on the fragment, which it
    // captured as the final constructor parameter; each viewN is then nulled.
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
    // view18, the back button, is last; no listener set by this binding remains after it.
    view18.setOnClickListener(null);
    view18 = null;
  }
}
