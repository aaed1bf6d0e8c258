/*
 * Assigns the four views a MasterSeeRankFragment reads (list, refresh layout, no-data text and
 * empty view) from a root view by id, and releases them in unbind().
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalListView;
import com.braritor.widget.VerticalRefreshLayout;

public class MasterSeeRankFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only while bound; unbind() sets it to null, so calling unbind() twice
   * throws IllegalStateException.
   */
  private MasterSeeRankFragment target;

  @UiThread
  public MasterSeeRankFragment_ViewBinding(MasterSeeRankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, failing with the quoted field name when the id
    // is missing or the class does not match.
    target.dataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'dataList'", VerticalListView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.lvNoData = Utils.findRequiredView(source, R.id.empty_view, "field 'lvNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterSeeRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataList = null;
    target.mPtrFrame = null;
    target.tvNoData = null;
    target.lvNoData = null;
  }
}
