/*
 * Binds MapDetailMenuView.ViewHolder to the inflated menu layout; this is the binding
 * ButterKnife.bind looks up for that holder. The constructor finds each required child by id,
 * casts it into the holder's field, and wires the download, progress and share views to the
 * holder's click methods through debounced listeners. unbind undoes all of this, nulling every
 * field and listener, and may run only once.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MapDetailMenuView$ViewHolder_ViewBinding<T extends MapDetailMenuView.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * holder's fields have been nulled.
   */
  private View downloadView;

  private View progressView;

  private View shareView;

  @UiThread
  public MapDetailMenuView$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from source; the quoted text names the field
    // and method in that error.
    target.lvDownload = Utils.findRequiredViewAsType(source, R.id.lv_download, "field 'lvDownload'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgbtn_download, "field 'imgbtnDownload' and method 'clickImgBtnDownload'");
    target.imgbtnDownload = Utils.castView(view, R.id.imgbtn_download, "field 'imgbtnDownload'", ImageButton.class);
    downloadView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still blocking, so a rapid double tap reaches clickImgBtnDownload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBtnDownload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_progress, "field 'lv_progress' and method 'clickLvProgress'");
    target.lv_progress = Utils.castView(view, R.id.lv_progress, "field 'lv_progress'", LinearLayout.class);
    progressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLvProgress(p0);
      }
    });
    target.tv_progress_status = Utils.findRequiredViewAsType(source, R.id.tv_progress_status, "field 'tv_progress_status'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_onLine, "field 'tvOnline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imbtn_share, "field 'imBtnShare' and method 'clickImgBtnShare'");
    target.imBtnShare = Utils.castView(view, R.id.imbtn_share, "field 'imBtnShare'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBtnShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvDownload = null;
    target.imgbtnDownload = null;
    target.lv_progress = null;
    target.tv_progress_status = null;
    target.progressBar = null;
    target.tvOnline = null;
    target.imBtnShare = null;

    // Listeners are removed through the stored views, because the holder fields were nulled just
    // above.
    downloadView.setOnClickListener(null);
    downloadView = null;
    progressView.setOnClickListener(null);
    progressView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
