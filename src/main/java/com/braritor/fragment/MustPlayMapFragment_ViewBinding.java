/*
 * Ties a MustPlayMapFragment to its inflated layout and detaches it again. The constructor fills
 * ten view fields of the fragment, among them the map view, the gallery and the attraction detail
 * panel with its texts and images. It also sends clicks from seven views to the fragment's single
 * onViewClicked method. unbind throws if it has already run, and otherwise clears every field and
 * listener the constructor set, so the fragment keeps none of the bound views.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.braritor.slidemenuframe.R;

public class MustPlayMapFragment_ViewBinding implements Unbinder {
  private MustPlayMapFragment target;

  /**
   * These seven views are kept only so unbind can detach their listeners.
   */
  private View tvMonthView;

  private View tvAttractionDescView;

  private View tvToMapView;

  private View ivPlayView;

  private View backView;

  private View locationBtnView;

  private View listBtnView;

  @UiThread
  public MustPlayMapFragment_ViewBinding(final MustPlayMapFragment target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.scrollBarFrame = Utils.findRequiredViewAsType(source, R.id.scrollBar_frame, "field 'scrollBarFrame'", Gallery.class);
    // The month, description, to-map and play views are both stored on the fragment and clickable,
    // so each is found once and then cast, which throws if its type is wrong.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    // Every listener makes the same call, so the clicked view p0 is the only thing that tells the
    // seven sources apart inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the layout
    // lacks the id or holds another type there.
    target.lvAttractionDetail = Utils.findRequiredViewAsType(source, R.id.lv_attraction_detail, "field 'lvAttractionDetail'", PercentRelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvAttractionTitle = Utils.findRequiredViewAsType(source, R.id.tv_attraction_title, "field 'tvAttractionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attraction_desc, "field 'tvAttractionDesc' and method 'onViewClicked'");
    target.tvAttractionDesc = Utils.castView(view, R.id.tv_attraction_desc, "field 'tvAttractionDesc'", TextView.class);
    tvAttractionDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_map, "field 'tvToMap' and method 'onViewClicked'");
    target.tvToMap = Utils.castView(view, R.id.tv_to_map, "field 'tvToMap'", TextView.class);
    tvToMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, location and list views are looked up for their clicks only, so no field on the
    // fragment receives them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_location, "method 'onViewClicked'");
    locationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_list, "method 'onViewClicked'");
    listBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MustPlayMapFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.scrollBarFrame = null;
    target.tvMonth = null;
    target.lvAttractionDetail = null;
    target.ivPic = null;
    target.tvAttractionTitle = null;
    target.tvAttractionDesc = null;
    target.tvDistance = null;
    target.tvToMap = null;
    target.ivPlay = null;

    // Removing the listeners drops the views' references to these inner listeners and, through
    // them, to the fragment they captured.
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvAttractionDescView.setOnClickListener(null);
    tvAttractionDescView = null;
    tvToMapView.setOnClickListener(null);
    tvToMapView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    backView.setOnClickListener(null);
    backView = null;
    locationBtnView.setOnClickListener(null);
    locationBtnView = null;
    listBtnView.setOnClickListener(null);
    listBtnView = null;
  }
}
