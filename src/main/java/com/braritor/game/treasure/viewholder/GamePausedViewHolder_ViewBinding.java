/*
 * Connects a GamePausedViewHolder to its layout: the constructor finds the start and back image
 * views by id, stores them in the target's ivStart and ivBack fields and sends their debounced
 * clicks to clickStart and clickBace. Each clickable view is also kept here so that unbind can
 * detach its listener before dropping it.
 */
package com.braritor.game.treasure.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class GamePausedViewHolder_ViewBinding<T extends GamePausedViewHolder> implements Unbinder {
  protected T target;

  private View ivStartView;

  private View ivBackView;

  @UiThread
  public GamePausedViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id, so a layout missing iv_start
    // fails during binding rather than at the first click.
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'clickStart'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    ivStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStart(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickBace'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBace(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last, so a second unbind call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStart = null;
    target.ivBack = null;

    ivStartView.setOnClickListener(null);
    ivStartView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
