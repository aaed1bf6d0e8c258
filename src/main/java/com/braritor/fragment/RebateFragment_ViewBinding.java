/*
 * Binds RebateFragment's summary texts, list, three wheels and two picker panels from the root
 * view. It also routes ten views' clicks through debounced listeners to the fragment's single
 * onClick, which tells them apart by view id. Four of the clicked views are also fragment fields,
 * and the other six are kept only here. unbind nulls every fragment field, then removes each kept
 * listener and nulls its view.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralor.wheel.WheelView;
import com.braritor.slidemenuframe.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RebateFragment_ViewBinding implements Unbinder {
  private RebateFragment target;

  /**
   * Each view field below is kept only to detach its click listener in unbind; four of them match
   * a fragment field, and the rest have none.
   */
  private View viewRebateDatePanel;

  private View viewRebateStatusPanel;

  private View viewRebateStatus;

  private View viewRebateTime;

  private View viewRebateCash;

  private View viewRebateDateConfirm;

  private View viewRebateDateConfirmPanel;

  private View viewRebateStatusConfirm;

  private View viewRebateStatusConfirmPanel;

  private View viewRebateCount;

  @UiThread
  public RebateFragment_ViewBinding(final RebateFragment target, View source) {
    this.target = target;

    View view;
    target.rebateAvailable = Utils.findRequiredViewAsType(source, R.id.rebate_available, "field 'rebateAvailable'", TextView.class);
    target.rebateTotal = Utils.findRequiredViewAsType(source, R.id.rebate_total, "field 'rebateTotal'", TextView.class);
    target.rebateFrozen = Utils.findRequiredViewAsType(source, R.id.rebate_frozen, "field 'rebateFrozen'", TextView.class);
    target.rebateList = Utils.findRequiredViewAsType(source, R.id.rebate_list, "field 'rebateList'", StickyListHeadersListView.class);
    target.wheelYear = Utils.findRequiredViewAsType(source, R.id.wheel_year, "field 'wheelYear'", WheelView.class);
    target.wheelMonth = Utils.findRequiredViewAsType(source, R.id.wheel_month, "field 'wheelMonth'", WheelView.class);
    // The description names both the field and the method, so the exception for a missing view
    // says which use needed it.
    view = Utils.findRequiredView(source, R.id.rebate_date_panel, "field 'rebateDatePanel' and method 'onClick'");
    target.rebateDatePanel = Utils.castView(view, R.id.rebate_date_panel, "field 'rebateDatePanel'", FrameLayout.class);
    viewRebateDatePanel = view;
    // Forwards to onClick, whose switch on the view id hides the date panel for this tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wheelStatus = Utils.findRequiredViewAsType(source, R.id.wheel_status, "field 'wheelStatus'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.rebate_status_panel, "field 'rebateStatusPanel' and method 'onClick'");
    target.rebateStatusPanel = Utils.castView(view, R.id.rebate_status_panel, "field 'rebateStatusPanel'", FrameLayout.class);
    viewRebateStatusPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Tapping the status label opens the status panel in onClick; the label also shows the
    // confirmed status text.
    view = Utils.findRequiredView(source, R.id.rebate_status, "field 'rebateStatus' and method 'onClick'");
    target.rebateStatus = Utils.castView(view, R.id.rebate_status, "field 'rebateStatus'", TextView.class);
    viewRebateStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebate_time, "field 'rebateTime' and method 'onClick'");
    target.rebateTime = Utils.castView(view, R.id.rebate_time, "field 'rebateTime'", TextView.class);
    viewRebateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.brokerageOrder = Utils.findRequiredViewAsType(source, R.id.brokerage_order, "field 'brokerageOrder'", TextView.class);
    target.noBrokerageOrder = Utils.findRequiredViewAsType(source, R.id.no_brokerage_order, "field 'noBrokerageOrder'", TextView.class);
    // No field here: the cash view only needs a click, which onClick turns into a WebActivity
    // start with the cash URL.
    view = Utils.findRequiredView(source, R.id.rebate_cash, "method 'onClick'");
    viewRebateCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Confirming the date sets year and month from the calendar, reloads page 0 and then falls
    // through to hide the panel.
    view = Utils.findRequiredView(source, R.id.rebate_date_confirm, "method 'onClick'");
    viewRebateDateConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // onClick has no case for this id, so the tap changes nothing; setting a listener still makes
    // the view clickable, so it takes the tap itself.
    view = Utils.findRequiredView(source, R.id.rebate_date_confirm_panel, "method 'onClick'");
    viewRebateDateConfirmPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebate_status_confirm, "method 'onClick'");
    viewRebateStatusConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same as the date confirm panel: onClick has no case for this id.
    view = Utils.findRequiredView(source, R.id.rebate_status_confirm_panel, "method 'onClick'");
    viewRebateStatusConfirmPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Opens WebActivity with the sale detail URL from retailerInfo.
    view = Utils.findRequiredView(source, R.id.rebate_count, "method 'onClick'");
    viewRebateCount = view;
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
    RebateFragment target = this.target;
    // A second unbind throws here, before it reaches any listener, because the first call has
    // already nulled the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rebateAvailable = null;
    target.rebateTotal = null;
    target.rebateFrozen = null;
    target.rebateList = null;
    target.wheelYear = null;
    target.wheelMonth = null;
    target.rebateDatePanel = null;
    target.wheelStatus = null;
    target.rebateStatusPanel = null;
    target.rebateStatus = null;
    target.rebateTime = null;
    target.brokerageOrder = null;
    target.noBrokerageOrder = null;

    // Clearing the listeners releases the anonymous classes that hold the final target.
    viewRebateDatePanel.setOnClickListener(null);
    viewRebateDatePanel = null;
    viewRebateStatusPanel.setOnClickListener(null);
    viewRebateStatusPanel = null;
    viewRebateStatus.setOnClickListener(null);
    viewRebateStatus = null;
    viewRebateTime.setOnClickListener(null);
    viewRebateTime = null;
    viewRebateCash.setOnClickListener(null);
    viewRebateCash = null;
    viewRebateDateConfirm.setOnClickListener(null);
    viewRebateDateConfirm = null;
    viewRebateDateConfirmPanel.setOnClickListener(null);
    viewRebateDateConfirmPanel = null;
    viewRebateStatusConfirm.setOnClickListener(null);
    viewRebateStatusConfirm = null;
    viewRebateStatusConfirmPanel.setOnClickListener(null);
    viewRebateStatusConfirmPanel = null;
    viewRebateCount.setOnClickListener(null);
    viewRebateCount = null;
  }
}
