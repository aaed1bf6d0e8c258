/*
 * Looks up the four views named by MyAchievementFragment's @BindView fields in the inflated layout
 * and assigns them to the fragment. unbind later sets those fields back to null. findRequiredView
 * fails if an id is absent from the layout.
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

public class MyAchievementFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. A null value marks the bindings as already cleared.
   */
  private MyAchievementFragment target;

  @UiThread
  public MyAchievementFragment_ViewBinding(MyAchievementFragment target, View source) {
    this.target = target;

    target.dataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'dataList'", VerticalListView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.lvNoData = Utils.findRequiredView(source, R.id.empty_view, "field 'lvNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAchievementFragment target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataList = null;
    target.mPtrFrame = null;
    target.tvNoData = null;
    target.lvNoData = null;
  }
}
