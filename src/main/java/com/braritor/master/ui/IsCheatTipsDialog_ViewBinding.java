/*
 * Binds tvTips and routes btn_cancel and btn_ok clicks to IsCheatTipsDialog.onClick through
 * debouncing listeners. Both buttons are kept so that unbind can detach those listeners.
 */
package com.braritor.master.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class IsCheatTipsDialog_ViewBinding implements Unbinder {
  private IsCheatTipsDialog target;

  private View cancelView;

  private View okView;

  @UiThread
  public IsCheatTipsDialog_ViewBinding(IsCheatTipsDialog target) {
    // The source is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IsCheatTipsDialog_ViewBinding(final IsCheatTipsDialog target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field in the message, if tv_tips is absent or is not a TextView.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws, since target is null by then; otherwise it nulls tvTips and clears both
   * button listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    IsCheatTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
