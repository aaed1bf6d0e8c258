/*
 * Connects the two clickable views of the experience menu layout to their handlers on an
 * ExperienceMenuPopWindow.ViewHolder, then disconnects them later. The constructor finds each view
 * by id inside the given root, keeps it in a private field, and installs a debouncing click
 * listener that forwards the click to the holder. unbind undoes this and may run only once.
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
public class ExperienceMenuPopWindow$ViewHolder_ViewBinding<T extends ExperienceMenuPopWindow.ViewHolder> implements Unbinder {
  protected T target;

  private View viewIvClose;

  private View viewLvExperienceAdd;

  @UiThread
  public ExperienceMenuPopWindow$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The quoted text only names the
    // handler in that error message.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickIvClose'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIvClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_experience_add, "method 'clickIvExperienceAdd'");
    viewLvExperienceAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIvExperienceAdd(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLvExperienceAdd.setOnClickListener(null);
    viewLvExperienceAdd = null;

    this.target = null;
  }
}
