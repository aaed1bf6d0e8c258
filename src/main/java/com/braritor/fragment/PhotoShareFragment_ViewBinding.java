/*
 * Finds every view the share poster uses, stores each one in the fragment's package-private
 * fields, and routes the tv_save, tv_pyq, tv_weixi, tv_qq and iv_close views to the fragment's
 * single onClick. A view that is both a field and a click target is found once with
 * findRequiredView and then cast, while plain fields use findRequiredViewAsType. The clickable
 * views are also kept here so unbind can detach their listeners. unbind clears the fragment's
 * fields and those listeners, and it throws if called a second time.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class PhotoShareFragment_ViewBinding implements Unbinder {
  private PhotoShareFragment target;

  /**
   * The five View fields below exist only so unbind can reach the views that carry listeners.
   */
  private View saveView;

  private View pyqView;

  private View weixiView;

  private View qqView;

  private View closeView;

  @UiThread
  public PhotoShareFragment_ViewBinding(final PhotoShareFragment target, View source) {
    this.target = target;

    View view;
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // The description string is the text reported if tv_save is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    // castView fails if tv_save is not a TextView, so a layout change to another widget type
    // breaks binding at once rather than later.
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // Every listener forwards to the same onClick, which tells the source apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMinus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tvMinus'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    // scrollview is the view whose contents onClick turns into the shared bitmap, so it must be
    // bound before any click can happen.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_pyq, "field 'tvPyq' and method 'onClick'");
    target.tvPyq = Utils.castView(view, R.id.tv_pyq, "field 'tvPyq'", TextView.class);
    pyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixi, "field 'tvWeixi' and method 'onClick'");
    target.tvWeixi = Utils.castView(view, R.id.tv_weixi, "field 'tvWeixi'", TextView.class);
    weixiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onClick'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvMinus = Utils.findRequiredViewAsType(source, R.id.lv_minus, "field 'lvMinus'", LinearLayout.class);
    // iv_close has no field in the fragment, so only its listener is wired, and closeView is the
    // sole reference to it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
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
    // A local copy lets the fragment's fields be cleared after this.target has already been set to
    // null.
    PhotoShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvSave = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvMinus = null;
    target.ivCode = null;
    target.scrollview = null;
    target.tvPyq = null;
    target.tvWeixi = null;
    target.tvQq = null;
    target.lvMinus = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, and the View
    // references are then released.
    saveView.setOnClickListener(null);
    saveView = null;
    pyqView.setOnClickListener(null);
    pyqView = null;
    weixiView.setOnClickListener(null);
    weixiView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
