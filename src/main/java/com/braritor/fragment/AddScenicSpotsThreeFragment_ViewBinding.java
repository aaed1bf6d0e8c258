/*
 * Wires AddScenicSpotsThreeFragment to its layout. Four required views are looked up by id and
 * cast into the fragment's fields, and the photo view and the delete icon get click listeners that
 * forward to picClick and picDeleteClick. The two clickable views are also kept here, because
 * unbind must remove their listeners as well as null the fragment's fields.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalProgressBar;

public class AddScenicSpotsThreeFragment_ViewBinding implements Unbinder {
  private AddScenicSpotsThreeFragment target;

  private View trystImageView;
  private View trystImageDeleteView;

  @UiThread
  public AddScenicSpotsThreeFragment_ViewBinding(final AddScenicSpotsThreeFragment target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both in
    // case the view is missing.
    view = Utils.findRequiredView(source, R.id.tryst_image_0, "field 'trystImage0' and method 'picClick'");
    target.trystImage0 = Utils.castView(view, R.id.tryst_image_0, "field 'trystImage0'", ImageView.class);
    trystImageView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first is
    // handled, so a double tap cannot open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picClick(p0);
      }
    });
    target.trystProgress0 = Utils.findRequiredViewAsType(source, R.id.tryst_progress_0, "field 'trystProgress0'", VerticalProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tryst_image_delete_0, "field 'trystImageDelete0' and method 'picDeleteClick'");
    target.trystImageDelete0 = Utils.castView(view, R.id.tryst_image_delete_0, "field 'trystImageDelete0'", ImageView.class);
    trystImageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picDeleteClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddScenicSpotsThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.trystImage0 = null;
    target.trystProgress0 = null;
    target.trystImageDelete0 = null;

    trystImageView.setOnClickListener(null);
    trystImageView = null;
    trystImageDeleteView.setOnClickListener(null);
    trystImageDeleteView = null;
  }
}
