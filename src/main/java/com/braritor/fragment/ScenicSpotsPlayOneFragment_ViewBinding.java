/*
 * Fills the fragment's title label and name field from the inflated layout, failing at once if
 * either id is missing or has another view type, and unbind nulls both fields so the fragment
 * keeps no views after teardown.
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

public class ScenicSpotsPlayOneFragment_ViewBinding implements Unbinder {
  private ScenicSpotsPlayOneFragment target;

  @UiThread
  public ScenicSpotsPlayOneFragment_ViewBinding(ScenicSpotsPlayOneFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitleContent = Utils.findRequiredViewAsType(source, R.id.et_title_content, "field 'etTitleContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicSpotsPlayOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind throw.
    this.target = null;

    target.tvTitle = null;
    target.etTitleContent = null;
  }
}
