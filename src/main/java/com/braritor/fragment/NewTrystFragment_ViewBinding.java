/*
 * Binds NewTrystFragment's views from an inflated layout, wires its click handlers, and undoes
 * both on unbind. The constructor looks up each id in source and casts it where the fragment field
 * is narrower than View. It stores the view on the target. For clickable views it also keeps a
 * private reference and installs a debouncing listener that forwards to the matching fragment
 * method. unbind must follow binding and may run only once; it clears the fragment fields and then
 * those listeners.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class NewTrystFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private NewTrystFragment target;

  /**
   * Private copies of each view that has a click listener. They let unbind remove the listener
   * after the fragment's own field has been cleared; views without listeners need no copy.
   */
  private View viewTrystDate;

  private View viewTrystNearby;

  private View viewTrystPoi;

  private View viewContactPhone;

  private View viewContactQq;

  private View viewContactWechat;

  /**
   * tryst_about_nearby has a click handler but no fragment field, so this is its only reference.
   */
  private View viewAboutNearby;

  /**
   * Runs on the UI thread. A missing id makes the lookup fail with an error naming the field or
   * method from the description string, so the layout must contain every id listed here.
   */
  @UiThread
  public NewTrystFragment_ViewBinding(final NewTrystFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tryst_date, "field 'tryst_date' and method 'onTrystDateClick'");
    target.tryst_date = Utils.castView(view, R.id.tryst_date, "field 'tryst_date'", TextView.class);
    viewTrystDate = view;
    // The debouncing listener drops clicks that follow too quickly, so a double tap calls
    // onTrystDateClick once. The anonymous class captures target, which keeps the fragment
    // reachable from the view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrystDateClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tryst_nearby, "field 'tryst_nearby' and method 'onTrystNearbyClick'");
    target.tryst_nearby = Utils.castView(view, R.id.tryst_nearby, "field 'tryst_nearby'", TextView.class);
    viewTrystNearby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrystNearbyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tryst_poi, "field 'tryst_poi' and method 'onTrystPoiClick'");
    target.tryst_poi = Utils.castView(view, R.id.tryst_poi, "field 'tryst_poi'", TextView.class);
    viewTrystPoi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrystPoiClick(v);
      }
    });
    // These views take no clicks, so they are assigned straight to the fragment with a typed
    // lookup and no private copy.
    target.tryst_content = Utils.findRequiredViewAsType(source, R.id.tryst_content, "field 'tryst_content'", EditText.class);
    target.tryst_contact_info = Utils.findRequiredViewAsType(source, R.id.tryst_contact_info, "field 'tryst_contact_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tryst_contact_phone, "field 'tryst_contact_phone' and method 'onPhoneClick'");
    // The three contact views are stored as plain View, so no cast is needed.
    target.tryst_contact_phone = view;
    viewContactPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tryst_contact_qq, "field 'tryst_contact_qq' and method 'onQQClick'");
    target.tryst_contact_qq = view;
    viewContactQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQQClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tryst_contact_wechat, "field 'tryst_contact_wechat' and method 'onWechatClick'");
    target.tryst_contact_wechat = view;
    viewContactWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWechatClick(v);
      }
    });
    target.trystImageGrid = Utils.findRequiredViewAsType(source, R.id.tryst_image_grid, "field 'trystImageGrid'", GridView.class);
    target.rdoTrystGroup = Utils.findRequiredViewAsType(source, R.id.rdo_tryst_group, "field 'rdoTrystGroup'", RadioGroup.class);
    target.rdoTrystPyq = Utils.findRequiredViewAsType(source, R.id.rdo_tryst_pyq, "field 'rdoTrystPyq'", RadioButton.class);
    target.rdoTrystWeibo = Utils.findRequiredViewAsType(source, R.id.rdo_tryst_weibo, "field 'rdoTrystWeibo'", RadioButton.class);
    target.rdoTrystWechat = Utils.findRequiredViewAsType(source, R.id.rdo_tryst_wechat, "field 'rdoTrystWechat'", RadioButton.class);
    target.rdoTrystQzone = Utils.findRequiredViewAsType(source, R.id.rdo_tryst_qzone, "field 'rdoTrystQzone'", RadioButton.class);
    target.rdoTrystQq = Utils.findRequiredViewAsType(source, R.id.rdo_tryst_qq, "field 'rdoTrystQq'", RadioButton.class);
    target.lvShare = Utils.findRequiredViewAsType(source, R.id.lv_share, "field 'lvShare'", LinearLayout.class);
    // Looked up only to attach onAboutNearbyClick; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tryst_about_nearby, "method 'onAboutNearbyClick'");
    viewAboutNearby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutNearbyClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTrystFragment target = this.target;
    // Clearing target first means a second unbind call hits this check and throws instead of
    // running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tryst_date = null;
    target.tryst_nearby = null;
    target.tryst_poi = null;
    target.tryst_content = null;
    target.tryst_contact_info = null;
    target.tryst_contact_phone = null;
    target.tryst_contact_qq = null;
    target.tryst_contact_wechat = null;
    target.trystImageGrid = null;
    target.rdoTrystGroup = null;
    target.rdoTrystPyq = null;
    target.rdoTrystWeibo = null;
    target.rdoTrystWechat = null;
    target.rdoTrystQzone = null;
    target.rdoTrystQq = null;
    target.lvShare = null;

    // Removing each listener drops the view's reference to the captured fragment, and nulling the
    // copy drops this object's reference to the view.
    viewTrystDate.setOnClickListener(null);
    viewTrystDate = null;
    viewTrystNearby.setOnClickListener(null);
    viewTrystNearby = null;
    viewTrystPoi.setOnClickListener(null);
    viewTrystPoi = null;
    viewContactPhone.setOnClickListener(null);
    viewContactPhone = null;
    viewContactQq.setOnClickListener(null);
    viewContactQq = null;
    viewContactWechat.setOnClickListener(null);
    viewContactWechat = null;
    viewAboutNearby.setOnClickListener(null);
    viewAboutNearby = null;
  }
}
