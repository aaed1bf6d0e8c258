/*
 * Connects the fragment's four annotated view fields to views in the inflated layout. Each lookup
 * fails at once if its ID is missing or the view has another type. unbind() sets the fields back
 * to null and drops the target reference. Calling it a second time throws IllegalStateException.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ScenicSpotsPlayThreeFragment_ViewBinding implements Unbinder {
    private ScenicSpotsPlayThreeFragment target;

    @UiThread
    public ScenicSpotsPlayThreeFragment_ViewBinding(ScenicSpotsPlayThreeFragment target, View source) {
        this.target = target;

        target.editNewProblem = Utils.findRequiredViewAsType(source, R.id.edit_new_problem, "field 'editNewProblem'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScenicSpotsPlayThreeFragment target = this.target;
        // The null target shows that unbind already ran, so a repeated call fails instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editNewProblem = null;
        target.etName = null;
        target.etPhoneNumber = null;
        target.tvContentTitle = null;
    }
}
