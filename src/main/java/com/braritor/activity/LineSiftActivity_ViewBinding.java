/*
 * Wires the filter screen's views to a LineSiftActivity. For each of thirteen option labels, it
 * finds the view under a root, stores it in the matching activity field, and installs a debounced
 * click listener that calls the activity's click method for that label. The labels fall into three
 * id groups: type, price band and day range. The confirm button gets a listener only. Each clicked
 * view is also kept in this object so unbind can detach its listener. unbind clears the activity's
 * fields and throws if it is called a second time.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

/**
 * Holds the bound activity until unbind runs; a null target means the bindings were already
 * cleared.
 */
public class LineSiftActivity_ViewBinding implements Unbinder {
  private LineSiftActivity target;

  /**
   * These references exist only so unbind can remove the listeners set in the constructor. The
   * activity fields cannot be used for that, because unbind nulls them first and the confirm
   * button has no activity field at all.
   */
  private View tvTypeAllView;
  private View tvTypeCircumjacentView;
  private View tvTypeDomesticView;
  private View tvTypOverseasView;
  private View tvPriceAllView;
  private View tvPrice1300View;
  private View tvPrice301600View;
  private View tvPrice601900View;
  private View tvPrice900View;
  private View tvDayAllView;
  private View tvDay13View;
  private View tvDay47View;
  private View tvDay8View;
  private View btnOkView;

  /**
   * Uses the window's decor view as the search root, so every id below must already be in the
   * activity's content hierarchy when this runs, which means after setContentView.
   */
  @UiThread
  public LineSiftActivity_ViewBinding(LineSiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineSiftActivity_ViewBinding(final LineSiftActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent
    // under source, and castView throws if the view is not a TextView. Binding stops at the first
    // failure, and fields assigned before it stay set.
    view = Utils.findRequiredView(source, R.id.tv_type_all, "field 'tvTypeAll' and method 'clickTvTypeAll'");
    target.tvTypeAll = Utils.castView(view, R.id.tv_type_all, "field 'tvTypeAll'", TextView.class);
    tvTypeAllView = view;
    // DebouncingOnClickListener ignores taps that arrive before the main thread handles the
    // re-enable message posted by the previous tap. A fast double tap therefore reaches
    // clickTvTypeAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvTypeAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_circumjacent, "field 'tvTypeCircumjacent' and method 'clickTvTypeCircumjacent'");
    target.tvTypeCircumjacent = Utils.castView(view, R.id.tv_type_circumjacent, "field 'tvTypeCircumjacent'", TextView.class);
    tvTypeCircumjacentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvTypeCircumjacent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_domestic, "field 'tvTypeDomestic' and method 'clickTvTypeDomestic'");
    target.tvTypeDomestic = Utils.castView(view, R.id.tv_type_domestic, "field 'tvTypeDomestic'", TextView.class);
    tvTypeDomesticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvTypeDomestic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_overseas, "field 'tvTypOverseas' and method 'clickTvTypeOverseas'");
    target.tvTypOverseas = Utils.castView(view, R.id.tv_type_overseas, "field 'tvTypOverseas'", TextView.class);
    tvTypOverseasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvTypeOverseas(p0);
      }
    });
    // Start of the price band group. Each band has its own handler on the activity, so this
    // binding never decides which band is selected; it only routes the tap.
    view = Utils.findRequiredView(source, R.id.tv_price_all, "field 'tvPriceAll' and method 'clickTvPriceAll'");
    target.tvPriceAll = Utils.castView(view, R.id.tv_price_all, "field 'tvPriceAll'", TextView.class);
    tvPriceAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvPriceAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_1_300, "field 'tvPrice_1_300' and method 'clickTvPrice_1_300'");
    target.tvPrice_1_300 = Utils.castView(view, R.id.tv_price_1_300, "field 'tvPrice_1_300'", TextView.class);
    tvPrice1300View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvPrice_1_300(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_301_600, "field 'tvPrice_301_600' and method 'clickTvPrice_301_600'");
    target.tvPrice_301_600 = Utils.castView(view, R.id.tv_price_301_600, "field 'tvPrice_301_600'", TextView.class);
    tvPrice301600View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvPrice_301_600(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_601_900, "field 'tvPrice_601_900' and method 'clickTvPrice_601_900'");
    target.tvPrice_601_900 = Utils.castView(view, R.id.tv_price_601_900, "field 'tvPrice_601_900'", TextView.class);
    tvPrice601900View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvPrice_601_900(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_900, "field 'tvPrice_900' and method 'clickTvPrice_900'");
    target.tvPrice_900 = Utils.castView(view, R.id.tv_price_900, "field 'tvPrice_900'", TextView.class);
    tvPrice900View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvPrice_900(p0);
      }
    });
    // Start of the day range group, wired the same way as the type and price labels.
    view = Utils.findRequiredView(source, R.id.tv_day_all, "field 'tvDayAll' and method 'clickTvDay_all'");
    target.tvDayAll = Utils.castView(view, R.id.tv_day_all, "field 'tvDayAll'", TextView.class);
    tvDayAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvDay_all(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_1_3, "field 'tvDay_1_3' and method 'clickTvDay_1_3'");
    target.tvDay_1_3 = Utils.castView(view, R.id.tv_day_1_3, "field 'tvDay_1_3'", TextView.class);
    tvDay13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvDay_1_3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_4_7, "field 'tvDay_4_7' and method 'clickTvDay_4_7'");
    target.tvDay_4_7 = Utils.castView(view, R.id.tv_day_4_7, "field 'tvDay_4_7'", TextView.class);
    tvDay47View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvDay_4_7(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_8, "field 'tvDay_8' and method 'clickTvDay_8'");
    target.tvDay_8 = Utils.castView(view, R.id.tv_day_8, "field 'tvDay_8'", TextView.class);
    tvDay8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvDay_8(p0);
      }
    });
    // The confirm button has no field on the activity, only a click method, so btnOkView is the
    // only reference to it that is kept.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'clickBtnOk'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnOk(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before nulling the field. The clearing below still reaches the
    // activity, while any later unbind sees null and throws.
    LineSiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references into the layout; activity code that
    // touches them after unbind gets null.
    target.tvTypeAll = null;
    target.tvTypeCircumjacent = null;
    target.tvTypeDomestic = null;
    target.tvTypOverseas = null;
    target.tvPriceAll = null;
    target.tvPrice_1_300 = null;
    target.tvPrice_301_600 = null;
    target.tvPrice_601_900 = null;
    target.tvPrice_900 = null;
    target.tvDayAll = null;
    target.tvDay_1_3 = null;
    target.tvDay_4_7 = null;
    target.tvDay_8 = null;

    // Each anonymous listener captures target, so removing the listeners stops a view that
    // outlives this binding from keeping the activity reachable.
    tvTypeAllView.setOnClickListener(null);
    tvTypeAllView = null;
    tvTypeCircumjacentView.setOnClickListener(null);
    tvTypeCircumjacentView = null;
    tvTypeDomesticView.setOnClickListener(null);
    tvTypeDomesticView = null;
    tvTypOverseasView.setOnClickListener(null);
    tvTypOverseasView = null;
    tvPriceAllView.setOnClickListener(null);
    tvPriceAllView = null;
    tvPrice1300View.setOnClickListener(null);
    tvPrice1300View = null;
    tvPrice301600View.setOnClickListener(null);
    tvPrice301600View = null;
    tvPrice601900View.setOnClickListener(null);
    tvPrice601900View = null;
    tvPrice900View.setOnClickListener(null);
    tvPrice900View = null;
    tvDayAllView.setOnClickListener(null);
    tvDayAllView = null;
    tvDay13View.setOnClickListener(null);
    tvDay13View = null;
    tvDay47View.setOnClickListener(null);
    tvDay47View = null;
    tvDay8View.setOnClickListener(null);
    tvDay8View = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
