/*
 * Connects the views of the ID-info layout to AboApplyIdInfoFragment's @BindView fields and routes
 * taps on six views to its @OnClick methods. The constructor fetches each required view from the
 * inflated source, casts it to the field type and attaches a debounced listener. unbind reverses
 * this once: it nulls the fragment's fields, detaches every listener and drops this binding's own
 * view references.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralor.wheel.WheelView;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalProgressBar;

public class AboApplyIdInfoFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here means the bindings are already gone.
     */
    private AboApplyIdInfoFragment target;

    /**
     * Each click target is kept here so unbind can remove its listener. id_type_confirm,
     * tv_next_step and tv_jump_to_next have no fragment field and are reachable only through
     * these.
     */
    private View viewAboImage;
    private View viewAboImageDelete;
    private View viewIdType;
    private View viewIdTypeConfirm;
    private View viewNextStep;
    private View viewJumpToNext;

    /**
     * Every lookup is required: a missing id or a wrong type throws with the quoted description.
     * The layout must hold the views for all ten fields plus the three click-only views.
     */
    @UiThread
    public AboApplyIdInfoFragment_ViewBinding(final AboApplyIdInfoFragment target, View source) {
        this.target = target;
        View view;
        target.realNameName = Utils.findRequiredViewAsType(source, R.id.real_name_name, "field 'realNameName'", EditText.class);
        target.realNameNumber = Utils.findRequiredViewAsType(source, R.id.real_name_number, "field 'realNameNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.abo_image, "field 'aboImage' and method 'picClick'");
        target.aboImage = Utils.castView(view, R.id.abo_image, "field 'aboImage'", ImageView.class);
        viewAboImage = view;
        // Attaching this listener makes the photo view clickable, so the fragment can lock it only
        // by calling setClickable(false) after binding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.picClick(v);
            }
        });
        target.aboProgress = Utils.findRequiredViewAsType(source, R.id.abo_progress, "field 'aboProgress'", VerticalProgressBar.class);
        // The delete view gets a single listener for both delete and retry; picDeleteClick chooses
        // between them by the view's tag.
        view = Utils.findRequiredView(source, R.id.abo_image_delete, "field 'aboImageDelete' and method 'picDeleteClick'");
        target.aboImageDelete = Utils.castView(view, R.id.abo_image_delete, "field 'aboImageDelete'", ImageView.class);
        viewAboImageDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.picDeleteClick(v);
            }
        });
        target.wheelIdType = Utils.findRequiredViewAsType(source, R.id.wheel_id_type, "field 'wheelIdType'", WheelView.class);
        target.tvIdContent = Utils.findRequiredViewAsType(source, R.id.tv_id_content, "field 'tvIdContent'", TextView.class);
        target.wheelTitle = Utils.findRequiredViewAsType(source, R.id.wheel_title, "field 'wheelTitle'", TextView.class);
        target.serviceCarPanel = Utils.findRequiredViewAsType(source, R.id.service_car_panel, "field 'serviceCarPanel'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_id_type, "field 'rlIdType' and method 'onClick'");
        target.rlIdType = Utils.castView(view, R.id.rl_id_type, "field 'rlIdType'", RelativeLayout.class);
        viewIdType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClick takes no view, so the tapped row is not passed on.
                target.onClick();
            }
        });
        // Click-only binding: the confirm button under the type wheel has no field, only this
        // listener.
        view = Utils.findRequiredView(source, R.id.id_type_confirm, "method 'appointmentClick'");
        viewIdTypeConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.appointmentClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'nextStep'");
        viewNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextStep(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jump_to_next, "method 'jumpToNext'");
        viewJumpToNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToNext(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind throw
        // IllegalStateException.
        AboApplyIdInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.realNameName = null;
        target.realNameNumber = null;
        target.aboImage = null;
        target.aboProgress = null;
        target.aboImageDelete = null;
        target.wheelIdType = null;
        target.tvIdContent = null;
        target.wheelTitle = null;
        target.serviceCarPanel = null;
        target.rlIdType = null;

        // Each listener captures the fragment, so it is detached before its view reference is
        // dropped, leaving the views with no path back to the fragment.
        viewAboImage.setOnClickListener(null);
        viewAboImage = null;
        viewAboImageDelete.setOnClickListener(null);
        viewAboImageDelete = null;
        viewIdType.setOnClickListener(null);
        viewIdType = null;
        viewIdTypeConfirm.setOnClickListener(null);
        viewIdTypeConfirm = null;
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
        viewJumpToNext.setOnClickListener(null);
        viewJumpToNext = null;
    }
}
