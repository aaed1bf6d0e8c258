/*
 * Connects a TourGuideListFragment to its inflated layout. The constructor looks up five views by
 * id and assigns them to the fragment's fields. It also routes clicks on three views, the
 * play-location text, the back button and the sift view, to the fragment's single onClick. unbind
 * reverses all of this and may be called only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalListView;
import com.braritor.widget.VerticalRefreshLayout;

public class TourGuideListFragment_ViewBinding implements Unbinder {

  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private TourGuideListFragment target;

  /**
   * The click-wired views are kept here so unbind can detach their listeners even after the
   * fragment's fields are cleared. The back and sift views have no fragment field at all.
   */
  private View tvPlayLocationView;
  private View btnBackView;
  private View lvSiftView;

  @UiThread
  public TourGuideListFragment_ViewBinding(final TourGuideListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent from the layout, and the
    // description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.tv_play_location, "field 'tvPlayLocation' and method 'onClick'");
    target.tvPlayLocation = Utils.castView(view, R.id.tv_play_location, "field 'tvPlayLocation'", TextView.class);
    tvPlayLocationView = view;
    // The listener is debounced, so a rapid second click is dropped rather than delivered twice.
    // All three clickable views share the fragment's one onClick, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'dataList'", VerticalListView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", VerticalRefreshLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.raBtnAllGuide = Utils.findRequiredViewAsType(source, R.id.raBtn_all_guide, "field 'raBtnAllGuide'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_sift, "method 'onClick'");
    lvSiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TourGuideListFragment target = this.target;
    // A second call throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlayLocation = null;
    target.dataList = null;
    target.pullToRefresh = null;
    target.group = null;
    target.raBtnAllGuide = null;

    tvPlayLocationView.setOnClickListener(null);
    tvPlayLocationView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    lvSiftView.setOnClickListener(null);
    lvSiftView = null;
  }
}
