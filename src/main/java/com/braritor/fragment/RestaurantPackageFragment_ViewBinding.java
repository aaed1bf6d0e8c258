/*
 * Connects RestaurantPackageFragment to its inflated layout. The constructor looks up each view by
 * id in source, casts it to the field's type and stores it in the fragment. For the five clickable
 * views it also keeps the view and attaches a debounced listener that calls the matching fragment
 * handler. unbind reverses this once: it nulls every view field, removes the five listeners and
 * drops its own references.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class RestaurantPackageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and uses that null to refuse a second call.
   */
  private RestaurantPackageFragment target;

  /**
   * The five click views are kept so that unbind can detach their listeners.
   */
  private View submitView;

  private View useTimeView;

  private View menuTitleView;

  private View noticeTitleView;

  private View refundTitleView;

  @UiThread
  public RestaurantPackageFragment_ViewBinding(final RestaurantPackageFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException when the id is missing from source
    // or the view has another type. The quoted description names the field in the message.
    target.orderText = Utils.findRequiredViewAsType(source, R.id.order_text, "field 'orderText'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", LinearLayout.class);
    // This id comes from the org.altbeacon.beacon R class, matching the @BindView on the
    // fragment's time field.
    target.time = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.time, "field 'time'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.buyNotice = Utils.findRequiredViewAsType(source, R.id.buy_notice, "field 'buyNotice'", TextView.class);
    target.buyNoticeLayout = Utils.findRequiredViewAsType(source, R.id.buy_notice_layout, "field 'buyNoticeLayout'", LinearLayout.class);
    target.refund = Utils.findRequiredViewAsType(source, R.id.refund, "field 'refund'", TextView.class);
    target.refundLayout = Utils.findRequiredViewAsType(source, R.id.refund_layout, "field 'refundLayout'", LinearLayout.class);
    // For a view that has both a field and a handler, the plain view is found first and then cast,
    // so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'clickSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener lets a quick double tap reach clickSubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit(v);
      }
    });
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", LinearLayout.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.retailprice = Utils.findRequiredViewAsType(source, R.id.retailprice, "field 'retailprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.use_time, "field 'use_time' and method 'clickUseTime'");
    target.use_time = Utils.castView(view, R.id.use_time, "field 'use_time'", TextView.class);
    useTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUseTime(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_title, "field 'notice_title' and method 'clickNotice'");
    target.notice_title = Utils.castView(view, R.id.notice_title, "field 'notice_title'", TextView.class);
    noticeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNotice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_title, "field 'refund_title' and method 'clickRefund'");
    target.refund_title = Utils.castView(view, R.id.refund_title, "field 'refund_title'", TextView.class);
    refundTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRefund(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_title, "field 'menu_title' and method 'clickMenu'");
    target.menu_title = Utils.castView(view, R.id.menu_title, "field 'menu_title'", TextView.class);
    menuTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMenu(v);
      }
    });
    // menuView is bound as a plain View, so no cast is applied.
    target.menuView = Utils.findRequiredView(source, R.id.menulayout, "field 'menuView'");
    target.menu_text = Utils.findRequiredViewAsType(source, R.id.menu_text, "field 'menu_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantPackageFragment target = this.target;
    // A second unbind throws instead of running again; target is cleared right after the check so
    // that it holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without keeping the old
    // views.
    target.orderText = null;
    target.tvPrice = null;
    target.activityLayout = null;
    target.time = null;
    target.timeLayout = null;
    target.buyNotice = null;
    target.buyNoticeLayout = null;
    target.refund = null;
    target.refundLayout = null;
    target.submit = null;
    target.menu = null;
    target.menuLayout = null;
    target.price = null;
    target.retailprice = null;
    target.use_time = null;
    target.notice_title = null;
    target.refund_title = null;
    target.menu_title = null;
    target.menuView = null;
    target.menu_text = null;

    // Each listener refers back to target, so it is removed before the view reference is dropped.
    submitView.setOnClickListener(null);
    submitView = null;
    useTimeView.setOnClickListener(null);
    useTimeView = null;
    noticeTitleView.setOnClickListener(null);
    noticeTitleView = null;
    refundTitleView.setOnClickListener(null);
    refundTitleView = null;
    menuTitleView.setOnClickListener(null);
    menuTitleView = null;
  }
}
