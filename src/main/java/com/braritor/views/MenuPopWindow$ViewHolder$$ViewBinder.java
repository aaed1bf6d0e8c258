/*
 * Connects a MenuPopWindow.ViewHolder to the ppw_menu layout. bind looks up the share,
 * dismiss-area and correction views, stores only the share item on the holder, and attaches a
 * debouncing click listener to each of the three that calls the same holder onClick, which tells
 * them apart by view id. unbind detaches the three listeners, clears the stored views, and throws
 * if it is called a second time.
 */
package com.braritor.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braritor.slidemenuframe.R;

public class MenuPopWindow$ViewHolder$$ViewBinder<T extends MenuPopWindow.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MenuViewBinding<>(target, finder, source);
  }

  protected static class MenuViewBinding<T extends MenuPopWindow.ViewHolder> implements Unbinder {
    protected T target;

    private View shareView;

    private View dismissView;

    private View correctionView;

    protected MenuViewBinding(final T target, final Finder finder, Object source) {
      this.target = target;

      View view;
      // item_share serves both as a field, so the menu can hide it later, and as a click source.
      view = finder.findRequiredView(source, R.id.item_share, "field 'itemShare' and method 'onClick'");
      target.itemShare = (TextView) finder.castView(view, R.id.item_share, "field 'itemShare'");
      shareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The view_dimiss area has no holder field; it is looked up only to receive clicks, and a
      // missing view makes the lookup throw.
      view = finder.findRequiredView(source, R.id.view_dimiss, "method 'onClick'");
      dismissView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The correction item is handled the same way: required, with no field, and routed to
      // onClick.
      view = finder.findRequiredView(source, R.id.item_correction, "method 'onClick'");
      correctionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means this binding was already cleared, so unbinding again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only itemShare was assigned on the holder, so it is the one holder field reset here.
      target.itemShare = null;

      shareView.setOnClickListener(null);
      shareView = null;
      dismissView.setOnClickListener(null);
      dismissView = null;
      correctionView.setOnClickListener(null);
      correctionView = null;

      this.target = null;
    }
  }
}
