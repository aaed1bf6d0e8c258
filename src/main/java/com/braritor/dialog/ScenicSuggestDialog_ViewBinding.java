/*
 * Connects ScenicSuggestDialog to its layout. tv_play is stored in tvPlay and also wired to
 * onViewClicked. tv_name and tv_introduce are stored as fields, and iv_close is wired to onClick.
 * Every tap passes through a debouncing listener. unbind nulls the three fields and detaches both
 * listeners, and it throws if called again.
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

public class ScenicSuggestDialog_ViewBinding implements Unbinder {
  private ScenicSuggestDialog target;

  private View viewTvPlay;

  private View viewIvClose;

  @UiThread
  public ScenicSuggestDialog_ViewBinding(ScenicSuggestDialog target) {
    // Uses the decor view as the lookup root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenicSuggestDialog_ViewBinding(final ScenicSuggestDialog target, View source) {
    this.target = target;

    View view;
      view = Utils.findRequiredView(source, R.id.tv_play, "field 'tvPlay' and method 'onViewClicked'");
      // The view found once is cast for the field and reused for the listener. castView throws if
      // tv_play is not a TextView.
      target.tvPlay = Utils.castView(view, R.id.tv_play, "field 'tvPlay'", TextView.class);
      viewTvPlay = view;
      // Debounced, so a rapid second tap on play cannot start playback twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
      view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
      viewIvClose = view;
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
    ScenicSuggestDialog target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.tvPlay = null;
      target.tvName = null;
      target.tvIntroduce = null;

      // Detaching the listeners drops the view's reference to the anonymous classes that capture
      // the dialog.
      viewTvPlay.setOnClickListener(null);
      viewTvPlay = null;
      viewIvClose.setOnClickListener(null);
      viewIvClose = null;

  }
}
