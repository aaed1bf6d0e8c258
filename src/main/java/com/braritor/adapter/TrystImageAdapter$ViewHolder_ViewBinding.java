/*
 * Finds the tryst_image view in a row and stores it as the holder's trystImage. unbind clears that
 * reference once and throws if it is called again.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class TrystImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrystImageAdapter.ViewHolder target;

  @UiThread
  public TrystImageAdapter$ViewHolder_ViewBinding(TrystImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A layout without tryst_image, or with a view there that is not an ImageView, fails here with
    // an exception naming the field.
    target.trystImage = Utils.findRequiredViewAsType(source, R.id.tryst_image, "field 'trystImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrystImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trystImage = null;
  }
}
