/*
 * Binds PushFragment's two slip switches and the private push label from the root view by id, each
 * as a required view of its declared type, and clears all three fields again on unbind.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.MySlipSwitch;

public class PushFragment_ViewBinding implements Unbinder {
  private PushFragment target;

  @UiThread
  public PushFragment_ViewBinding(PushFragment target, View source) {
    this.target = target;

    // A view with this id that is not a MySlipSwitch fails the type check here, not at first use.
    target.setting_new_push = Utils.findRequiredViewAsType(source, R.id.setting_new_push, "field 'setting_new_push'", MySlipSwitch.class);
    target.push_private = Utils.findRequiredViewAsType(source, R.id.push_private, "field 'push_private'", MySlipSwitch.class);
    target.push_private_text = Utils.findRequiredViewAsType(source, R.id.push_private_text, "field 'push_private_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushFragment target = this.target;
    // Releasing twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setting_new_push = null;
    target.push_private = null;
    target.push_private_text = null;
  }
}
