/*
 * Binds the real name form: two edit texts, an image and a progress bar become fields, while the
 * image and the submit view get debounced click listeners that call onImageClick and onSubmitClick
 * on the fragment. The clicked views are kept in their own fields, so unbind can detach their
 * listeners after it nulls the fragment's fields.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class RealNameAuthenticationFragment_ViewBinding implements Unbinder {
  private RealNameAuthenticationFragment target;

  private View viewRealNameImage;

  /**
   * Held only so unbind can remove its listener; the submit view has no field on the fragment, so
   * this is its only reference here.
   */
  private View viewRealNameSubmit;

  @UiThread
  public RealNameAuthenticationFragment_ViewBinding(final RealNameAuthenticationFragment target,
      View source) {
    this.target = target;

    View view;
    target.real_name_name = Utils.findRequiredViewAsType(source, R.id.real_name_name, "field 'real_name_name'", EditText.class);
    target.real_name_number = Utils.findRequiredViewAsType(source, R.id.real_name_number, "field 'real_name_number'", EditText.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.real_name_image, "field 'real_name_image' and method 'onImageClick'");
    target.real_name_image = Utils.castView(view, R.id.real_name_image, "field 'real_name_image'", ImageView.class);
    viewRealNameImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClick(v);
      }
    });
    target.real_name_progress = Utils.findRequiredViewAsType(source, R.id.real_name_progress, "field 'real_name_progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.real_name_submit, "method 'onSubmitClick'");
    viewRealNameSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthenticationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.real_name_name = null;
    target.real_name_number = null;
    target.real_name_image = null;
    target.real_name_progress = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // stop calling into the fragment after unbind.
    viewRealNameImage.setOnClickListener(null);
    viewRealNameImage = null;
    viewRealNameSubmit.setOnClickListener(null);
    viewRealNameSubmit = null;
  }
}
