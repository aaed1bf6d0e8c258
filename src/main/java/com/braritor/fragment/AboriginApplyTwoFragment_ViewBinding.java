/*
 * Connects the fragment's fields and click handlers to views in its layout, and releases them
 * later. The constructor looks up required views by id, stores them on the fragment, and routes
 * taps on the next-step and skip buttons to nextStep and jumpToNext. unbind undoes all of this and
 * may run only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class AboriginApplyTwoFragment_ViewBinding implements Unbinder {
    private AboriginApplyTwoFragment target;

    private View nextStepView;
    private View jumpToNextView;

    @UiThread
    public AboriginApplyTwoFragment_ViewBinding(final AboriginApplyTwoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted text names the field in that message.
        target.realNameName = Utils.findRequiredViewAsType(source, R.id.real_name_name, "field 'realNameName'", EditText.class);
        target.realNameNumber = Utils.findRequiredViewAsType(source, R.id.real_name_number, "field 'realNameNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'nextStep'");
        target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        nextStepView = view;

        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap does not advance twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.nextStep(clickedView);
            }
        });

        // The skip button has no field, only a listener, so its view is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.tv_jump_to_next, "method 'jumpToNext'");
        jumpToNextView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.jumpToNext(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboriginApplyTwoFragment target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.realNameName = null;
        target.realNameNumber = null;
        target.tvNextStep = null;

        // Listeners are removed so the views no longer hold references back to the fragment.
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        jumpToNextView.setOnClickListener(null);
        jumpToNextView = null;
    }
}
