/*
 * Binds the views of a TourExplainFragment layout into that fragment's fields and routes clicks on
 * the play icon to its clickIvListenPlay method. The constructor runs on the UI thread after the
 * layout exists, and unbind reverses every assignment and may be called only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class TourExplainFragment_ViewBinding implements Unbinder {
  private TourExplainFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own ivListenPlay field
   * has been cleared.
   */
  private View viewIvListenPlay;

  @UiThread
  public TourExplainFragment_ViewBinding(final TourExplainFragment target, View source) {
    this.target = target;

    View view;
    target.content_text = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'content_text'", TextView.class);
    target.time_text = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", TextView.class);
    target.address_text = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'address_text'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.time = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.time, "field 'time'", TextView.class);
    // The view is looked up once and used both as the ivListenPlay field and as the click source;
    // the description string is what appears in the exception if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_toplisten_play, "field 'ivListenPlay' and method 'clickIvListenPlay'");
    target.ivListenPlay = Utils.castView(view, R.id.iv_toplisten_play, "field 'ivListenPlay'", ImageView.class);
    viewIvListenPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIvListenPlay(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TourExplainFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_text = null;
    target.time_text = null;
    target.address_text = null;
    target.progress = null;
    target.time = null;
    target.ivListenPlay = null;

    viewIvListenPlay.setOnClickListener(null);
    viewIvListenPlay = null;
  }
}
