/*
 * Connects the eight click targets in the attraction-detail layout to the matching methods of
 * AttrDetailMoreWindow.ViewHolder, in ButterKnife's binding style. Construction finds each
 * required view in the source, stores it in its own field, and installs a debouncing listener that
 * forwards the clicked view to the holder. unbind detaches all eight listeners and clears the
 * fields. It clears target last, and that null target is what marks the binding as released.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class AttrDetailMoreWindow$ViewHolder_ViewBinding<T extends AttrDetailMoreWindow.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks this field to detect a repeated call.
   */
  protected T target;

  private View viewIvClose;

  private View viewDimiss;

  private View viewDaoYou;

  private View viewBiWan;

  private View viewTeHui;

  private View viewPingLun;

  private View viewJianJie;

  private View viewQuanJing;

  @UiThread
  public AttrDetailMoreWindow$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, naming the bound method from this text, and the
    // remaining lookups never run.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose(v);
      }
    });
    // view_dimiss gets its own listener and field even though its handler, like the close handler,
    // only dismisses the window.
    view = Utils.findRequiredView(source, R.id.view_dimiss, "method 'clickDimiss'");
    viewDimiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDimiss(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daoYou, "method 'clickTvDaoYou'");
    viewDaoYou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvDaoYou(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_biWan, "method 'clickTvBiWan'");
    viewBiWan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvBiWan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teHui, "method 'clickTvTeHui'");
    viewTeHui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvTeHui(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pingLun, "method 'clickTvPingLun'");
    viewPingLun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvPingLun(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jianJie, "method 'clickTvJianJie'");
    viewJianJie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvJianJie(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quanJing, "method 'clickTvQuanJing'");
    viewQuanJing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvQuanJing(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its field is cleared, since that field is the only handle to
    // the view here.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewDimiss.setOnClickListener(null);
    viewDimiss = null;
    viewDaoYou.setOnClickListener(null);
    viewDaoYou = null;
    viewBiWan.setOnClickListener(null);
    viewBiWan = null;
    viewTeHui.setOnClickListener(null);
    viewTeHui = null;
    viewPingLun.setOnClickListener(null);
    viewPingLun = null;
    viewJianJie.setOnClickListener(null);
    viewJianJie = null;
    viewQuanJing.setOnClickListener(null);
    viewQuanJing = null;

    this.target = null;
  }
}
