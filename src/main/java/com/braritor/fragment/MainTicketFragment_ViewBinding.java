/*
 * Looks up the pull-to-refresh layout, recycler view, empty view, arrange layout and ad pager of a
 * MainTicketFragment by id under a root view and assigns them to its fields; unbind() later nulls
 * those fields and marks the binding as spent.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.MyAdsViewPager;
import com.braritor.widget.VerticalRefreshLayout;

public class MainTicketFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null afterwards is what makes a second
   * unbind() throw.
   */
  private MainTicketFragment target;

  @UiThread
  public MainTicketFragment_ViewBinding(MainTicketFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has the
    // wrong class.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ticket_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.lvArrange = Utils.findRequiredViewAsType(source, R.id.lv_arrange, "field 'lvArrange'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyAdsViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTicketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.mRecyclerView = null;
    target.emptyView = null;
    target.lvArrange = null;
    target.viewPager = null;
  }
}
