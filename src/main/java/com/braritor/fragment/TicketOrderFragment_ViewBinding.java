/*
 * Connects the views of an inflated ticket order layout to the matching TicketOrderFragment
 * fields, and sends taps on eleven of those views to the fragment's click methods. The constructor
 * finds each view by id in source. When a field has a specific widget type, the view is also cast
 * to that type, and ButterKnife's Utils throws if a view is missing or has the wrong type. Each
 * view that gets a listener is also kept in a private field of this binder, so that unbind can
 * detach the listener later. The constructor runs once. Then unbind clears everything, and calling
 * unbind a second time throws.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class TicketOrderFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null here means the bindings were already cleared, and
   * unbind uses that to reject a repeat call.
   */
  private TicketOrderFragment target;

  /**
   * Kept only so unbind can remove the click listeners. Five of these views (btn_max, btn_min,
   * detail_layouts, submit, choose_time_layout) have no fragment field, so this binder holds the
   * only reference to them.
   */
  private View detailsView;
  private View useContactView;
  private View llUserProtocolView;
  private View couponSubmitView;
  private View detailLayoutView;
  private View chooseCountryView;
  private View btnMaxView;
  private View btnMinView;
  private View detailLayoutsView;
  private View submitView;
  private View chooseTimeLayoutView;

  @UiThread
  public TicketOrderFragment_ViewBinding(final TicketOrderFragment target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The find and the cast are done as two steps. That way the same untyped View can be cast for
    // the fragment's TextView field and also stored untyped in detailsView for listener cleanup.
    view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'clickDetails'");
    target.details = Utils.castView(view, R.id.details, "field 'details'", TextView.class);
    detailsView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After a click, further clicks on any of these views are ignored until the main thread runs
    // the posted re-enable, which collapses rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDetails(p0);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.ticketGrid = Utils.findRequiredViewAsType(source, R.id.ticket_grid, "field 'ticketGrid'", GridView.class);
    target.moreIc = Utils.findRequiredViewAsType(source, R.id.more_ic, "field 'moreIc'", ImageView.class);
    target.numEdit = Utils.findRequiredViewAsType(source, R.id.num_edit, "field 'numEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.use_contact, "field 'useContact' and method 'clickUseContact'");
    target.useContact = Utils.castView(view, R.id.use_contact, "field 'useContact'", ImageView.class);
    useContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUseContact(p0);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_procotol, "field 'llUserProcotol' and method 'clickProcotol'");
    target.llUserProcotol = Utils.castView(view, R.id.ll_user_procotol, "field 'llUserProcotol'", LinearLayout.class);
    llUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProcotol(p0);
      }
    });
    target.countPrice = Utils.findRequiredViewAsType(source, R.id.count_price, "field 'countPrice'", TextView.class);
    target.detailedIc = Utils.findRequiredViewAsType(source, R.id.detailed_ic, "field 'detailedIc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.coupon_submit, "field 'couponSubmit' and method 'clickCouponSubmit'");
    target.couponSubmit = Utils.castView(view, R.id.coupon_submit, "field 'couponSubmit'", TextView.class);
    couponSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCouponSubmit(p0);
      }
    });
    target.couponPanel = Utils.findRequiredViewAsType(source, R.id.coupon_panel, "field 'couponPanel'", FrameLayout.class);
    // couponLayout is stored as a plain View, with no cast, so any widget type in the layout is
    // accepted here.
    target.couponLayout = Utils.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout'");
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.detail_tab = Utils.findRequiredViewAsType(source, R.id.detail_tab, "field 'detail_tab'", LinearLayout.class);
    // detail_layout is assigned straight from findRequiredView because the fragment field is a
    // plain View. The later detail_layouts id is a different view, and its handler is clickDetail
    // rather than clickDetailsLayout.
    view = Utils.findRequiredView(source, R.id.detail_layout, "field 'detail_layout' and method 'clickDetailsLayout'");
    target.detail_layout = view;
    detailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDetailsLayout(p0);
      }
    });
    target.food_warring = Utils.findRequiredViewAsType(source, R.id.food_warring, "field 'food_warring'", TextView.class);
    target.chooseTime = Utils.findRequiredViewAsType(source, R.id.choose_time, "field 'chooseTime'", TextView.class);
    target.activity_layout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activity_layout'", LinearLayout.class);
    target.travel_info_layout = Utils.findRequiredViewAsType(source, R.id.travel_info_layout, "field 'travel_info_layout'", LinearLayout.class);
    target.travel_info_parent_layout = Utils.findRequiredView(source, R.id.travel_info_parent_layout, "field 'travel_info_parent_layout'");
    view = Utils.findRequiredView(source, R.id.choose_country, "field 'choose_country' and method 'clickChooseCountry'");
    target.choose_country = Utils.castView(view, R.id.choose_country, "field 'choose_country'", TextView.class);
    chooseCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChooseCountry(p0);
      }
    });
    target.preferential_remark = Utils.findRequiredViewAsType(source, R.id.preferential_remark, "field 'preferential_remark'", EditText.class);
    target.booking_min_number = Utils.findRequiredViewAsType(source, R.id.booking_min_number, "field 'booking_min_number'", TextView.class);
    // btn_max is bound only for its click. It has no fragment field, so the description string
    // names just the method.
    view = Utils.findRequiredView(source, R.id.btn_max, "method 'clickMax'");
    btnMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMax(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_min, "method 'clickMin'");
    btnMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_layouts, "method 'clickDetail'");
    detailLayoutsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDetail(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'clickSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit(p0);
      }
    });
    // The fragment method name is clicktime, all lower case. The string here must match it for the
    // error message to point at the right member.
    view = Utils.findRequiredView(source, R.id.choose_time_layout, "method 'clicktime'");
    chooseTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktime(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is copied to a local and set to null before any field is touched. Because of
    // that, a second unbind call, even one made partway through, hits the null check and throws
    // instead of clearing fields twice.
    TicketOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views after its view hierarchy is
    // gone. Any later access to these fields in the fragment will see null.
    target.name = null;
    target.details = null;
    target.price = null;
    target.ticketGrid = null;
    target.moreIc = null;
    target.numEdit = null;
    target.useContact = null;
    target.username = null;
    target.userPhone = null;
    target.coupon = null;
    target.llUserProcotol = null;
    target.countPrice = null;
    target.detailedIc = null;
    target.couponSubmit = null;
    target.couponPanel = null;
    target.couponLayout = null;
    target.listview = null;
    target.detail_tab = null;
    target.detail_layout = null;
    target.food_warring = null;
    target.chooseTime = null;
    target.activity_layout = null;
    target.travel_info_layout = null;
    target.travel_info_parent_layout = null;
    target.choose_country = null;
    target.preferential_remark = null;
    target.booking_min_number = null;

    // The anonymous listeners capture target. Removing them breaks the link from the views back to
    // the fragment, and only then are the view references dropped.
    detailsView.setOnClickListener(null);
    detailsView = null;
    useContactView.setOnClickListener(null);
    useContactView = null;
    llUserProtocolView.setOnClickListener(null);
    llUserProtocolView = null;
    couponSubmitView.setOnClickListener(null);
    couponSubmitView = null;
    detailLayoutView.setOnClickListener(null);
    detailLayoutView = null;
    chooseCountryView.setOnClickListener(null);
    chooseCountryView = null;
    btnMaxView.setOnClickListener(null);
    btnMaxView = null;
    btnMinView.setOnClickListener(null);
    btnMinView = null;
    detailLayoutsView.setOnClickListener(null);
    detailLayoutsView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    chooseTimeLayoutView.setOnClickListener(null);
    chooseTimeLayoutView = null;
  }
}
