/*
 * Binds MapDownloadDialog's two text fields and hooks its dismiss and download views to the
 * matching click methods, then releases them all in unbind. The dialog's ButterKnife.bind call
 * runs the two-argument constructor against the window's decor view. The one-argument form builds
 * the same root itself. Both need the layout already set, or the required lookups throw naming the
 * missing field or method.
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

public class MapDownloadDialog_ViewBinding implements Unbinder {
  private MapDownloadDialog target;

  private View dismissView;
  private View downloadView;

  @UiThread
  public MapDownloadDialog_ViewBinding(MapDownloadDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapDownloadDialog_ViewBinding(final MapDownloadDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitile'", TextView.class);
    target.tvMapSize = Utils.findRequiredViewAsType(source, R.id.tv_map_size, "field 'tvMapSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_dimiss, "method 'clickViewDimiss'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViewDimiss(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_download, "method 'clickLvDownload'");
    downloadView = view;
    // The debouncing listener drops a repeat click that arrives before the first is handled, so a
    // double tap does not call the download listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLvDownload(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapDownloadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitile = null;
    target.tvMapSize = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
