/*
 * Fills OrderSuccessActivity's view fields from a root view and wires the return button to
 * clickreturn, in the form ButterKnife bindings take. The one-argument constructor uses the
 * window's decor view as the root. unbind nulls every field it set and detaches the click
 * listener, and it can run only once.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class OrderSuccessActivity_ViewBinding  implements Unbinder {
  private  OrderSuccessActivity  target;
  private View returnOrderView;

  @UiThread
  public OrderSuccessActivity_ViewBinding (OrderSuccessActivity  target){
    // The decor view is the top of the window's hierarchy, so every id in the content layout can
    // be found under it.
    this(target,target.getWindow().getDecorView());

  }
  @UiThread
  public OrderSuccessActivity_ViewBinding  (final OrderSuccessActivity target, View source){
    this.target=target;
    target.name= Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price=Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
   // One lookup serves both the field and the click method. The description names both, so an
   // error for a missing view lists both uses.
   View  view = Utils.findRequiredView(source, R.id.return_order, "field 'return_order' and method 'clickreturn'");
    target.return_order=Utils.castView(view, R.id.return_order, "field 'return_order'", Button.class);
    // Kept so unbind can remove the listener after target has been cleared.
    returnOrderView=view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // double tap calls clickreturn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickreturn(clickedView);
      }
    });
    target.mGridView= Utils.findRequiredViewAsType(source, R.id.order_gridview, "field 'mGridView'", GridView.class);
    target.parentLayout=Utils.findRequiredView(source, R.id.layout, "field 'parentLayout'");
    target.recommend_title=Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'recommend_title'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSuccessActivity  target = this.target;
    // target is nulled just below, so a second unbind call lands here and throws.
    if(target==null){
      throw new IllegalStateException("Bindings already cleared.");

    }
    this.target=null;
    target.name=null;
    target.price=null;
    target.return_order=null;
    target.mGridView=null;
    target.parentLayout=null;
    target.recommend_title=null;
    // Detaching the listener drops its captured reference to the activity.
    returnOrderView.setOnClickListener(null);
    returnOrderView=null;

  }
}
