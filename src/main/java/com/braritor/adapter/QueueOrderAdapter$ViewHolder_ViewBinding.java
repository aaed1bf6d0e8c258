/*
 * Connects a QueueOrderAdapter.ViewHolder to the views of one inflated list row and wires four of
 * those views to the holder's click methods. The constructor looks up each view in source and
 * stores it in the holder's field. For the four clickable views it also keeps its own reference
 * and sets a debouncing listener that forwards to the holder. unbind undoes both halves: it
 * empties the holder's fields, then detaches the four listeners, and it may run only once per
 * binding.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.MarqueeTextView;

public class QueueOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QueueOrderAdapter.ViewHolder target;

  /**
   * The four view references are kept here because unbind still needs them after it has nulled the
   * holder's fields.
   */
  private View ivCodeView;

  private View tvRestView;

  private View lvTopView;

  private View btnSeeDetailView;

  /**
   * Each findRequiredView call throws IllegalStateException, naming the field and method in its
   * message, if the layout lacks that id. A row layout missing any of the twelve ids therefore
   * fails here rather than later.
   */
  @UiThread
  public QueueOrderAdapter$ViewHolder_ViewBinding(final QueueOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'clickIvCode'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    // Butter Knife's debouncing listener drops a click that lands while an earlier debounced click
    // is still being handled, and otherwise calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIvCode(v);
      }
    });
    target.tvMyNumber = Utils.findRequiredViewAsType(source, R.id.tv_my_number, "field 'tvMyNumber'", TextView.class);
    target.tvWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tvWaitTime'", TextView.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", MarqueeTextView.class);
    target.tvArrange = Utils.findRequiredViewAsType(source, R.id.tv_arrange, "field 'tvArrange'", TextView.class);
    target.tvArrangeNum = Utils.findRequiredViewAsType(source, R.id.tv_arrange_num, "field 'tvArrangeNum'", TextView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rest, "field 'tvRest' and method 'clickTvRest'");
    target.tvRest = Utils.castView(view, R.id.tv_rest, "field 'tvRest'", TextView.class);
    tvRestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvRest(v);
      }
    });
    target.lvDetail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'lvDetail'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_top, "field 'lvTop' and method 'clickLvTop'");
    target.lvTop = Utils.castView(view, R.id.lv_top, "field 'lvTop'", RelativeLayout.class);
    lvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLvTop(v);
      }
    });
    // btn_see_detail forwards to clickLvDetail, not to a method named after the button, so
    // renaming either side means updating both this description string and the call below.
    view = Utils.findRequiredView(source, R.id.btn_see_detail, "field 'btnSeeDetail' and method 'clickLvDetail'");
    target.btnSeeDetail = Utils.castView(view, R.id.btn_see_detail, "field 'btnSeeDetail'", TextView.class);
    btnSeeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLvDetail(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueueOrderAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, which is how double unbinding is
    // reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.tvMyNumber = null;
    target.tvWaitTime = null;
    target.tvNotification = null;
    target.tvArrange = null;
    target.tvArrangeNum = null;
    target.lvRight = null;
    target.tvNumber = null;
    target.tvRest = null;
    target.lvDetail = null;
    target.lvTop = null;
    target.btnSeeDetail = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer keep the holder reachable.
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    tvRestView.setOnClickListener(null);
    tvRestView = null;
    lvTopView.setOnClickListener(null);
    lvTopView = null;
    btnSeeDetailView.setOnClickListener(null);
    btnSeeDetailView = null;
  }
}
