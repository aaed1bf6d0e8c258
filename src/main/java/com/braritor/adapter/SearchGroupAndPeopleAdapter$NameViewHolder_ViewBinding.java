/*
 * Binds the header row holder of the search adapter: the constructor looks up its single title
 * TextView in the inflated row, and unbind releases that reference once and refuses a second call.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class SearchGroupAndPeopleAdapter$NameViewHolder_ViewBinding implements Unbinder {
  private SearchGroupAndPeopleAdapter.NameViewHolder target;

  @UiThread
  public SearchGroupAndPeopleAdapter$NameViewHolder_ViewBinding(
      SearchGroupAndPeopleAdapter.NameViewHolder target, View source) {
    this.target = target;

    target.search_group_name = Utils.findRequiredViewAsType(source, R.id.search_group_name, "field 'search_group_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupAndPeopleAdapter.NameViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_group_name = null;
  }
}
