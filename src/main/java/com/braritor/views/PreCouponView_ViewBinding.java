/*
 * Binds PreCouponView's description text and coupon row by id, and throws on a missing or wrongly
 * typed view. Debounced row taps are sent to onClick. unbind clears both fields and the row's
 * listener, and may run only once.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class PreCouponView_ViewBinding implements Unbinder {
  private PreCouponView target;

  private View source;

  @UiThread
  public PreCouponView_ViewBinding(PreCouponView target) {
    this(target, target);
  }

  @UiThread
  public PreCouponView_ViewBinding(final PreCouponView target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // One lookup serves both the lvMyCoupon field and the click wiring.
    view = Utils.findRequiredView(source, R.id.lv_my_coupon, "field 'lvMyCoupon' and method 'onClick'");
    target.lvMyCoupon = Utils.castView(view, R.id.lv_my_coupon, "field 'lvMyCoupon'", RelativeLayout.class);
    this.source = view;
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
    PreCouponView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.lvMyCoupon = null;

    source.setOnClickListener(null);
    source = null;
  }
}
