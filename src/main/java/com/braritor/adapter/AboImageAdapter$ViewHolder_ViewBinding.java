/*
 * Binds the four views of one AboImageAdapter image cell onto its ViewHolder by id and type, and
 * clears those fields again in unbind. Binding fails at once if the cell layout lacks one of the
 * views.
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

public class AboImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AboImageAdapter.ViewHolder target;

  @UiThread
  public AboImageAdapter$ViewHolder_ViewBinding(AboImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.trystImage = Utils.findRequiredViewAsType(source, R.id.tryst_image, "field 'trystImage'", ImageView.class);
    // The progress view must be a VerticalProgressBar; a view of another type at that id fails the
    // cast during binding.
    target.trystProgress = Utils.findRequiredViewAsType(source, R.id.tryst_progress, "field 'trystProgress'", VerticalProgressBar.class);
    target.trystImageDelete = Utils.findRequiredViewAsType(source, R.id.tryst_image_delete, "field 'trystImageDelete'", ImageView.class);
    target.trystImageCover = Utils.findRequiredViewAsType(source, R.id.tryst_image_cover, "field 'trystImageCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboImageAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so a second call throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trystImage = null;
    target.trystProgress = null;
    target.trystImageDelete = null;
    target.trystImageCover = null;
  }
}
