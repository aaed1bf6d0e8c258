/*
 * Binds the comment counter and comment box of a SpotFragment from its inflated view, and clears
 * both fields on unbind. Unbinding twice throws, because target is nulled on the first call.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class SpotFragment_ViewBinding implements Unbinder {
  private SpotFragment target;

  @UiThread
  public SpotFragment_ViewBinding(SpotFragment target, View source) {
    this.target = target;

    // If either view is missing or has another type, the constructor throws an exception naming
    // the field.
    target.comment_content_count = Utils.findRequiredViewAsType(source, R.id.comment_content_count, "field 'comment_content_count'", TextView.class);
    target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment_content_count = null;
    target.comment_content = null;
  }
}
