/*
 * Connects AboTravelDetailActivity's listView field to the view with id data_list and clears it
 * again on unbind. The one-argument constructor searches the window's decor view; the lookup
 * throws if the id is missing or is not a VerticalListView, and a second unbind call throws
 * IllegalStateException.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalListView;

public class AboTravelDetailActivity_ViewBinding implements Unbinder {
  private AboTravelDetailActivity target;

  @UiThread
  public AboTravelDetailActivity_ViewBinding(AboTravelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboTravelDetailActivity_ViewBinding(AboTravelDetailActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", VerticalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboTravelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
