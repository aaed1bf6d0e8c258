/*
 * Assigns OfflineMapDownDialog's name and size views and routes clicks on its close and download
 * views into the dialog's shared onClick. unbind releases all of them. The dialog's constructor
 * reaches the two-argument constructor through ButterKnife.bind after setContentView. Any id
 * missing from the layout makes the lookup throw, with the field or method named.
 */
package com.braritor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class OfflineMapDownDialog_ViewBinding implements Unbinder {
  private OfflineMapDownDialog target;

  private View closeView;
  private View downControlView;

  @UiThread
  public OfflineMapDownDialog_ViewBinding(OfflineMapDownDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineMapDownDialog_ViewBinding(final OfflineMapDownDialog target, View source) {
    this.target = target;

    View view;
    target.scenicName = Utils.findRequiredViewAsType(source, R.id.scenic_name, "field 'scenicName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'tvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    // Both listeners forward the clicked view itself, which is what lets onClick pick the action
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_contral, "method 'onClick'");
    downControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineMapDownDialog target = this.target;
    // The target is cleared before anything else, so calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scenicName = null;
    target.tvSize = null;

    closeView.setOnClickListener(null);
    closeView = null;
    downControlView.setOnClickListener(null);
    downControlView = null;
  }
}
