/*
 * Looks up the row views of a GuideAdapter.ViewHolder in a source view and stores them in the
 * holder's fields. It also wires the edit, listing-toggle and delete views to the holder's click
 * methods through debouncing listeners. The constructor must run first and fills every bound
 * field. unbind reverses it by nulling those fields and detaching the three listeners, and it may
 * succeed only once per binding.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.SwipeLayout;

public class GuideAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuideAdapter.ViewHolder holder;

  /**
   * Kept apart from the holder's field so unbind can still reach the view and remove its listener
   * after the holder field is nulled.
   */
  private View tvEditView;

  private View tvIsOnSaleView;

  private View lvDeleteView;

  @UiThread
  public GuideAdapter$ViewHolder_ViewBinding(final GuideAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvStatue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tvStatue'", TextView.class);
    View view;
    // Looked up once as a plain View because the same view is both a bound field and a click
    // target; it is then cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'clickTvEdit'");
    holder.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before delegating to the
    // holder's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.clickTvEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_isOnSale, "field 'tvIsOnSale' and method 'clickIsOnSale'");
    holder.tvIsOnSale = Utils.castView(view, R.id.tv_isOnSale, "field 'tvIsOnSale'", TextView.class);
    tvIsOnSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.clickIsOnSale(p0);
      }
    });
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    holder.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.lvSwipe = Utils.findRequiredViewAsType(source, R.id.lv_swipe, "field 'lvSwipe'", SwipeLayout.class);
    // The delete view is bound to the holder method named onClick, which posts a deletion event
    // rather than deleting anything itself.
    view = Utils.findRequiredView(source, R.id.lv_delete, "field 'lvDelete' and method 'onClick'");
    holder.lvDelete = Utils.castView(view, R.id.lv_delete, "field 'lvDelete'", LinearLayout.class);
    lvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClick(p0);
      }
    });
    holder.tvRen = Utils.findRequiredViewAsType(source, R.id.tv_ren, "field 'tvRen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field is cleared before anything else, so a second
    // unbind hits the null check and throws instead of touching released views.
    GuideAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvName = null;
    holder.tvStatue = null;
    holder.tvEdit = null;
    holder.tvIsOnSale = null;
    holder.tvContent = null;
    holder.tvMoney = null;
    holder.tvTime = null;
    holder.lvSwipe = null;
    holder.lvDelete = null;
    holder.tvRen = null;

    // Removing the listeners drops the anonymous classes that capture the holder, so the views no
    // longer reference it.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvIsOnSaleView.setOnClickListener(null);
    tvIsOnSaleView = null;
    lvDeleteView.setOnClickListener(null);
    lvDeleteView = null;
  }
}
