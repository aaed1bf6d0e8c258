/*
 * Binds the tab strip and pager fields of ImAddFriendFragment and sends clicks on the back and
 * search views to its single onClick. unbind clears the fields, detaches both listeners and throws
 * if it is called a second time.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.im.view.PagerSlidingTabStrip;
import com.braritor.slidemenuframe.R;

public class ImAddFriendFragment_ViewBinding implements Unbinder {
  private ImAddFriendFragment target;

  private View backView;
  private View addSearchView;

  @UiThread
  public ImAddFriendFragment_ViewBinding(final ImAddFriendFragment target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'pager'", ViewPager.class);
    // Both views call the same method, so the id switch inside onClick is what picks the action.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_search, "method 'onClick'");
    addSearchView = view;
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
    ImAddFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;

    // Each listener holds the fragment, so it is removed before the view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    addSearchView.setOnClickListener(null);
    addSearchView = null;
  }
}
