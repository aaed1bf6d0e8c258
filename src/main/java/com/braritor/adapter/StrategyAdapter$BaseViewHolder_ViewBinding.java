/*
 * Binds a StrategyAdapter.BaseViewHolder to the views of one strategy row and routes clicks on the
 * row header to the holder's clickLvHead method. The constructor fills the holder's view fields by
 * id from the row view and installs the click listener, and unbind later clears those fields and
 * removes the listener. After one unbind the binding is spent, because the target is nulled and
 * any second unbind throws.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class StrategyAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private StrategyAdapter.BaseViewHolder target;

  /**
   * Kept only so unbind can reach the header view again and detach the click listener installed on
   * it.
   */
  private View lvHeadView;

  @UiThread
  public StrategyAdapter$BaseViewHolder_ViewBinding(final StrategyAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if the row layout has
    // no view with that id or the view has the wrong type.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.viewbg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewbg'");
    // The header is looked up once and used twice, as the holder's lvHead field and as the click
    // source, so its error text names both uses.
    view = Utils.findRequiredView(source, R.id.lv_head, "field 'lvHead' and method 'clickLvHead'");
    target.lvHead = Utils.castView(view, R.id.lv_head, "field 'lvHead'", RelativeLayout.class);
    lvHeadView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run clickLvHead
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLvHead(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StrategyAdapter.BaseViewHolder target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail fast
    // instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvDesc = null;
    target.viewbg = null;
    target.lvHead = null;

    lvHeadView.setOnClickListener(null);
    lvHeadView = null;
  }
}
