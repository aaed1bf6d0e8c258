/*
 * Wires a MainLineFragment to its inflated layout. The constructor looks up seven required views
 * by resource id and stores them in the fragment's fields. It then attaches debounced click
 * listeners to three selector rows, which forward to the fragment's clickType, clickPrice and
 * clickTime methods. The three row views are kept in this binder so that unbind can detach their
 * listeners. unbind clears everything the constructor set and may run only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalRefreshLayout;

public class MainLineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is also what makes a second unbind call throw.
   */
  private MainLineFragment target;

  private View viewSelectCity;

  private View viewSelectType;

  private View viewSelectOrder;

  @UiThread
  public MainLineFragment_ViewBinding(final MainLineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, and the quoted description
    // names the field in that error. A layout lacking any of these views therefore fails at bind
    // time.
    target.tvSelectCityName = Utils.findRequiredViewAsType(source, R.id.tv_select_city_name, "field 'tvSelectCityName'", TextView.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    target.tvSelectOrder = Utils.findRequiredViewAsType(source, R.id.tv_select_order, "field 'tvSelectOrder'", TextView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.ll_choose_type = Utils.findRequiredView(source, R.id.ll_choose_type, "field 'll_choose_type'");
    // The city row calls clickType, not a city-named method; the quoted text is used only in the
    // lookup failure message.
    view = Utils.findRequiredView(source, R.id.rl_select_city, "method 'clickType'");
    viewSelectCity = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so rapid taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_type, "method 'clickPrice'");
    viewSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPrice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_order, "method 'clickTime'");
    viewSelectOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTime(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainLineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectCityName = null;
    target.tvSelectType = null;
    target.tvSelectOrder = null;
    target.mPtrFrame = null;
    target.listView = null;
    target.emptyView = null;
    target.ll_choose_type = null;

    // The listeners are removed from the row views held here, because the fragment keeps no field
    // for these rows. Otherwise the listeners would keep the fragment reachable from the views.
    viewSelectCity.setOnClickListener(null);
    viewSelectCity = null;
    viewSelectType.setOnClickListener(null);
    viewSelectType = null;
    viewSelectOrder.setOnClickListener(null);
    viewSelectOrder = null;
  }
}
