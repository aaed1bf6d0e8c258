/*
 * Connects a NovelPlayAdapter.ViewHolder to its row view. Ten views are looked up by id and stored
 * on the holder. Three of them (edit, on-sale toggle and delete) get click listeners that forward
 * to the holder's handler methods. The clickable views are also kept in fields here, so unbind can
 * detach their listeners after the holder's fields are nulled.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.SwipeLayout;

public class NovelPlayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NovelPlayAdapter.ViewHolder target;

  /**
   * Kept separately because unbind nulls the holder's tvEdit before it removes the listener.
   */
  private View tvEditView;

  private View tvIsOnSaleView;

  private View lvDeleteView;

  @UiThread
  public NovelPlayAdapter$ViewHolder_ViewBinding(final NovelPlayAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tvStatue'", TextView.class);
    // Looked up as a plain View first because it serves both the field and the click method; the
    // description string names both in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'clickTvEdit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // clickTvEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvEdit(p0);
      }
    });
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_isOnSale, "field 'tvIsOnSale' and method 'clickIsOnSale'");
    target.tvIsOnSale = Utils.castView(view, R.id.tv_isOnSale, "field 'tvIsOnSale'", TextView.class);
    tvIsOnSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIsOnSale(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.lvSwipe = Utils.findRequiredViewAsType(source, R.id.lv_swipe, "field 'lvSwipe'", SwipeLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_delete, "field 'lvDelete' and method 'onClick'");
    target.lvDelete = Utils.castView(view, R.id.lv_delete, "field 'lvDelete'", LinearLayout.class);
    lvDeleteView = view;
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
    NovelPlayAdapter.ViewHolder target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStatue = null;
    target.tvEdit = null;
    target.ivLine = null;
    target.tvIsOnSale = null;
    target.tvContent = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.lvSwipe = null;
    target.lvDelete = null;

    // Removing the listeners drops the views' references to the holder, which the anonymous
    // listener classes capture.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvIsOnSaleView.setOnClickListener(null);
    tvIsOnSaleView = null;
    lvDeleteView.setOnClickListener(null);
    lvDeleteView = null;
  }
}
