/*
 * Connects AutochthonFragment to its inflated layout. The constructor looks up each required view
 * by id, assigns the fragment's five fields and attaches debounced click listeners that call its
 * four click methods, and unbind reverses this. The four clickable views are kept in fields so
 * unbind can remove their listeners. unbind can run only once: it clears target at the end, so a
 * second call throws.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalListView;
import com.braritor.widget.VerticalRefreshLayout;

public class AutochthonFragment_ViewBinding<T extends AutochthonFragment> implements Unbinder {
  protected T target;

  private View viewPlayLocation;

  private View viewBecomeAboriginal;

  private View viewKnowAboriginal;

  private View viewSeeOtherCity;

  @UiThread
  public AutochthonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent, so the layout must
    // contain every id used here.
    target.lvConscribeAboriginal = Utils.findRequiredViewAsType(source, R.id.lv_conscribe_aboriginal, "field 'lvConscribeAboriginal'", RelativeLayout.class);
    // tv_play_location is both a bound field and a click target, so it is looked up once, cast,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_play_location, "field 'tvLocation' and method 'clickLocation'");
    target.tvLocation = Utils.castView(view, R.id.tv_play_location, "field 'tvLocation'", TextView.class);
    viewPlayLocation = view;
    // The debouncing listener ignores further clicks until the main thread's next pass, so a quick
    // double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLocation(v);
      }
    });
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", VerticalListView.class);
    view = Utils.findRequiredView(source, R.id.iv_becomeAboriginal, "field 'ivBecomeAboriginal' and method 'clickIvBecomeAboriginal'");
    target.ivBecomeAboriginal = Utils.castView(view, R.id.iv_becomeAboriginal, "field 'ivBecomeAboriginal'", ImageView.class);
    viewBecomeAboriginal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIvBecomeAboriginal(v);
      }
    });
    // know_aboriginal and tv_see_othercity have no field in the fragment; only their listeners are
    // attached.
    view = Utils.findRequiredView(source, R.id.know_aboriginal, "method 'clickTvKnowAboriginal'");
    viewKnowAboriginal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvKnowAboriginal(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_othercity, "method 'clickTvSeeOtherCity'");
    viewSeeOtherCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvSeeOtherCity(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, so any later use of them in the fragment
    // fails.
    target.lvConscribeAboriginal = null;
    target.tvLocation = null;
    target.mPtrFrame = null;
    target.listView = null;
    target.ivBecomeAboriginal = null;

    // Removing the listeners drops their references to target.
    viewPlayLocation.setOnClickListener(null);
    viewPlayLocation = null;
    viewBecomeAboriginal.setOnClickListener(null);
    viewBecomeAboriginal = null;
    viewKnowAboriginal.setOnClickListener(null);
    viewKnowAboriginal = null;
    viewSeeOtherCity.setOnClickListener(null);
    viewSeeOtherCity = null;

    this.target = null;
  }
}
