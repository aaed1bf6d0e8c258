/*
 * ButterKnife binding for AddressAdapter.ViewHolder. The constructor fills all ten holder fields
 * from the row: seven as typed views and three as plain View containers. unbind nulls the same ten
 * fields.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ViewHolder target;

  @UiThread
  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.Address = Utils.findRequiredViewAsType(source, R.id.Address, "field 'Address'", TextView.class);
    // isdefault is the only field cast to CheckBox; any other view type at that id makes the
    // lookup throw.
    target.isdefault = Utils.findRequiredViewAsType(source, R.id.isdefault, "field 'isdefault'", CheckBox.class);
    target.address_delete = Utils.findRequiredViewAsType(source, R.id.address_delete, "field 'address_delete'", TextView.class);
    target.address_update = Utils.findRequiredViewAsType(source, R.id.address_update, "field 'address_update'", TextView.class);
    target.tv_id_number = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tv_id_number'", TextView.class);
    // The three layout containers are looked up with findRequiredView, which checks only that the
    // id exists, not the view's type.
    target.phone_layout = Utils.findRequiredView(source, R.id.phone_layout, "field 'phone_layout'");
    target.address_layout = Utils.findRequiredView(source, R.id.address_layout, "field 'address_layout'");
    target.idnum_layout = Utils.findRequiredView(source, R.id.idnum_layout, "field 'idnum_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_phone_number = null;
    target.Address = null;
    target.isdefault = null;
    target.address_delete = null;
    target.address_update = null;
    target.tv_id_number = null;
    target.phone_layout = null;
    target.address_layout = null;
    target.idnum_layout = null;
  }
}
