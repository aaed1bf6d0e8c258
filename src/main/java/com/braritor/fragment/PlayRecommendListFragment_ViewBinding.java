/*
 * Binds the grid and the refresh button of the recommendation layout into the fragment's fields,
 * and clears them again in unbind. No click listeners are set here, because the fragment attaches
 * the grid's item listener itself. A second unbind throws, since the first one leaves target null.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class PlayRecommendListFragment_ViewBinding implements Unbinder {
  private PlayRecommendListFragment target;

  @UiThread
  public PlayRecommendListFragment_ViewBinding(PlayRecommendListFragment target, View source) {
    this.target = target;

    // Binding fails at once if either id is missing from the layout or has a different widget
    // type.
    target.lviPlayRecommend = Utils.findRequiredViewAsType(source, R.id.lvi_play_recommend, "field 'lviPlayRecommend'", GridView.class);
    target.refreshbutton = Utils.findRequiredViewAsType(source, R.id.refreshbutton, "field 'refreshbutton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable while its fields are nulled after the binding
    // has let go of it.
    PlayRecommendListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lviPlayRecommend = null;
    target.refreshbutton = null;
  }
}
