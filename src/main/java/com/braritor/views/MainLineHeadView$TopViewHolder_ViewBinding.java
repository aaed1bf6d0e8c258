/*
 * Binds the single viewpager field of MainLineHeadView.TopViewHolder to its CustomViewPager by id,
 * checking the type, and clears it again in unbind.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MainLineHeadView$TopViewHolder_ViewBinding implements Unbinder {
  private MainLineHeadView.TopViewHolder target;

  @UiThread
  public MainLineHeadView$TopViewHolder_ViewBinding(MainLineHeadView.TopViewHolder target,
      View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainLineHeadView.TopViewHolder target = this.target;
    // A second unbind throws because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
