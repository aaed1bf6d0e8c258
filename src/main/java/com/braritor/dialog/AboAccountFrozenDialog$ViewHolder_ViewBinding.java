/*
 * Connects AboAccountFrozenDialog.ViewHolder to its layout: the constructor finds the required
 * R.id.botton view, casts it into target.botton as a Button, and sends its clicks through a
 * DebouncingOnClickListener to btnClick. unbind may succeed only once; it clears the target, the
 * button field and the click listener, and a second call throws.
 */
package com.braritor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class AboAccountFrozenDialog$ViewHolder_ViewBinding implements Unbinder {
  private AboAccountFrozenDialog.ViewHolder target;

  private View viewBotton;

  @UiThread
  public AboAccountFrozenDialog$ViewHolder_ViewBinding(final AboAccountFrozenDialog.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.botton, "field 'botton' and method 'btnClick'");
    target.botton = Utils.castView(view, R.id.botton, "field 'botton'", Button.class);
    // Kept here so unbind can still remove the listener after target.botton has been set to null.
    viewBotton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboAccountFrozenDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.botton = null;

    viewBotton.setOnClickListener(null);
    viewBotton = null;
  }
}
