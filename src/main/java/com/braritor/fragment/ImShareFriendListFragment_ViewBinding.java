/*
 * Binds ImShareFriendListFragment's friend list and empty-state frame by id, and routes clicks on
 * the share-to-group button to onClick. The button is kept in its own field so unbind can detach
 * its listener after the fragment's fields are cleared.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalListView;

/**
 * ImShareFriendListFragment
 */

public class ImShareFriendListFragment_ViewBinding implements Unbinder {
  private ImShareFriendListFragment target;

  private View shareGroupButton;

  @UiThread
  public ImShareFriendListFragment_ViewBinding(final ImShareFriendListFragment target,
      View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", VerticalListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FrameLayout.class);
    // onClick takes no argument, so the click handler drops the clicked view.
    view = Utils.findRequiredView(source, R.id.share_my_group, "method 'onClick'");
    shareGroupButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImShareFriendListFragment target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;

    shareGroupButton.setOnClickListener(null);
    shareGroupButton = null;
  }
}
