/*
 * Wires the fragment's field to the inflated layout in the constructor and undoes it in unbind,
 * which first drops its own target reference so a repeated call throws.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

/**
 * Binds the one EditText of EditQQFragment and clears it again in unbind.
 */
public class EditQQFragment_ViewBinding implements Unbinder {
  private EditQQFragment target;

  @UiThread
  public EditQQFragment_ViewBinding(EditQQFragment target, View source) {
    this.target = target;

    // Fails right at binding if the layout has no edit_new_qq or it is not an EditText.
    target.edit_new_qq = Utils.findRequiredViewAsType(source, R.id.edit_new_qq, "field 'edit_new_qq'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditQQFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_new_qq = null;
  }
}
