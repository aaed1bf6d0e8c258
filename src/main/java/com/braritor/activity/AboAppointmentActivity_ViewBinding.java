/*
 * Connects AboAppointmentActivity to its layout by looking up nine containers into the activity's
 * fields: the price-tag GridLayout and eight LinearLayouts. There are no click listeners, so
 * binding and unbinding only set fields and clear them.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

/**
 * Keeps only the target, since no views need their listeners removed later.
 */
public class AboAppointmentActivity_ViewBinding implements Unbinder {
  private AboAppointmentActivity target;

  @UiThread
  public AboAppointmentActivity_ViewBinding(AboAppointmentActivity target) {
    // The lookup starts at the decor view, so setContentView must run before this constructor or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboAppointmentActivity_ViewBinding(AboAppointmentActivity target, View source) {
    this.target = target;

    // This must be the support-library GridLayout; a platform GridLayout under this id fails the
    // type check and throws.
    target.aboAppointmentPriceTag = Utils.findRequiredViewAsType(source, R.id.abo_appointment_price_tag, "field 'aboAppointmentPriceTag'", GridLayout.class);
    // Each section has two containers: the parent receives the bullet rows, and the outer one is
    // what the activity shows or hides.
    target.aboAppointmentPriceContainParent = Utils.findRequiredViewAsType(source, R.id.abo_appointment_price_contain_parent, "field 'aboAppointmentPriceContainParent'", LinearLayout.class);
    target.aboAppointmentPriceContain = Utils.findRequiredViewAsType(source, R.id.abo_appointment_price_contain, "field 'aboAppointmentPriceContain'", LinearLayout.class);
    target.aboAppointmentPriceNotContainParent = Utils.findRequiredViewAsType(source, R.id.abo_appointment_price_not_contain_parent, "field 'aboAppointmentPriceNotContainParent'", LinearLayout.class);
    target.aboAppointmentPriceNotContain = Utils.findRequiredViewAsType(source, R.id.abo_appointment_price_not_contain, "field 'aboAppointmentPriceNotContain'", LinearLayout.class);
    target.aboAppointmentCarefulParent = Utils.findRequiredViewAsType(source, R.id.abo_appointment_careful_parent, "field 'aboAppointmentCarefulParent'", LinearLayout.class);
    target.aboAppointmentCareful = Utils.findRequiredViewAsType(source, R.id.abo_appointment_careful, "field 'aboAppointmentCareful'", LinearLayout.class);
    target.aboAppointmentGobackParent = Utils.findRequiredViewAsType(source, R.id.abo_appointment_goback_parent, "field 'aboAppointmentGobackParent'", LinearLayout.class);
    target.aboAppointmentGoback = Utils.findRequiredViewAsType(source, R.id.abo_appointment_goback, "field 'aboAppointmentGoback'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboAppointmentActivity target = this.target;
    // Rejects a second unbind because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the view tree be released while the activity object lives on.
    target.aboAppointmentPriceTag = null;
    target.aboAppointmentPriceContainParent = null;
    target.aboAppointmentPriceContain = null;
    target.aboAppointmentPriceNotContainParent = null;
    target.aboAppointmentPriceNotContain = null;
    target.aboAppointmentCarefulParent = null;
    target.aboAppointmentCareful = null;
    target.aboAppointmentGobackParent = null;
    target.aboAppointmentGoback = null;
  }
}
