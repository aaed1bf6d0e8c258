/*
 * Binds the tvTitle and icDown views of a head row into MustPlayMapHeadAdapter.ViewHolder, and
 * unbind releases them. unbind nulls its own target before clearing the fields, so a second call
 * throws IllegalStateException instead of clearing twice.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MustPlayMapHeadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MustPlayMapHeadAdapter.ViewHolder target;

  @UiThread
  public MustPlayMapHeadAdapter$ViewHolder_ViewBinding(MustPlayMapHeadAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or is of another type, so
    // the row layout must hold both views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.icDown = Utils.findRequiredViewAsType(source, R.id.ic_down, "field 'icDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MustPlayMapHeadAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.icDown = null;
  }
}
