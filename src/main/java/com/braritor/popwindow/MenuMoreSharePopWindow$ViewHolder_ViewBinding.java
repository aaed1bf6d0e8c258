/*
 * Connects MenuMoreSharePopWindow.ViewHolder to its layout. Taps on view_dimiss, tv_share and
 * tv_invite_friends all go to the holder's single onClick, which tells them apart by view id. The
 * holder has no bound fields, so only the three views are kept, for unbind to detach their
 * listeners. If any of the three ids is missing from the layout, construction throws.
 */
package com.braritor.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MenuMoreSharePopWindow$ViewHolder_ViewBinding implements Unbinder {
  private MenuMoreSharePopWindow.ViewHolder target;

  private View dimissView;

  private View shareView;

  private View inviteFriendsView;

  @UiThread
  public MenuMoreSharePopWindow$ViewHolder_ViewBinding(final MenuMoreSharePopWindow.ViewHolder target,
                                                       View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_dimiss, "method 'onClick'");
    dimissView = view;
    // Each listener is debounced, so a rapid second tap before clicks are re-enabled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friends, "method 'onClick'");
    inviteFriendsView = view;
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
    MenuMoreSharePopWindow.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    dimissView.setOnClickListener(null);
    dimissView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
  }
}
