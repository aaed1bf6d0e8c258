/*
 * Connects the order form's layout to NewnessOrderFragment using Butter Knife's Unbinder contract.
 * The constructor looks up each required view in the inflated source tree, casts it to the field's
 * type, and stores it on the fragment. For clickable views it attaches a debouncing listener that
 * forwards the click to a matching fragment method. unbind() must be called once, after the
 * constructor. It clears every field it set and detaches every listener it attached, so the
 * fragment and its views stop holding each other.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.PreCouponView;

public class NewnessOrderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind(), which then doubles as the
   * "already unbound" flag.
   */
  private NewnessOrderFragment target;

  /**
   * Each clickable view is kept here so unbind() can remove its listener. Some of them (btn_max,
   * child_btn_max, child_btn_min, detail, coupon_submit, use_contact) have no field on the
   * fragment, so this class holds the only reference to them.
   */
  private View chooseTimeView;
  private View userProtocolView;
  private View submitView;
  private View minButtonView;
  private View chooseCountryView;
  private View chooseCountry1View;
  private View favourableView;
  private View detailsView;
  private View maxButtonView;
  private View childMaxButtonView;
  private View childMinButtonView;
  private View detailButtonView;
  private View couponSubmitView;
  private View useContactView;

  @UiThread
  public NewnessOrderFragment_ViewBinding(final NewnessOrderFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that both fills a field and gets a click listener.
    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.ticketGrid = Utils.findRequiredViewAsType(source, R.id.ticket_grid, "field 'ticketGrid'", GridView.class);
    // Two-step binding: find the view untyped first so the same object can be cast into the field,
    // remembered for unbind(), and given a listener.
    view = Utils.findRequiredView(source, R.id.choose_time, "field 'chooseTime' and method 'clickTime'");
    target.chooseTime = Utils.castView(view, R.id.choose_time, "field 'chooseTime'", TextView.class);
    chooseTimeView = view;
    // The anonymous listener captures the final target parameter, not this.target, so it keeps
    // calling the fragment until unbind() detaches it. Debouncing means a rapid double tap reaches
    // clickTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTime(p0);
      }
    });
    target.foodWarring = Utils.findRequiredViewAsType(source, R.id.food_warring, "field 'foodWarring'", TextView.class);
    target.numEdit = Utils.findRequiredViewAsType(source, R.id.num_edit, "field 'numEdit'", EditText.class);
    target.childPrice = Utils.findRequiredViewAsType(source, R.id.child_price, "field 'childPrice'", TextView.class);
    target.childNumEdit = Utils.findRequiredViewAsType(source, R.id.child_num_edit, "field 'childNumEdit'", EditText.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    target.user2 = Utils.findRequiredViewAsType(source, R.id.user2, "field 'user2'", EditText.class);
    target.userPhone1 = Utils.findRequiredViewAsType(source, R.id.user_phone1, "field 'userPhone1'", EditText.class);
    target.tvPackage = Utils.findRequiredViewAsType(source, R.id.tv_package, "field 'tvPackage'", TextView.class);
    target.reserveService = Utils.findRequiredViewAsType(source, R.id.reserve_service, "field 'reserveService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_procotol, "field 'llUserProcotol' and method 'clickProcotol'");
    target.llUserProcotol = Utils.castView(view, R.id.ll_user_procotol, "field 'llUserProcotol'", LinearLayout.class);
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProcotol(p0);
      }
    });
    target.countPrice = Utils.findRequiredViewAsType(source, R.id.count_price, "field 'countPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'clickSubmit'");
    // submit is declared as a plain View, so no cast is needed here.
    target.submit = view;
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_min, "field 'btnMin' and method 'clickMin'");
    target.btnMin = Utils.castView(view, R.id.btn_min, "field 'btnMin'", TextView.class);
    minButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMin(p0);
      }
    });
    target.couponPanel = Utils.findRequiredViewAsType(source, R.id.coupon_panel, "field 'couponPanel'", FrameLayout.class);
    // couponLayout must be a PreCouponView in the layout, or the typed lookup throws instead of
    // returning a wrong type.
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", PreCouponView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.detailed_ic = Utils.findRequiredViewAsType(source, R.id.detailed_ic, "field 'detailed_ic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choose_country, "field 'choose_country' and method 'choose_country'");
    target.choose_country = Utils.castView(view, R.id.choose_country, "field 'choose_country'", TextView.class);
    chooseCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_country(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_country1, "field 'choose_country1' and method 'choose_country1'");
    target.choose_country1 = Utils.castView(view, R.id.choose_country1, "field 'choose_country1'", TextView.class);
    chooseCountry1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_country1(p0);
      }
    });
    target.activity_layout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activity_layout'", LinearLayout.class);
    // child_layout and travel_info_parent_layout are bound as plain View, so any widget type with
    // that id is accepted.
    target.child_layout = Utils.findRequiredView(source, R.id.child_layout, "field 'child_layout'");
    target.travel_info_layout = Utils.findRequiredViewAsType(source, R.id.travel_info_layout, "field 'travel_info_layout'", LinearLayout.class);
    target.travel_info_parent_layout = Utils.findRequiredView(source, R.id.travel_info_parent_layout, "field 'travel_info_parent_layout'");
    target.preferential_remark = Utils.findRequiredViewAsType(source, R.id.preferential_remark, "field 'preferential_remark'", EditText.class);
    target.tvDescMoney = Utils.findRequiredViewAsType(source, R.id.tv_desc_money, "field 'tvDescMoney'", TextView.class);
    target.tvDescNum = Utils.findRequiredViewAsType(source, R.id.tv_desc_num, "field 'tvDescNum'", TextView.class);
    target.tvDescName = Utils.findRequiredViewAsType(source, R.id.tv_desc_name, "field 'tvDescName'", TextView.class);
    target.lvMinus = Utils.findRequiredViewAsType(source, R.id.lv_minus, "field 'lvMinus'", RelativeLayout.class);
    target.lvJuan = Utils.findRequiredViewAsType(source, R.id.lv_juan, "field 'lvJuan'", RelativeLayout.class);
    target.tvMinus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tvMinus'", TextView.class);
    target.tvJuan = Utils.findRequiredViewAsType(source, R.id.tv_juan, "field 'tvJuan'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMinusDesc = Utils.findRequiredViewAsType(source, R.id.tv_minus_desc, "field 'tvMinusDesc'", TextView.class);
    target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", TextView.class);
    // Clicking the lv_favourable frame calls clickDetailLayout, which is a different handler from
    // clickDetails on the details text below and clickDetail on the detail view.
    view = Utils.findRequiredView(source, R.id.lv_favourable, "field 'lvFavourable' and method 'clickDetailLayout'");
    target.lvFavourable = Utils.castView(view, R.id.lv_favourable, "field 'lvFavourable'", FrameLayout.class);
    favourableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDetailLayout(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.lvRealityPrice = Utils.findRequiredViewAsType(source, R.id.lv_reality_price, "field 'lvRealityPrice'", RelativeLayout.class);
    target.tvRealityPrice = Utils.findRequiredViewAsType(source, R.id.tv_reality_price, "field 'tvRealityPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'clickDetails'");
    target.details = Utils.castView(view, R.id.details, "field 'details'", TextView.class);
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDetails(p0);
      }
    });
    target.lvChildPrice = Utils.findRequiredViewAsType(source, R.id.lv_child_price, "field 'lvChildPrice'", RelativeLayout.class);
    target.tvChildDescNum = Utils.findRequiredViewAsType(source, R.id.tv_child_desc_num, "field 'tvChildDescNum'", TextView.class);
    target.tvChildDescMoney = Utils.findRequiredViewAsType(source, R.id.tv_child_desc_money, "field 'tvChildDescMoney'", TextView.class);
    // From here on, views are bound only for their click methods. No fragment field receives them;
    // only the local reference fields do.
    view = Utils.findRequiredView(source, R.id.btn_max, "method 'clickMax'");
    maxButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMax(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.child_btn_max, "method 'clickchildMax'");
    childMaxButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickchildMax(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.child_btn_min, "method 'clickchildMin'");
    childMinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickchildMin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail, "method 'clickDetail'");
    detailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDetail(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_submit, "method 'clickCouponSubmit'");
    couponSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCouponSubmit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_contact, "method 'clickUseContact'");
    useContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUseContact(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewnessOrderFragment target = this.target;
    // A second call fails fast here instead of dereferencing null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard above trips even if a later line throws.
    this.target = null;

    // Resets only the fields the constructor assigned, so the fragment keeps no view references
    // after its view is gone.
    target.name = null;
    target.ticketGrid = null;
    target.chooseTime = null;
    target.foodWarring = null;
    target.numEdit = null;
    target.childPrice = null;
    target.childNumEdit = null;
    target.username = null;
    target.userPhone = null;
    target.user2 = null;
    target.userPhone1 = null;
    target.tvPackage = null;
    target.reserveService = null;
    target.llUserProcotol = null;
    target.countPrice = null;
    target.submit = null;
    target.btnMin = null;
    target.couponPanel = null;
    target.couponLayout = null;
    target.listview = null;
    target.detailed_ic = null;
    target.choose_country = null;
    target.choose_country1 = null;
    target.activity_layout = null;
    target.child_layout = null;
    target.travel_info_layout = null;
    target.travel_info_parent_layout = null;
    target.preferential_remark = null;
    target.tvDescMoney = null;
    target.tvDescNum = null;
    target.tvDescName = null;
    target.lvMinus = null;
    target.lvJuan = null;
    target.tvMinus = null;
    target.tvJuan = null;
    target.tvDate = null;
    target.tvMinusDesc = null;
    target.tvJian = null;
    target.lvFavourable = null;
    target.tvPrice = null;
    target.lvRealityPrice = null;
    target.tvRealityPrice = null;
    target.details = null;
    target.lvChildPrice = null;
    target.tvChildDescNum = null;
    target.tvChildDescMoney = null;

    // Each stored view loses its listener before the reference is dropped. Otherwise the detached
    // view would keep the listener, and with it the captured fragment, reachable.
    chooseTimeView.setOnClickListener(null);
    chooseTimeView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    minButtonView.setOnClickListener(null);
    minButtonView = null;
    chooseCountryView.setOnClickListener(null);
    chooseCountryView = null;
    chooseCountry1View.setOnClickListener(null);
    chooseCountry1View = null;
    favourableView.setOnClickListener(null);
    favourableView = null;
    detailsView.setOnClickListener(null);
    detailsView = null;
    maxButtonView.setOnClickListener(null);
    maxButtonView = null;
    childMaxButtonView.setOnClickListener(null);
    childMaxButtonView = null;
    childMinButtonView.setOnClickListener(null);
    childMinButtonView = null;
    detailButtonView.setOnClickListener(null);
    detailButtonView = null;
    couponSubmitView.setOnClickListener(null);
    couponSubmitView = null;
    useContactView.setOnClickListener(null);
    useContactView = null;
  }
}
