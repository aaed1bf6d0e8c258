/*
 * Connects LineDetailFragment's nineteen view fields to its inflated layout and wires three
 * buttons to its clickScroll method, then undoes all of it on unbind. The constructor looks each
 * view up by id and casts it to the field's type except for more, failing at once if any id is
 * missing. The three button views are kept here, not on the fragment, so their listeners can be
 * removed later. unbind clears target before anything else, so a second call throws instead of
 * clearing twice.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.views.RecommendView;
import com.braritor.widget.TabViewPager;

import org.altbeacon.beacon.R;

public class LineDetailFragment_ViewBinding implements Unbinder {
  private LineDetailFragment target;

  /**
   * These three fields exist only so unbind can detach the click listeners; the fragment has no
   * fields for these buttons.
   */
  private View viewPackageBtn;

  private View viewIntroduceBtn;

  private View viewReserveBtn;

  @UiThread
  public LineDetailFragment_ViewBinding(final LineDetailFragment target, View source) {
    this.target = target;

    // Reused for each of the three buttons in turn before being saved to its own field.
    View view;
    // This id resolves through the imported R class, while every other id here is written in full
    // through com.braritor.slidemenuframe.R.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.liveImage = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.live_image, "field 'liveImage'", TabViewPager.class);
    target.hotelName = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.hotel_name, "field 'hotelName'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.name_text, "field 'nameText'", TextView.class);
    target.tagText = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.tag_text, "field 'tagText'", TextView.class);
    target.radio_group = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.introduce_layout = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.introduce_layout, "field 'introduce_layout'", LinearLayout.class);
    target.reserve_layout = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.reserve_layout, "field 'reserve_layout'", LinearLayout.class);
    target.nearby_layout = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.nearby_layout, "field 'nearby_layout'", GridLayout.class);
    target.nearby_title = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.nearby_title, "field 'nearby_title'", TextView.class);
    target.Package = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.packet_layout, "field 'Package'", LinearLayout.class);
    // more is bound as a plain View, so no cast check is made for it.
    target.more = Utils.findRequiredView(source, com.braritor.slidemenuframe.R.id.more, "field 'more'");
    target.introduce_web = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.introduce_web, "field 'introduce_web'", WebView.class);
    target.reserve_webview = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.reserve_webview, "field 'reserve_webview'", WebView.class);
    target.picLayout = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.pic_layout, "field 'picLayout'", FrameLayout.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.card_layout, "field 'cardLayout'", LinearLayout.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.other_layout, "field 'otherLayout'", LinearLayout.class);
    target.corpName = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.corp_name, "field 'corpName'", TextView.class);
    target.recomment_view = Utils.findRequiredViewAsType(source, com.braritor.slidemenuframe.R.id.recomment_view, "field 'recomment_view'", RecommendView.class);
    view = Utils.findRequiredView(source, com.braritor.slidemenuframe.R.id.package_btn, "method 'clickScroll'");
    viewPackageBtn = view;
    // All three buttons share clickScroll and differ only in the view passed; the debouncing
    // listener ignores further clicks until the main thread's next pass, so a double tap calls it
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickScroll(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.braritor.slidemenuframe.R.id.introduce_btn, "method 'clickScroll'");
    viewIntroduceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickScroll(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.braritor.slidemenuframe.R.id.reserve_btn, "method 'clickScroll'");
    viewReserveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickScroll(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing the field first marks the bindings as cleared before any
    // field is touched.
    LineDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.liveImage = null;
    target.hotelName = null;
    target.nameText = null;
    target.tagText = null;
    target.radio_group = null;
    target.introduce_layout = null;
    target.reserve_layout = null;
    target.nearby_layout = null;
    target.nearby_title = null;
    target.Package = null;
    target.more = null;
    target.introduce_web = null;
    target.reserve_webview = null;
    target.picLayout = null;
    target.cardLayout = null;
    target.otherLayout = null;
    target.corpName = null;
    target.recomment_view = null;

    // Removing the listeners drops the anonymous objects that still hold the fragment reference
    // captured in the constructor.
    viewPackageBtn.setOnClickListener(null);
    viewPackageBtn = null;
    viewIntroduceBtn.setOnClickListener(null);
    viewIntroduceBtn = null;
    viewReserveBtn.setOnClickListener(null);
    viewReserveBtn = null;
  }
}
