/*
 * Wires AlbumGridFragment's annotated views and click handlers to a root view and undoes this in
 * unbind. The constructor looks up each required id, assigns the grid, panel and container fields,
 * and attaches click listeners that call onOkClick and onCancelClick. The two button views are
 * kept so unbind can detach their listeners. unbind clears the target and every field and may run
 * only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class AlbumGridFragment_ViewBinding implements Unbinder {
  private AlbumGridFragment target;

  private View viewOk;

  private View viewCancel;

  @UiThread
  public AlbumGridFragment_ViewBinding(final AlbumGridFragment target, View source) {
    this.target = target;

    View view;
    target.album_grid = Utils.findRequiredViewAsType(source, R.id.album_grid, "field 'album_grid'", GridView.class);
    target.button_panel = Utils.findRequiredView(source, R.id.button_panel, "field 'button_panel'");
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
    viewOk = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the main thread
    // has moved past the first, so a quick double tap on OK sends one removal request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumGridFragment target = this.target;
    // A second call finds target already null and throws, so the bindings are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.album_grid = null;
    target.button_panel = null;
    target.flContainer = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
