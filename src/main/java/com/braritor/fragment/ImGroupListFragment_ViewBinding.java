/*
 * Assigns ImGroupListFragment's group list and empty-state view from the inflated layout by id,
 * and nulls both on unbind. A missing view makes the lookup throw, and a second unbind throws as
 * well.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

/**
 * ImGroupListFragment
 */

public class ImGroupListFragment_ViewBinding implements Unbinder {
  private ImGroupListFragment target;

  @UiThread
  public ImGroupListFragment_ViewBinding(ImGroupListFragment target, View source) {
    this.target = target;

    target.group_list = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'group_list'", ListView.class);
    target.empty_group = Utils.findRequiredView(source, R.id.empty_group, "field 'empty_group'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImGroupListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group_list = null;
    target.empty_group = null;
  }
}
