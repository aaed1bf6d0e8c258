/*
 * Connects AboriginApplyOneFragment's fields to views in its inflated layout and wires the
 * next-step button. The constructor looks up each required id, casts it to the field's type and
 * assigns it, while the button's clicks go through a DebouncingOnClickListener to the fragment's
 * nextStep. unbind nulls every bound field, detaches that click listener and drops the fragment
 * reference, and it may run only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class AboriginApplyOneFragment_ViewBinding implements Unbinder {
  private AboriginApplyOneFragment target;

  /**
   * The button is kept separately so unbind can still remove its listener after the fragment's
   * field has been cleared.
   */
  private View nextStepView;

  @UiThread
  public AboriginApplyOneFragment_ViewBinding(final AboriginApplyOneFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.tvOptionService = Utils.findRequiredViewAsType(source, R.id.tv_option_service, "field 'tvOptionService'", TextView.class);
    target.tvPlaceContent = Utils.findRequiredViewAsType(source, R.id.tv_place_content, "field 'tvPlaceContent'", TextView.class);
    target.rlAboriginPlace = Utils.findRequiredViewAsType(source, R.id.rl_aborigin_place, "field 'rlAboriginPlace'", RelativeLayout.class);
    target.tvOptionJob = Utils.findRequiredViewAsType(source, R.id.tv_option_job, "field 'tvOptionJob'", TextView.class);
    target.rlAboriginJob = Utils.findRequiredViewAsType(source, R.id.rl_aborigin_job, "field 'rlAboriginJob'", RelativeLayout.class);
    target.tvOptionPhone = Utils.findRequiredViewAsType(source, R.id.tv_option_phone, "field 'tvOptionPhone'", TextView.class);
    target.tvCountryType = Utils.findRequiredViewAsType(source, R.id.tv_country_type, "field 'tvCountryType'", TextView.class);
    target.tvNumberPhone = Utils.findRequiredViewAsType(source, R.id.tv_number_phone, "field 'tvNumberPhone'", EditText.class);
    target.tvOptionQq = Utils.findRequiredViewAsType(source, R.id.tv_option_qq, "field 'tvOptionQq'", TextView.class);
    target.etAboriginQq = Utils.findRequiredViewAsType(source, R.id.et_aborigin_qq, "field 'etAboriginQq'", EditText.class);
    target.etPersonalProfile = Utils.findRequiredViewAsType(source, R.id.et_personal_profile, "field 'etPersonalProfile'", EditText.class);
    // The button is looked up once as a plain View and reused for both the field cast and the
    // listener. Its description names both the field and the method, so an error mentions both.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'nextStep'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    nextStepView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap calls nextStep only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStep(v);
      }
    });
    target.tvJobContent = Utils.findRequiredViewAsType(source, R.id.tv_job_content, "field 'tvJobContent'", TextView.class);
    target.llAboriginApplyOuter = Utils.findRequiredViewAsType(source, R.id.ll_aborigin_apply_outer, "field 'llAboriginApplyOuter'", LinearLayout.class);
    target.glAboriginFeatures = Utils.findRequiredViewAsType(source, R.id.gl_aborigin_features, "field 'glAboriginFeatures'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboriginApplyOneFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOptionService = null;
    target.tvPlaceContent = null;
    target.rlAboriginPlace = null;
    target.tvOptionJob = null;
    target.rlAboriginJob = null;
    target.tvOptionPhone = null;
    target.tvCountryType = null;
    target.tvNumberPhone = null;
    target.tvOptionQq = null;
    target.etAboriginQq = null;
    target.etPersonalProfile = null;
    target.btnNextStep = null;
    target.tvJobContent = null;
    target.llAboriginApplyOuter = null;
    target.glAboriginFeatures = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
