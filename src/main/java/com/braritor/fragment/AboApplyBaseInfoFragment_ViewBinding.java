/*
 * Connects the views of the base-info layout to AboApplyBaseInfoFragment. The constructor looks up
 * each required view in the inflated source view. It stores typed references in the fragment's
 * fields and attaches debounced click listeners that pass taps to the fragment's handler methods.
 * Every view that gets a listener is also kept in a private field, so unbind can detach it later.
 * The binding has to exist before the fragment uses those fields. unbind may run only once: it
 * nulls every fragment field it set and clears every listener it attached.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.LinearGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AboApplyBaseInfoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in; unbind sets it to null, which is how a second
     * unbind is detected.
     */
    private AboApplyBaseInfoFragment target;

    /**
     * Each of these holds a view that received a click listener, so unbind can remove it. The job,
     * option-features, confirm and avatar views have no matching fragment field and are reachable
     * only here.
     */
    private View viewOccupationPanel;
    private View viewSpecialtyPanel;
    private View viewAboriginJob;
    private View viewAboriginPlace;
    private View viewOptionFeatures;
    private View viewOccupationConfirm;
    private View viewSpecialtyConfirm;
    private View viewAvatar;
    private View viewNextStep;

    /**
     * Every lookup is required: a missing id or a wrong view type makes the ButterKnife helper
     * throw with the quoted description. The layout must therefore contain all of these ids.
     */
    @UiThread
    public AboApplyBaseInfoFragment_ViewBinding(final AboApplyBaseInfoFragment target, View source) {
        this.target = target;
        View view;
        target.imageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'", LinearGridView.class);
        target.tvPlaceContent = Utils.findRequiredViewAsType(source, R.id.tv_place_content, "field 'tvPlaceContent'", TextView.class);
        target.tvJobContent = Utils.findRequiredViewAsType(source, R.id.tv_job_content, "field 'tvJobContent'", TextView.class);
        target.etAboriginFeatures = Utils.findRequiredViewAsType(source, R.id.et_aborigin_features, "field 'etAboriginFeatures'", TextView.class);
        target.etPersonalProfile = Utils.findRequiredViewAsType(source, R.id.et_personal_profile, "field 'etPersonalProfile'", EditText.class);
        // One lookup serves both the field and the click method. The view is fetched untyped, cast
        // for the field, then given the listener that calls nextStep with the tapped view.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'nextStep'");
        target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        viewNextStep = view;
        // DebouncingOnClickListener drops further taps on any debounced view until the main thread
        // has run its re-enabling post, so a double tap reaches the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextStep(v);
            }
        });
        target.edit_occupation_grid = Utils.findRequiredViewAsType(source, R.id.edit_occupation_grid, "field 'edit_occupation_grid'", GridView.class);
        // Tapping the occupation panel view itself calls the cancel handler, while the
        // occupation_confirm view bound further down calls the confirm handler.
        view = Utils.findRequiredView(source, R.id.occupation_panel, "field 'occupation_panel' and method 'onOccupationCancelClick'");
        target.occupation_panel = Utils.castView(view, R.id.occupation_panel, "field 'occupation_panel'", FrameLayout.class);
        viewOccupationPanel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOccupationCancelClick(v);
            }
        });
        target.edit_specialty_grid = Utils.findRequiredViewAsType(source, R.id.edit_specialty_grid, "field 'edit_specialty_grid'", GridView.class);
        // Same pattern as the occupation panel: the panel view goes to onSpecialtyCancelClick and
        // the specialty_confirm view goes to onSpecialtyConfirmClick.
        view = Utils.findRequiredView(source, R.id.specialty_panel, "field 'specialty_panel' and method 'onSpecialtyCancelClick'");
        target.specialty_panel = Utils.castView(view, R.id.specialty_panel, "field 'specialty_panel'", FrameLayout.class);
        viewSpecialtyPanel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSpecialtyCancelClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_aborigin_place, "field 'rlAboriginPlace' and method 'placenClick'");
        target.rlAboriginPlace = Utils.castView(view, R.id.rl_aborigin_place, "field 'rlAboriginPlace'", RelativeLayout.class);
        viewAboriginPlace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.placenClick(v);
            }
        });
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        // From here on the views are bound for clicks only, so the fragment never receives a
        // reference to them.
        view = Utils.findRequiredView(source, R.id.rl_aborigin_job, "method 'onChangeOccupationClick'");
        viewAboriginJob = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeOccupationClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_option_features, "method 'onChangeSpecialtyClick'");
        viewOptionFeatures = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeSpecialtyClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.occupation_confirm, "method 'onOccupationConfirmClick'");
        viewOccupationConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOccupationConfirmClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.specialty_confirm, "method 'onSpecialtyConfirmClick'");
        viewSpecialtyConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSpecialtyConfirmClick(v);
            }
        });
        // The avatar row's handler takes no arguments, so the tapped view is not passed on.
        view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onClick'");
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second call fail fast with
        // IllegalStateException instead of clearing fields twice.
        AboApplyBaseInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageGrid = null;
        target.tvPlaceContent = null;
        target.tvJobContent = null;
        target.etAboriginFeatures = null;
        target.etPersonalProfile = null;
        target.btnNextStep = null;
        target.edit_occupation_grid = null;
        target.occupation_panel = null;
        target.edit_specialty_grid = null;
        target.specialty_panel = null;
        target.rlAboriginPlace = null;
        target.ivAvatar = null;

        // Each listener captures the fragment as target, so it is detached before its view
        // reference is dropped, leaving the views with no path back to the fragment.
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
        viewOccupationPanel.setOnClickListener(null);
        viewOccupationPanel = null;
        viewSpecialtyPanel.setOnClickListener(null);
        viewSpecialtyPanel = null;
        viewAboriginPlace.setOnClickListener(null);
        viewAboriginPlace = null;
        viewAboriginJob.setOnClickListener(null);
        viewAboriginJob = null;
        viewOptionFeatures.setOnClickListener(null);
        viewOptionFeatures = null;
        viewOccupationConfirm.setOnClickListener(null);
        viewOccupationConfirm = null;
        viewSpecialtyConfirm.setOnClickListener(null);
        viewSpecialtyConfirm = null;
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
    }
}
