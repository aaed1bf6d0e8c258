/*
 * Wires the search result row holder to its inflated row. The constructor fills the avatar, name,
 * marker image and both divider fields, and unbind clears them all so the holder stops keeping the
 * row's views. The two dividers are fetched as plain Views because the adapter only changes their
 * visibility.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class SearchGroupAndPeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchGroupAndPeopleAdapter.ViewHolder target;

  @UiThread
  public SearchGroupAndPeopleAdapter$ViewHolder_ViewBinding(SearchGroupAndPeopleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the row
    // layout.
    target.tryst_avatar = Utils.findRequiredViewAsType(source, R.id.tryst_avatar, "field 'tryst_avatar'", ImageView.class);
    target.tryst_user_name = Utils.findRequiredViewAsType(source, R.id.tryst_user_name, "field 'tryst_user_name'", TextView.class);
    target.tryst_master = Utils.findRequiredViewAsType(source, R.id.tryst_master, "field 'tryst_master'", ImageView.class);
    target.top_divider = Utils.findRequiredView(source, R.id.top_divider, "field 'top_divider'");
    target.bottom_divider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottom_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupAndPeopleAdapter.ViewHolder target = this.target;
    // Clearing the target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tryst_avatar = null;
    target.tryst_user_name = null;
    target.tryst_master = null;
    target.top_divider = null;
    target.bottom_divider = null;
  }
}
