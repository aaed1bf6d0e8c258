/*
 * Wires AttrDetailFragment to its layout: it fills the header, text and tab fields, attaches a
 * click listener to the photo and to each tab, and adds a touch listener to the map strip. Each
 * view is looked up as a required view, so a missing or wrongly typed id fails during binding.
 * unbind sets the fragment's view fields to null, removes every listener the constructor set and
 * clears the target, so a second call throws.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class AttrDetailFragment_ViewBinding<T extends AttrDetailFragment> implements Unbinder {
  /**
   * Read by every listener and set to null by unbind.
   */
  protected T target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View ivPicView;

  private View viewShowMapView;

  private View tvDaoYouView;

  private View tvBiWanView;

  private View tvTeHuiView;

  private View tvPingLunView;

  private View tvGenDuoView;

  @UiThread
  public AttrDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvSuperstructure = Utils.findRequiredViewAsType(source, R.id.lv_Superstructure, "field 'lvSuperstructure'", RelativeLayout.class);
    // iv_pic is both a bound field and a click target, so it is found once and then cast instead
    // of being looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'clickIvPic'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIvPic(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.lvTab = Utils.findRequiredViewAsType(source, R.id.lv_tab, "field 'lvTab'", LinearLayout.class);
    // view_show_map carries two listeners: taps go through the debouncing click listener, and raw
    // touch events go to onTouchShowMap.
    view = Utils.findRequiredView(source, R.id.view_show_map, "method 'clickViewShowMap' and method 'onTouchShowMap'");
    viewShowMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViewShowMap(p0);
      }
    });
    // The touch listener is not debounced, so every move event of a swipe reaches onTouchShowMap,
    // and its return value decides whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Returning false here lets the view's own handling continue, which is how a tap on the
        // strip still reaches clickViewShowMap.
        return target.onTouchShowMap(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daoYou, "method 'clickTvDaoYou'");
    tvDaoYouView = view;
    // Each tab gets its own listener instance that calls a single fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvDaoYou(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_biWan, "method 'clickBiWan'");
    tvBiWanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiWan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teHui, "method 'clickTeHui'");
    tvTeHuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTeHui(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pingLun, "method 'clickPingLun'");
    tvPingLunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPingLun(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_genDuo, "method 'clickGenDuo'");
    tvGenDuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGenDuo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The view fields are set to null so that the fragment does not keep the old view tree after
    // unbinding.
    target.lvSuperstructure = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvDesc = null;
    target.lvTab = null;

    ivPicView.setOnClickListener(null);
    ivPicView = null;
    viewShowMapView.setOnClickListener(null);
    // view_show_map is the only view here with both a click and a touch listener, so both are
    // removed.
    viewShowMapView.setOnTouchListener(null);
    viewShowMapView = null;
    tvDaoYouView.setOnClickListener(null);
    tvDaoYouView = null;
    tvBiWanView.setOnClickListener(null);
    tvBiWanView = null;
    tvTeHuiView.setOnClickListener(null);
    tvTeHuiView = null;
    tvPingLunView.setOnClickListener(null);
    tvPingLunView = null;
    tvGenDuoView.setOnClickListener(null);
    tvGenDuoView = null;

    // Clearing target last makes any later unbind throw instead of touching fields that are
    // already cleared.
    this.target = null;
  }
}
