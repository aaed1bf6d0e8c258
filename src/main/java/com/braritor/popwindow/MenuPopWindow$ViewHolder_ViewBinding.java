/*
 * Connects MenuPopWindow.ViewHolder to its layout. item_share is bound into the holder's itemShare
 * field, and taps on item_share, view_dimiss and item_correction are all sent to the holder's
 * onClick. The three views are kept so unbind can remove their listeners and clear itemShare. If
 * any of the ids is missing from the layout, construction throws.
 */
package com.braritor.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MenuPopWindow$ViewHolder_ViewBinding implements Unbinder {
  private MenuPopWindow.ViewHolder target;

  private View itemShareView;

  private View dimissView;

  private View correctionView;

  @UiThread
  public MenuPopWindow$ViewHolder_ViewBinding(final MenuPopWindow.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_share, "field 'itemShare' and method 'onClick'");
    // castView checks that item_share is a TextView, so changing the layout to another view type
    // fails here at bind time.
    target.itemShare = Utils.castView(view, R.id.item_share, "field 'itemShare'", TextView.class);
    itemShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_dimiss, "method 'onClick'");
    dimissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_correction, "method 'onClick'");
    correctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuPopWindow.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemShare = null;

    itemShareView.setOnClickListener(null);
    itemShareView = null;
    dimissView.setOnClickListener(null);
    dimissView = null;
    correctionView.setOnClickListener(null);
    correctionView = null;
  }
}
