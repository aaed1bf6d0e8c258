/*
 * Binds the order form's views into LineOrderFragment, routes their taps to the fragment's handler
 * methods, and undoes both on unbind. The constructor looks up each view by id in the inflated
 * source view. Plain fields go straight into the fragment. Every view that takes a tap is also
 * kept in a field of this class, so unbind can later detach its listener. Each tap handler is a
 * ButterKnife DebouncingOnClickListener, which debounces rapid repeat taps. Binding must run on
 * the UI thread against a layout that has every listed id, and unbind may run only once per
 * binding.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.PreCouponView;

public class LineOrderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private LineOrderFragment target;

  /**
   * This and the following View fields hold each clickable view so unbind can clear its listener.
   * For btn_max, btn_min, details_scroll, detail_layouts, submit and reserve_service, these fields
   * are the only references kept, since the fragment has no field for them.
   */
  private View detailsView;

  private View useContactView;

  private View llUserProcotolView;

  private View couponSubmitView;

  private View detailsLayoutView;

  private View detailLayoutView;

  private View chooseTimeView;

  private View chooseCountryView;

  private View btnMaxView;

  private View btnMinView;

  private View detailsScrollView;

  private View detailLayoutsView;

  private View submitView;

  private View reserveServiceView;

  @UiThread
  public LineOrderFragment_ViewBinding(final LineOrderFragment target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Clickable fields are found as a plain View first and then cast, so the uncast reference can
    // be stored for unbind; a type mismatch in the cast throws with the field description.
    detailsView = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'clickDetails'");
    target.details = Utils.castView(detailsView, R.id.details, "field 'details'", TextView.class);
    // A tap on details calls back into the fragment and passes the tapped view.
    detailsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDetails(v);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.ticketGrid = Utils.findRequiredViewAsType(source, R.id.ticket_grid, "field 'ticketGrid'", GridView.class);
    target.moreIc = Utils.findRequiredViewAsType(source, R.id.more_ic, "field 'moreIc'", ImageView.class);
    target.numEdit = Utils.findRequiredViewAsType(source, R.id.num_edit, "field 'numEdit'", EditText.class);
    useContactView = Utils.findRequiredView(source, R.id.use_contact, "field 'useContact' and method 'clickUseContact'");
    target.useContact = Utils.castView(useContactView, R.id.use_contact, "field 'useContact'", ImageView.class);
    useContactView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUseContact(v);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    target.food_warring = Utils.findRequiredViewAsType(source, R.id.food_warring, "field 'food_warring'", TextView.class);
    llUserProcotolView = Utils.findRequiredView(source, R.id.ll_user_procotol, "field 'llUserProcotol' and method 'clickProcotol'");
    target.llUserProcotol = Utils.castView(llUserProcotolView, R.id.ll_user_procotol, "field 'llUserProcotol'", LinearLayout.class);
    llUserProcotolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProcotol(v);
      }
    });
    target.countPrice = Utils.findRequiredViewAsType(source, R.id.count_price, "field 'countPrice'", TextView.class);
    target.detailedIc = Utils.findRequiredViewAsType(source, R.id.detailed_ic, "field 'detailedIc'", ImageView.class);
    couponSubmitView = Utils.findRequiredView(source, R.id.coupon_submit, "field 'couponSubmit' and method 'clickCouponSubmit'");
    target.couponSubmit = Utils.castView(couponSubmitView, R.id.coupon_submit, "field 'couponSubmit'", TextView.class);
    couponSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCouponSubmit(v);
      }
    });
    target.couponPanel = Utils.findRequiredViewAsType(source, R.id.coupon_panel, "field 'couponPanel'", FrameLayout.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", PreCouponView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.detail_tab = Utils.findRequiredViewAsType(source, R.id.detail_tab, "field 'detail_tab'", LinearLayout.class);
    detailsLayoutView = Utils.findRequiredView(source, R.id.details_layout, "field 'details_layout' and method 'clickDetailLayout'");
    // The fragment declares details_layout as a plain View, so it is stored without a cast.
    target.details_layout = detailsLayoutView;
    detailsLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDetailLayout(v);
      }
    });
    // detail_layout triggers clickDetailsLayout, while details_layout above triggers
    // clickDetailLayout; the names cross, so check which handler a change to either view affects.
    detailLayoutView = Utils.findRequiredView(source, R.id.detail_layout, "field 'detail_layout' and method 'clickDetailsLayout'");
    target.detail_layout = detailLayoutView;
    detailLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDetailsLayout(v);
      }
    });
    chooseTimeView = Utils.findRequiredView(source, R.id.choose_time, "field 'chooseTime' and method 'clicktime'");
    target.chooseTime = Utils.castView(chooseTimeView, R.id.choose_time, "field 'chooseTime'", TextView.class);
    chooseTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicktime(v);
      }
    });
    target.yuding_txt = Utils.findRequiredViewAsType(source, R.id.yuding_txt, "field 'yuding_txt'", TextView.class);
    target.chanpin_txt = Utils.findRequiredViewAsType(source, R.id.chanpin_txt, "field 'chanpin_txt'", TextView.class);
    target.chanpin = Utils.findRequiredViewAsType(source, R.id.chanpin, "field 'chanpin'", TextView.class);
    target.yuding = Utils.findRequiredViewAsType(source, R.id.yuding, "field 'yuding'", TextView.class);
    target.activity_layout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activity_layout'", LinearLayout.class);
    target.notice_checkbox = Utils.findRequiredViewAsType(source, R.id.notice_checkbox, "field 'notice_checkbox'", CheckBox.class);
    target.travel_info_layout = Utils.findRequiredViewAsType(source, R.id.travel_info_layout, "field 'travel_info_layout'", LinearLayout.class);
    // Bound as a plain View with no type check, unlike its sibling travel_info_layout.
    target.travel_info_parent_layout = Utils.findRequiredView(source, R.id.travel_info_parent_layout, "field 'travel_info_parent_layout'");
    chooseCountryView = Utils.findRequiredView(source, R.id.choose_country, "field 'choose_country' and method 'clickChooseCountry'");
    target.choose_country = Utils.castView(chooseCountryView, R.id.choose_country, "field 'choose_country'", TextView.class);
    chooseCountryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChooseCountry(v);
      }
    });
    target.preferential_remark = Utils.findRequiredViewAsType(source, R.id.preferential_remark, "field 'preferential_remark'", EditText.class);
    // From here on the views are bound only to a handler, and the fragment gets no field for them.
    btnMaxView = Utils.findRequiredView(source, R.id.btn_max, "method 'clickMax'");
    btnMaxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMax(v);
      }
    });
    btnMinView = Utils.findRequiredView(source, R.id.btn_min, "method 'clickMin'");
    btnMinView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMin(v);
      }
    });
    detailsScrollView = Utils.findRequiredView(source, R.id.details_scroll, "method 'clickDetailScrollLayout'");
    detailsScrollView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDetailScrollLayout(v);
      }
    });
    detailLayoutsView = Utils.findRequiredView(source, R.id.detail_layouts, "method 'clickDetail'");
    detailLayoutsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDetail(v);
      }
    });
    submitView = Utils.findRequiredView(source, R.id.submit, "method 'clickSubmit'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit(v);
      }
    });
    reserveServiceView = Utils.findRequiredView(source, R.id.reserve_service, "method 'clickReserve'");
    reserveServiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReserve(v);
      }
    });
  }

  /**
   * Detaches the fragment's view fields and every click listener that the constructor set.
   */
  @Override
  @CallSuper
  public void unbind() {
    LineOrderFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the binding counts as unbound even if a later step
    // throws.
    this.target = null;

    // Nulling the fragment's view fields keeps it from holding the view tree after unbind.
    target.name = null;
    target.details = null;
    target.price = null;
    target.ticketGrid = null;
    target.moreIc = null;
    target.numEdit = null;
    target.useContact = null;
    target.username = null;
    target.userPhone = null;
    target.food_warring = null;
    target.llUserProcotol = null;
    target.countPrice = null;
    target.detailedIc = null;
    target.couponSubmit = null;
    target.couponPanel = null;
    target.couponLayout = null;
    target.listview = null;
    target.detail_tab = null;
    target.details_layout = null;
    target.detail_layout = null;
    target.chooseTime = null;
    target.yuding_txt = null;
    target.chanpin_txt = null;
    target.chanpin = null;
    target.yuding = null;
    target.activity_layout = null;
    target.notice_checkbox = null;
    target.travel_info_layout = null;
    target.travel_info_parent_layout = null;
    target.choose_country = null;
    target.preferential_remark = null;

    // Removing each listener drops the anonymous listener's captured reference to the fragment;
    // the view reference is then released as well.
    detailsView.setOnClickListener(null);
    detailsView = null;
    useContactView.setOnClickListener(null);
    useContactView = null;
    llUserProcotolView.setOnClickListener(null);
    llUserProcotolView = null;
    couponSubmitView.setOnClickListener(null);
    couponSubmitView = null;
    detailsLayoutView.setOnClickListener(null);
    detailsLayoutView = null;
    detailLayoutView.setOnClickListener(null);
    detailLayoutView = null;
    chooseTimeView.setOnClickListener(null);
    chooseTimeView = null;
    chooseCountryView.setOnClickListener(null);
    chooseCountryView = null;
    btnMaxView.setOnClickListener(null);
    btnMaxView = null;
    btnMinView.setOnClickListener(null);
    btnMinView = null;
    detailsScrollView.setOnClickListener(null);
    detailsScrollView = null;
    detailLayoutsView.setOnClickListener(null);
    detailLayoutsView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    reserveServiceView.setOnClickListener(null);
    reserveServiceView = null;
  }
}
