/*
 * Links AttractionMapActivity's annotated fields and click methods to the views of its layout. The
 * constructor finds each required view by id, stores three of them in the activity's fields, and
 * attaches debouncing click listeners that call clickImgBack or onClick. The locate button and the
 * title both go to the same onClick, which switches on the view id. unbind clears the fields and
 * listeners and may run only once.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.braritor.slidemenuframe.R;

public class AttractionMapActivity_ViewBinding implements Unbinder {
  private AttractionMapActivity target;

  private View attrDingweiView;
  private View imgBackView;
  private View attrMapTitleView;

  @UiThread
  public AttractionMapActivity_ViewBinding(AttractionMapActivity target) {
    // Uses the window's decor view as the root when looking up the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttractionMapActivity_ViewBinding(final AttractionMapActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the id is missing or the view
    // has the wrong type.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.loadingimg, "field 'ivLoading'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // attr_dingwei is both a bound field and a click target, so it is found once, then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.attr_dingwei, "field 'attr_dingwei' and method 'onClick'");
    target.attr_dingwei = Utils.castView(view, R.id.attr_dingwei, "field 'attr_dingwei'", ImageButton.class);
    attrDingweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // img_back has only a method binding; the view is kept just so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickImgBack'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickImgBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attr_map_title, "method 'onClick'");
    attrMapTitleView = view;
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
    AttractionMapActivity target = this.target;
    // A second unbind throws instead of clearing state twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoading = null;
    target.mapView = null;
    target.attr_dingwei = null;

    attrDingweiView.setOnClickListener(null);
    attrDingweiView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    attrMapTitleView.setOnClickListener(null);
    attrMapTitleView = null;
  }
}
