/*
 * Binds AboNoServiceFragment's list: the constructor finds R.id.data_list in the inflated view and
 * assigns it to listView as a VerticalListView. unbind clears that field and drops the fragment
 * reference.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalListView;

public class AboNoServiceFragment_ViewBinding implements Unbinder {
  private AboNoServiceFragment target;

  @UiThread
  public AboNoServiceFragment_ViewBinding(AboNoServiceFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", VerticalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboNoServiceFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
