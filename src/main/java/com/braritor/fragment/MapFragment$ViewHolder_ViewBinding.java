/*
 * Wires a MapFragment.ViewHolder to its item view. Three views are looked up and stored in the
 * holder's fields, and two more get debounced click listeners that forward to the holder's
 * onClickPlay and onClickInnerMap. The clickable views are kept in this binding so that unbind can
 * detach their listeners before clearing everything, and unbind may run only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MapFragment$ViewHolder_ViewBinding<T extends MapFragment.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View playView;

  private View innerMapView;

  @UiThread
  public MapFragment$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.popImg = Utils.findRequiredViewAsType(source, R.id.pop_img, "field 'popImg'", ImageView.class);
    target.popIntroduce = Utils.findRequiredViewAsType(source, R.id.pop_introduce, "field 'popIntroduce'", TextView.class);
    target.tvLinkedAttr = Utils.findRequiredViewAsType(source, R.id.tv_linked_attr, "field 'tvLinkedAttr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play, "method 'onClickPlay'");
    playView = view;
    // DebouncingOnClickListener passes accepted clicks to doClick and drops taps that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPlay(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inner_map, "method 'onClickInnerMap'");
    innerMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickInnerMap(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popImg = null;
    target.popIntroduce = null;
    target.tvLinkedAttr = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the holder.
    playView.setOnClickListener(null);
    playView = null;
    innerMapView.setOnClickListener(null);
    innerMapView = null;

    this.target = null;
  }
}
