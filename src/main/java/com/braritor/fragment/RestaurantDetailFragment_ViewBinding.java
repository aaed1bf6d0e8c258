/*
 * Fills eighteen view fields of a RestaurantDetailFragment from its inflated layout, each through
 * a required lookup with a type cast. No listeners are attached, so unbind only has to null the
 * fields, and it throws if called twice.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.braritor.slidemenuframe.R;
import com.braritor.views.RecommendView;
import com.braritor.widget.TabViewPager;

public class RestaurantDetailFragment_ViewBinding implements Unbinder {
  private RestaurantDetailFragment target;

  @UiThread
  public RestaurantDetailFragment_ViewBinding(RestaurantDetailFragment target, View source) {
    this.target = target;

    target.live_image = Utils.findRequiredViewAsType(source, R.id.live_image, "field 'live_image'", TabViewPager.class);
    target.bus_location = Utils.findRequiredViewAsType(source, R.id.bus_location, "field 'bus_location'", TextView.class);
    // Some field names differ from their ids: webView comes from recommend_webview, and name comes
    // from hotel_name.
    target.webView = Utils.findRequiredViewAsType(source, R.id.recommend_webview, "field 'webView'", WebView.class);
    target.nearby_layout = Utils.findRequiredViewAsType(source, R.id.nearby_layout, "field 'nearby_layout'", GridLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.hotel_name, "field 'name'", TextView.class);
    target.nearby_title = Utils.findRequiredViewAsType(source, R.id.nearby_title, "field 'nearby_title'", TextView.class);
    // This id comes from the org.altbeacon.beacon R class, not the app's own R, and the lookup
    // expects it to resolve to a NestedScrollView in this layout.
    target.scrollView = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.bus_phone = Utils.findRequiredViewAsType(source, R.id.bus_phone, "field 'bus_phone'", ImageView.class);
    target.choose_layout = Utils.findRequiredViewAsType(source, R.id.choose_layout, "field 'choose_layout'", LinearLayout.class);
    target.more_layout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'more_layout'", LinearLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    // A map view from the Baidu map SDK is bound here like any other typed view.
    target.novel_mapview = Utils.findRequiredViewAsType(source, R.id.novel_mapview, "field 'novel_mapview'", TextureMapView.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", FrameLayout.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", LinearLayout.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", LinearLayout.class);
    target.corpName = Utils.findRequiredViewAsType(source, R.id.corp_name, "field 'corpName'", TextView.class);
    target.recomment_view = Utils.findRequiredViewAsType(source, R.id.recomment_view, "field 'recomment_view'", RecommendView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantDetailFragment target = this.target;
    // The first call nulled target, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were attached, so nulling the fragment's fields is all the cleanup needed.
    target.live_image = null;
    target.bus_location = null;
    target.webView = null;
    target.nearby_layout = null;
    target.name = null;
    target.nearby_title = null;
    target.scrollView = null;
    target.emptyView = null;
    target.bus_phone = null;
    target.choose_layout = null;
    target.more_layout = null;
    target.more = null;
    target.novel_mapview = null;
    target.picLayout = null;
    target.cardLayout = null;
    target.otherLayout = null;
    target.corpName = null;
    target.recomment_view = null;
  }
}
