/*
 * Connects the four views of a NewTrystImageAdapter.ViewHolder to its row. The constructor looks
 * up each view by id in the row view and assigns it to the holder, failing if an id is absent or
 * has another type. unbind clears those fields and the stored target.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalProgressBar;

public class NewTrystImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewTrystImageAdapter.ViewHolder target;

  @UiThread
  public NewTrystImageAdapter$ViewHolder_ViewBinding(NewTrystImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.trystImage = Utils.findRequiredViewAsType(source, R.id.tryst_image, "field 'trystImage'", ImageView.class);
    target.trystProgress = Utils.findRequiredViewAsType(source, R.id.tryst_progress, "field 'trystProgress'", VerticalProgressBar.class);
    target.trystImageDelete = Utils.findRequiredViewAsType(source, R.id.tryst_image_delete, "field 'trystImageDelete'", ImageView.class);
    target.trystImageCover = Utils.findRequiredViewAsType(source, R.id.tryst_image_cover, "field 'trystImageCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTrystImageAdapter.ViewHolder target = this.target;
    // The stored holder serves as the bound flag. Because it is nulled before the fields are
    // cleared, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trystImage = null;
    target.trystProgress = null;
    target.trystImageDelete = null;
    target.trystImageCover = null;
  }
}
