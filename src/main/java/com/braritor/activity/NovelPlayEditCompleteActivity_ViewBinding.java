/*
 * ButterKnife binding for NovelPlayEditCompleteActivity: it assigns four view fields and routes
 * clicks on the phone text and the return button to the activity's onClick. The two clickable
 * views are kept in fields so that unbind can remove their listeners. Both constructors run on the
 * UI thread, and unbind must be called only once.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class NovelPlayEditCompleteActivity_ViewBinding implements Unbinder {
  private NovelPlayEditCompleteActivity target;

  private View phoneView;

  private View returnListView;

  @UiThread
  public NovelPlayEditCompleteActivity_ViewBinding(NovelPlayEditCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NovelPlayEditCompleteActivity_ViewBinding(final NovelPlayEditCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener; the description string appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    phoneView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not dial or finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_return_list, "field 'btnReturn' and method 'onClick'");
    target.btnReturn = Utils.castView(view, R.id.btn_return_list, "field 'btnReturn'", Button.class);
    returnListView = view;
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
    NovelPlayEditCompleteActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.tvTypeName = null;
    target.btnReturn = null;

    // Removing the listeners drops their references to the activity, and the saved views are then
    // released.
    phoneView.setOnClickListener(null);
    phoneView = null;
    returnListView.setOnClickListener(null);
    returnListView = null;
  }
}
