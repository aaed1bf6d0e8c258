/*
 * Connects AboCenterCarInfoActivity to its layout by looking up four display views into the
 * activity's fields, with no click handling. unbind clears those fields and throws if it is called
 * after the bindings are already cleared.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class AboCenterCarInfoActivity_ViewBinding implements Unbinder {
  private AboCenterCarInfoActivity target;

  @UiThread
  public AboCenterCarInfoActivity_ViewBinding(AboCenterCarInfoActivity target) {
    // Searches the decor view, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboCenterCarInfoActivity_ViewBinding(AboCenterCarInfoActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the view has
    // another type.
    target.aboDriveNumber = Utils.findRequiredViewAsType(source, R.id.abo_drive_number, "field 'aboDriveNumber'", EditText.class);
    target.aboCarType = Utils.findRequiredViewAsType(source, R.id.abo_car_type, "field 'aboCarType'", EditText.class);
    target.tvSeatCount = Utils.findRequiredViewAsType(source, R.id.tv_seat_count, "field 'tvSeatCount'", TextView.class);
    target.aboCar = Utils.findRequiredViewAsType(source, R.id.abo_car, "field 'aboCar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboCenterCarInfoActivity target = this.target;
    // The null target signals a previous unbind, so a repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboDriveNumber = null;
    target.aboCarType = null;
    target.tvSeatCount = null;
    target.aboCar = null;
  }
}
