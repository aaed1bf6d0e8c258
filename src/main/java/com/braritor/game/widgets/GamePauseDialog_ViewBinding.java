/*
 * Connects a GamePauseDialog to its title and content text views and its two buttons. The
 * constructor looks up each view by id under a source view, stores the text views in the dialog's
 * fields, and routes button clicks through debounced listeners to clickOk and clickCancel. unbind
 * undoes all of this once, and a second call throws.
 */
package com.braritor.game.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class GamePauseDialog_ViewBinding implements Unbinder {
  private GamePauseDialog target;

  private View btnOkView;

  private View btnCancelView;

  @UiThread
  public GamePauseDialog_ViewBinding(GamePauseDialog target) {
    // With no source view given, the search runs over the dialog window's decor view, so the
    // dialog's window must already exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GamePauseDialog_ViewBinding(final GamePauseDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'clickOk'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOk(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickCancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickCancel(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GamePauseDialog target = this.target;
    // target also marks whether the binding is live: it is nulled before anything is cleared, so a
    // repeated unbind fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    // Removing the listeners drops the anonymous listeners, which hold the dialog.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
