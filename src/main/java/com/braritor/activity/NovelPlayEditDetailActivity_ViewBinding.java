/*
 * Connects NovelPlayEditDetailActivity to its inflated layout. The constructor stores three text
 * views in the activity's fields, then puts a debounced click listener on three rows, each
 * forwarding to the activity's single onClick. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import com.braritor.base.BaseActivity;
import com.braritor.bean.PlayDetail;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

/**
 * Binds NovelPlayEditDetailActivity's views and click handlers to its layout (written by hand in the form ButterKnife
 * generates).
 */
public class NovelPlayEditDetailActivity_ViewBinding implements Unbinder {
  private NovelPlayEditDetailActivity target;

  /**
   * The three clickable rows are kept so that unbind can remove their listeners.
   */
  private View view1;
  private View view2;
  private View view3;

  @UiThread
  public NovelPlayEditDetailActivity_ViewBinding(final NovelPlayEditDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view is not a TextView;
    // the quoted text names the field in that error.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSetOut = Utils.findRequiredViewAsType(source, R.id.tv_set_out, "field 'tvSetOut'", TextView.class);
    target.tvMattersNeedingAttention = Utils.findRequiredViewAsType(source, R.id.tv_matters_needing_attention, "field 'tvMattersNeedingAttention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_desc, "method 'onClick'");
    view1 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_set_out, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_matters_needing_attention, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelPlayEditDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvSetOut = null;
    target.tvMattersNeedingAttention = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
