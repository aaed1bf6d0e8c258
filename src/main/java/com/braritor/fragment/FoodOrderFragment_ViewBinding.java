/*
 * Connects a FoodOrderFragment to its inflated layout. The constructor looks up each required view
 * in the source tree and stores it in the fragment's fields. It also attaches debounced click
 * listeners that forward to four fragment methods. The four clicked views are kept here as well,
 * because unbind has to detach their listeners after it clears the fragment's fields. unbind is
 * meant to run once after construction, and a second call throws.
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

public class FoodOrderFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, which also marks the
   * binding as used up.
   */
  private FoodOrderFragment target;

  /**
   * These views are kept only so unbind can remove their listeners. detailLayoutView is the same
   * view that is stored in target.detail_layout.
   */
  private View detailLayoutView;

  private View detailView;

  private View orderDetailView;

  private View userProtocolView;

  @UiThread
  public FoodOrderFragment_ViewBinding(final FoodOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup fails with its quoted description if the id is absent from source,
    // so a layout missing any of these views cannot be bound. The AsType form also checks the
    // view's class.
    target.order_text = Utils.findRequiredViewAsType(source, R.id.order_text, "field 'order_text'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.reserve_service = Utils.findRequiredViewAsType(source, R.id.reserve_service, "field 'reserve_service'", TextView.class);
    target.num_edit = Utils.findRequiredViewAsType(source, R.id.num_edit, "field 'num_edit'", EditText.class);
    target.submit = Utils.findRequiredView(source, R.id.submit, "field 'submit'");
    // The field name and the id differ here: tv_count_price is bound to R.id.count_prices.
    target.tv_count_price = Utils.findRequiredViewAsType(source, R.id.count_prices, "field 'tv_count_price'", TextView.class);
    target.btn_max = Utils.findRequiredViewAsType(source, R.id.btn_max, "field 'btn_max'", TextView.class);
    target.btn_min = Utils.findRequiredViewAsType(source, R.id.btn_min, "field 'btn_min'", TextView.class);
    target.coupon_submit = Utils.findRequiredViewAsType(source, R.id.coupon_submit, "field 'coupon_submit'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.coupon_layout = Utils.findRequiredView(source, R.id.coupon_layout, "field 'coupon_layout'");
    target.coupon_panel = Utils.findRequiredView(source, R.id.coupon_panel, "field 'coupon_panel'");
    target.detailed_ic = Utils.findRequiredViewAsType(source, R.id.detailed_ic, "field 'detailed_ic'", ImageView.class);
    // detail_layout is both a field and a click target. It is looked up once as a plain View, cast
    // to FrameLayout for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.detail_layout, "field 'detail_layout' and method 'clickDetailLayout'");
    target.detail_layout = Utils.castView(view, R.id.detail_layout, "field 'detail_layout'", FrameLayout.class);
    detailLayoutView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before it
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDetailLayout(v);
      }
    });
    target.detail_tab = Utils.findRequiredViewAsType(source, R.id.detail_tab, "field 'detail_tab'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.activity_layout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activity_layout'", LinearLayout.class);
    // This view and the next two are click targets only, so the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.detail, "method 'clickDetail'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDetail(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail, "method 'clickDetails'");
    orderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDetails(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_procotol, "method 'clickProcotol'");
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProcotol(v);
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches the four listeners, so the views no longer
   * reference the fragment. target is nulled first, so a repeat call finds it null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    FoodOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_text = null;
    target.coupon = null;
    target.reserve_service = null;
    target.num_edit = null;
    target.submit = null;
    target.tv_count_price = null;
    target.btn_max = null;
    target.btn_min = null;
    target.coupon_submit = null;
    target.listview = null;
    target.coupon_layout = null;
    target.coupon_panel = null;
    target.detailed_ic = null;
    target.detail_layout = null;
    target.detail_tab = null;
    target.tvPrice = null;
    target.activity_layout = null;

    detailLayoutView.setOnClickListener(null);
    detailLayoutView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
  }
}
