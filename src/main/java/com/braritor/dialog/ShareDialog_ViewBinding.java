/*
 * Wires all nine tappable views of ShareDialog to its single onClick, each behind a debouncing
 * listener. It stores tv_friend and tv_piiic in the dialog's fields because the dialog changes
 * their visibility. All nine views are also kept here so unbind can detach every listener. unbind
 * then clears the two fields and these references, and it throws if it runs twice. onClick tells
 * the options apart by id, so each listener passes its own view through.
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

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * One reference per wired view. These are the only handles this class keeps for detaching
   * listeners later.
   */
  private View viewTvFriend;

  private View viewTvPiiic;

  private View viewViewDimiss;

  private View viewTvPyq;

  private View viewTvSina;

  private View viewTvQqzone;

  private View viewTvWeixi;

  private View viewTvQq;

  private View viewTvCancel;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // Uses the decor view as the root, which works because ShareDialog.setUp sets its layout
    // before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
      // A missing id fails here with an IllegalStateException whose message includes the
      // description string. A layout mismatch therefore shows up as soon as the dialog is created.
      view = Utils.findRequiredView(source, R.id.tv_friend, "field 'tvFriend' and method 'onClick'");
      target.tvFriend = Utils.castView(view, R.id.tv_friend, "field 'tvFriend'", TextView.class);
      viewTvFriend = view;
      // Debouncing drops a second tap on any debounced view while the first is pending, so a
      // double tap on a share option cannot share twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_piiic, "field 'tvPiiic' and method 'onClick'");
      target.tvPiiic = Utils.castView(view, R.id.tv_piiic, "field 'tvPiiic'", TextView.class);
      viewTvPiiic = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // view_dimiss and the share options after it have no dialog field; only their listener is
      // set.
      view = Utils.findRequiredView(source, R.id.view_dimiss, "method 'onClick'");
      viewViewDimiss = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_pyq, "method 'onClick'");
      viewTvPyq = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_sina, "method 'onClick'");
      viewTvSina = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_qqzone, "method 'onClick'");
      viewTvQqzone = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_weixi, "method 'onClick'");
      viewTvWeixi = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
      viewTvQq = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
      viewTvCancel = view;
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
    ShareDialog target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      // Only tvFriend and tvPiiic were written into the dialog, so only those two fields are
      // nulled.
      target.tvFriend = null;
      target.tvPiiic = null;

      // Removing each listener breaks the view's reference to the anonymous class that captures
      // the dialog.
      viewTvFriend.setOnClickListener(null);
      viewTvFriend = null;
      viewTvPiiic.setOnClickListener(null);
      viewTvPiiic = null;
      viewViewDimiss.setOnClickListener(null);
      viewViewDimiss = null;
      viewTvPyq.setOnClickListener(null);
      viewTvPyq = null;
      viewTvSina.setOnClickListener(null);
      viewTvSina = null;
      viewTvQqzone.setOnClickListener(null);
      viewTvQqzone = null;
      viewTvWeixi.setOnClickListener(null);
      viewTvWeixi = null;
      viewTvQq.setOnClickListener(null);
      viewTvQq = null;
      viewTvCancel.setOnClickListener(null);
      viewTvCancel = null;

  }
}
