/*
 * Connects RegisterFragment to its layout: three views are stored in the fragment's fields, the
 * country and next views send clicks to the fragment's onClick, and the phone field reports text
 * changes to it. The views and the watcher are kept in this object so unbind can detach exactly
 * those listeners, after which the fragment no longer hears from the old views.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View countryView;
  private View phoneView;
  private TextWatcher phoneWatcher;
  private View nextView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.register_country, "field 'registerCountry' and method 'onClick'");
    target.registerCountry = Utils.castView(view, R.id.register_country, "field 'registerCountry'", TextView.class);
    countryView = view;
    // Both clickable views share the fragment's one onClick, which receives the clicked view;
    // ButterKnife's debouncing listener drops extra quick clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_phone, "field 'registerPhone' and method 'afterTextChanged'");
    target.registerPhone = Utils.castView(view, R.id.register_phone, "field 'registerPhone'", EditText.class);
    phoneView = view;
    // Only onTextChanged forwards; on each change it hands the new text, cast to Editable, to the
    // fragment, while the other two callbacks do nothing.
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    view = Utils.findRequiredView(source, R.id.register_next, "field 'registerNext' and method 'onClick'");
    target.registerNext = Utils.castView(view, R.id.register_next, "field 'registerNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw rather than detach the listeners
    // twice.
    this.target = null;

    target.registerCountry = null;
    target.registerPhone = null;
    target.registerNext = null;

    countryView.setOnClickListener(null);
    countryView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
