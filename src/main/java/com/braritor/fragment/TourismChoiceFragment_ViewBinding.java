/*
 * Binds three views of the tourism choice layout onto a TourismChoiceFragment's fields and clears
 * them again in unbind. The constructor finds each required view by id and casts it to the field's
 * type. unbind nulls the same fields and can run only once per binding.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalListView;
import com.braritor.widget.VerticalRefreshLayout;

public class TourismChoiceFragment_ViewBinding implements Unbinder {
  private TourismChoiceFragment target;

  @UiThread
  public TourismChoiceFragment_ViewBinding(TourismChoiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is absent or its view has the wrong
    // class, so a layout change surfaces at once rather than as a later null.
    target.dataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'dataList'", VerticalListView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", VerticalRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourismChoiceFragment target = this.target;
    // Dropping the target reference before nulling the fields makes a second unbind throw instead
    // of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataList = null;
    target.pullToRefresh = null;
    target.emptyView = null;
  }
}
