/*
 * Connects MyQuestionFragment's four view fields to views found by id in its layout, and later
 * clears them. None of these views gets a listener, so unbind only has to null the fields.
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

public class MyQuestionFragment_ViewBinding implements Unbinder {
  private MyQuestionFragment target;

  @UiThread
  public MyQuestionFragment_ViewBinding(MyQuestionFragment target, View source) {
    this.target = target;

    target.dataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'dataList'", VerticalListView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.lvNoData = Utils.findRequiredView(source, R.id.empty_view, "field 'lvNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is cleared before the fields are.
    MyQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataList = null;
    target.mPtrFrame = null;
    target.tvNoData = null;
    target.lvNoData = null;
  }
}
