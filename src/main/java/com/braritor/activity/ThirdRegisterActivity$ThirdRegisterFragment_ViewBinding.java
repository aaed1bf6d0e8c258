/*
 * Binds the ThirdRegisterFragment's views and routes clicks on the country code field and the
 * next-step button to the fragment's methods. The fragment passes its inflated root view as the
 * source. Its onCreateView calls ButterKnife.bind(this, view), which is why there is no decor-view
 * constructor. Three views are only stored on the fragment, while the two clickable ones are also
 * kept here so unbind can detach their listeners. unbind clears the fragment's five fields and
 * both listeners, and throws if called twice.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ThirdRegisterActivity$ThirdRegisterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Setting it to null in unbind guards against a second unbind.
   */
  private ThirdRegisterActivity.ThirdRegisterFragment target;

  private View countryCodeView;

  private View btnNextStepView;

  @UiThread
  public ThirdRegisterActivity$ThirdRegisterFragment_ViewBinding(final ThirdRegisterActivity.ThirdRegisterFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if fragment_third_register lacks the id, or if the view is of a different
    // class than the field.
    target.ivUserCover = Utils.findRequiredViewAsType(source, R.id.iv_user_cover, "field 'ivUserCover'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.edtTxtPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'edtTxtPhonenum'", EditText.class);
    // The country code field is both stored on the fragment and made clickable, so tapping it
    // opens the country picker instead of plain editing.
    view = Utils.findRequiredView(source, R.id.country_code, "field 'country_code' and method 'clickChooseCountry'");
    target.country_code = Utils.castView(view, R.id.country_code, "field 'country_code'", EditText.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChooseCountry(v);
      }
    });
    // The next-step button gets a debouncing listener, so a double tap sends one validation
    // request.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'clickBtnNextStep'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnNextStep(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdRegisterActivity.ThirdRegisterFragment target = this.target;
    // The local copy lets the fragment's fields be cleared after the shared reference is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserCover = null;
    target.tvUserName = null;
    target.edtTxtPhonenum = null;
    target.country_code = null;
    target.btnNextStep = null;

    // Detaching the listeners drops the anonymous objects that keep the fragment reachable from
    // the views.
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
