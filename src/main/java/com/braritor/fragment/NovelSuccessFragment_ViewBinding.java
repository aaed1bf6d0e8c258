/*
 * Butter Knife binding for NovelSuccessFragment: it stores the TextViews with ids name and price
 * on the fragment at construction and nulls both again in unbind.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class NovelSuccessFragment_ViewBinding implements Unbinder {
  private NovelSuccessFragment target;

  @UiThread
  public NovelSuccessFragment_ViewBinding(NovelSuccessFragment target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelSuccessFragment target = this.target;
    // The first unbind nulls target, so a repeated call throws IllegalStateException instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.price = null;
  }
}
