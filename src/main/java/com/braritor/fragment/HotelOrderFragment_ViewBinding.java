/*
 * Connects a HotelOrderFragment to the views of its inflated layout and later disconnects them.
 * The constructor looks up each id under the given root and stores the view in the matching
 * fragment field. It also hooks eight views to fragment click methods, and the private fields keep
 * those eight views so that unbind can remove their listeners. The constructor runs once per
 * inflated layout, and unbind may be called only once; afterwards all of the fragment's bound view
 * fields are null.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class HotelOrderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and the click calls; unbind sets it to null, which is how a
   * second unbind call is detected.
   */
  private HotelOrderFragment target;

  /**
   * Views that carry click listeners, kept only so unbind can reset each listener to null; the
   * fragment never sees these references.
   */
  private View detailLayoutView;
  private View chooseCountryView;
  private View detailsScrollView;
  private View detailView;
  private View useContactView;
  private View orderDetailView;
  private View timeLayoutView;
  private View endTimeLayoutView;

  @UiThread
  public HotelOrderFragment_ViewBinding(final HotelOrderFragment target, View source) {
    this.target = target;

    // Reused holder for each view that needs a listener, with or without a field; it is reassigned
    // before every use.
    View view;
    target.time_text_day = Utils.findRequiredViewAsType(source, R.id.time_text_day, "field 'time_text_day'", TextView.class);
    target.btn_min = Utils.findRequiredViewAsType(source, R.id.btn_min, "field 'btn_min'", TextView.class);
    target.btn_max = Utils.findRequiredViewAsType(source, R.id.btn_max, "field 'btn_max'", TextView.class);
    target.user_name1 = Utils.findRequiredViewAsType(source, R.id.user_1, "field 'user_name1'", EditText.class);
    target.user_name2 = Utils.findRequiredViewAsType(source, R.id.user_2, "field 'user_name2'", EditText.class);
    target.user_name3 = Utils.findRequiredViewAsType(source, R.id.user_3, "field 'user_name3'", EditText.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", EditText.class);
    target.num_edit = Utils.findRequiredViewAsType(source, R.id.num_edit, "field 'num_edit'", EditText.class);
    // Fields bound without a class stay plain View, so any widget type under these ids is
    // accepted.
    target.user2 = Utils.findRequiredView(source, R.id.user_layout2, "field 'user2'");
    target.user3 = Utils.findRequiredView(source, R.id.user_layout3, "field 'user3'");
    target.count_price = Utils.findRequiredViewAsType(source, R.id.count_price, "field 'count_price'", TextView.class);
    target.submit = Utils.findRequiredView(source, R.id.submit, "field 'submit'");
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.coupon_layout = Utils.findRequiredView(source, R.id.coupon_layout, "field 'coupon_layout'");
    target.coupon_panel = Utils.findRequiredView(source, R.id.coupon_panel, "field 'coupon_panel'");
    target.reserve_service = Utils.findRequiredViewAsType(source, R.id.reserve_service, "field 'reserve_service'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.activity_layout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activity_layout'", LinearLayout.class);
    target.coupon_submit = Utils.findRequiredViewAsType(source, R.id.coupon_submit, "field 'coupon_submit'", TextView.class);
    target.order_text = Utils.findRequiredViewAsType(source, R.id.order_text, "field 'order_text'", TextView.class);
    target.detailed_ic = Utils.findRequiredViewAsType(source, R.id.detailed_ic, "field 'detailed_ic'", ImageView.class);
    // Lookup and cast are split so that one View object is stored in detail_layout, kept in
    // detailLayoutView and given the listener. The description names both the field and the method
    // the view serves.
    view = Utils.findRequiredView(source, R.id.detail_layout, "field 'detail_layout' and method 'clickDetailLayout'");
    target.detail_layout = Utils.castView(view, R.id.detail_layout, "field 'detail_layout'", FrameLayout.class);
    detailLayoutView = view;
    // Debouncing listeners share one enabled flag, so a rapid second click on any of these views
    // is dropped instead of running a fragment method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself on, so the fragment method can read its id or state.
        target.clickDetailLayout(p0);
      }
    });
    target.detail_tab = Utils.findRequiredViewAsType(source, R.id.detail_tab, "field 'detail_tab'", LinearLayout.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    target.tv_minprice = Utils.findRequiredViewAsType(source, R.id.tv_minprice, "field 'tv_minprice'", TextView.class);
    target.tv_maxprice = Utils.findRequiredViewAsType(source, R.id.tv_maxprice, "field 'tv_maxprice'", TextView.class);
    target.submit_text = Utils.findRequiredViewAsType(source, R.id.submit_text, "field 'submit_text'", TextView.class);
    target.room_tab = Utils.findRequiredViewAsType(source, R.id.room_tab, "field 'room_tab'", LinearLayout.class);
    target.preferential_remark = Utils.findRequiredViewAsType(source, R.id.preferential_remark, "field 'preferential_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choose_country, "field 'choose_country' and method 'clickChooseCountry'");
    target.choose_country = Utils.castView(view, R.id.choose_country, "field 'choose_country'", TextView.class);
    chooseCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChooseCountry(p0);
      }
    });
    target.tv_price_bet = Utils.findRequiredViewAsType(source, R.id.tv_price_bet, "field 'tv_price_bet'", TextView.class);
    target.tv_max_sign = Utils.findRequiredViewAsType(source, R.id.tv_max_sign, "field 'tv_max_sign'", TextView.class);
    // From here the views are bound for clicks only: the fragment gets no field for them, and the
    // private field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.details_scroll, "method 'clickDetailScrollLayout'");
    detailsScrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDetailScrollLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail, "method 'clickDetail'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDetail(p0);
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
    view = Utils.findRequiredView(source, R.id.order_detail, "method 'clickDetails'");
    orderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDetails(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_layout, "method 'clickChooseTime'");
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChooseTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_layout, "method 'clickEndTime'");
    endTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEndTime(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the lines below can still null the
    // fragment's fields.
    HotelOrderFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected when the fragment's view
    // is destroyed while the fragment itself lives on.
    target.time_text_day = null;
    target.btn_min = null;
    target.btn_max = null;
    target.user_name1 = null;
    target.user_name2 = null;
    target.user_name3 = null;
    target.user_phone = null;
    target.num_edit = null;
    target.user2 = null;
    target.user3 = null;
    target.count_price = null;
    target.submit = null;
    target.coupon = null;
    target.coupon_layout = null;
    target.coupon_panel = null;
    target.reserve_service = null;
    target.listview = null;
    target.activity_layout = null;
    target.coupon_submit = null;
    target.order_text = null;
    target.detailed_ic = null;
    target.detail_layout = null;
    target.detail_tab = null;
    target.start_time = null;
    target.end_time = null;
    target.tv_minprice = null;
    target.tv_maxprice = null;
    target.submit_text = null;
    target.room_tab = null;
    target.preferential_remark = null;
    target.choose_country = null;
    target.tv_price_bet = null;
    target.tv_max_sign = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the fragment and would otherwise keep it reachable from the view.
    detailLayoutView.setOnClickListener(null);
    detailLayoutView = null;
    chooseCountryView.setOnClickListener(null);
    chooseCountryView = null;
    detailsScrollView.setOnClickListener(null);
    detailsScrollView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    useContactView.setOnClickListener(null);
    useContactView = null;
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    endTimeLayoutView.setOnClickListener(null);
    endTimeLayoutView = null;
  }
}
