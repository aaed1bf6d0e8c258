/*
 * Butter Knife binding for NewnessPlayDetailsFragment: the constructor looks up each required view
 * in the inflated root, casts it to the field's type, stores it on the fragment, and attaches
 * debounced click listeners that forward to the fragment's handlers. unbind reverses this, nulling
 * every view field it set and detaching the four listeners through views it kept for that purpose.
 * The constructor must run on the UI thread with a root that contains all these ids. unbind may
 * run only once per binding.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.braritor.slidemenuframe.R;
import com.braritor.views.RecommendView;
import com.braritor.widget.TabViewPager;

public class NewnessPlayDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here is what makes a second unbind call
   * fail.
   */
  private NewnessPlayDetailsFragment target;

  /**
   * Views that carry click listeners are also kept here, not only on the fragment, so unbind can
   * still remove the listeners after nulling the fragment's fields; the call button has no
   * fragment field at all.
   */
  private View viewHotelFic;

  private View viewPackageLayout;

  private View viewSubmit;

  private View viewCall;

  @UiThread
  public NewnessPlayDetailsFragment_ViewBinding(final NewnessPlayDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // source or the view is of another type, so a layout change fails here instead of showing up
    // later as a null.
    target.liveImage = Utils.findRequiredViewAsType(source, R.id.live_image, "field 'liveImage'", TabViewPager.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", LinearLayout.class);
    // A view that is both a field and a click source is found once as a plain View and then cast
    // for the field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.hotel_fic, "field 'hotelFic' and method 'clickMore'");
    target.hotelFic = Utils.castView(view, R.id.hotel_fic, "field 'hotelFic'", TextView.class);
    viewHotelFic = view;
    // DebouncingOnClickListener drops clicks that arrive before a re-enable it posts after
    // handling one, so a fast double tap calls clickMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMore(v);
      }
    });
    target.liveGridlayout = Utils.findRequiredViewAsType(source, R.id.live_gridlayout, "field 'liveGridlayout'", GridLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.nearby_layout = Utils.findRequiredViewAsType(source, R.id.nearby_layout, "field 'nearby_layout'", GridLayout.class);
    target.nearby_title = Utils.findRequiredViewAsType(source, R.id.nearby_title, "field 'nearby_title'", TextView.class);
    target.novel_mapview = Utils.findRequiredViewAsType(source, R.id.novel_mapview, "field 'novel_mapview'", TextureMapView.class);
    target.novel_tag = Utils.findRequiredViewAsType(source, R.id.novel_tag, "field 'novel_tag'", TextView.class);
    target.hotelName = Utils.findRequiredViewAsType(source, R.id.hotel_name, "field 'hotelName'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webVi, "field 'webView'", WebView.class);
    target.retailprice = Utils.findRequiredViewAsType(source, R.id.retailprice, "field 'retailprice'", TextView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", FrameLayout.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", LinearLayout.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", LinearLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.packageListView = Utils.findRequiredViewAsType(source, R.id.package_listview, "field 'packageListView'", ListView.class);
    // package_layout is stored on the fragment as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.package_layout, "field 'package_layout' and method 'clickPackageLayout'");
    target.package_layout = view;
    viewPackageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPackageLayout(v);
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.novelArrowDown = Utils.findRequiredViewAsType(source, R.id.novel_arrow_down, "field 'novelArrowDown'", TextView.class);
    target.recomment_view = Utils.findRequiredViewAsType(source, R.id.recomment_view, "field 'recomment_view'", RecommendView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'clickSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit(v);
      }
    });
    // The call view is bound only for its click: nothing is stored on the fragment, and onClick
    // takes no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.call, "method 'onClick'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewnessPlayDetailsFragment target = this.target;
    // The first unbind nulls target, so any later call throws here instead of touching views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is cleared, so the fragment keeps no references into
    // a destroyed view hierarchy.
    target.liveImage = null;
    target.timeText = null;
    target.tvSign = null;
    target.price = null;
    target.details = null;
    target.hotelFic = null;
    target.liveGridlayout = null;
    target.scrollView = null;
    target.nearby_layout = null;
    target.nearby_title = null;
    target.novel_mapview = null;
    target.novel_tag = null;
    target.hotelName = null;
    target.webView = null;
    target.retailprice = null;
    target.imageLayout = null;
    target.cardLayout = null;
    target.otherLayout = null;
    target.btnLayout = null;
    target.packageListView = null;
    target.package_layout = null;
    target.tvLabel = null;
    target.novelArrowDown = null;
    target.recomment_view = null;
    target.submit = null;

    // Listeners are removed through the kept views because the fragment's fields are already null,
    // and the call view was never on the fragment.
    viewHotelFic.setOnClickListener(null);
    viewHotelFic = null;
    viewPackageLayout.setOnClickListener(null);
    viewPackageLayout = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
  }
}
