/*
 * Binds edit_new_wechat in an EditWechatFragment to its EditText by id and clears that field again
 * in unbind, which throws if called twice.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class EditWechatFragment_ViewBinding implements Unbinder {
  private EditWechatFragment target;

  @UiThread
  public EditWechatFragment_ViewBinding(EditWechatFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no edit_new_wechat view or that view is not
    // an EditText.
    target.edit_new_wechat = Utils.findRequiredViewAsType(source, R.id.edit_new_wechat, "field 'edit_new_wechat'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditWechatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_new_wechat = null;
  }
}
