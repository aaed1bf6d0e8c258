/*
 * Routes clicks on the five type items of ExperienceTypePopWindow's layout to the holder's single
 * onClick method, which tells the items apart by view id. Each view is found in source, kept in a
 * private field and given a debouncing listener. unbind removes all five listeners and may run
 * only once.
 */
package com.braritor.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

/**
 * Generated class from Butter Knife. Do not modify; changes will be overwritten by the processor.
 */
public class ExperienceTypePopWindow$ViewHolder_ViewBinding<T extends ExperienceTypePopWindow.ViewHolder> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View viewTypeAll;

  private View viewTypeAttr;

  private View viewTypeFood;

  private View viewTypeAmuse;

  private View viewTypeShop;

  @UiThread
  public ExperienceTypePopWindow$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If any of the five ids is missing, findRequiredView throws here and the items after it get
    // no listener.
    view = Utils.findRequiredView(source, R.id.lv_e_type_all, "method 'onClick'");
    viewTypeAll = view;
    // All five listeners pass the clicked view on, so onClick uses its id to choose which event to
    // post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_e_type_attr, "method 'onClick'");
    viewTypeAttr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_e_type_food, "method 'onClick'");
    viewTypeFood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_e_type_amuse, "method 'onClick'");
    viewTypeAmuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_e_type_shop, "method 'onClick'");
    viewTypeShop = view;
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
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each kept view loses its listener before its reference is dropped, so later taps on these
    // items do nothing.
    viewTypeAll.setOnClickListener(null);
    viewTypeAll = null;
    viewTypeAttr.setOnClickListener(null);
    viewTypeAttr = null;
    viewTypeFood.setOnClickListener(null);
    viewTypeFood = null;
    viewTypeAmuse.setOnClickListener(null);
    viewTypeAmuse = null;
    viewTypeShop.setOnClickListener(null);
    viewTypeShop = null;

    this.target = null;
  }
}
