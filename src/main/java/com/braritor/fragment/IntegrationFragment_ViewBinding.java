/*
 * Binds the integration screen's eight views and the profile entry's click handler. The
 * constructor looks up each view by id, typed as TextView or ProgressBar where the fragment
 * expects it, and fails if any is missing. unbind nulls every field, removes the click listener
 * and throws if called a second time.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class IntegrationFragment_ViewBinding implements Unbinder {
    private IntegrationFragment target;

    /**
     * Kept only so unbind can detach the listener from the profile entry.
     */
    private View integrationToUserView;

    @UiThread
    public IntegrationFragment_ViewBinding(final IntegrationFragment target, View source) {
        this.target = target;

        target.today_weeks = Utils.findRequiredViewAsType(source, R.id.today_weeks, "field 'today_weeks'", TextView.class);
        target.today_date = Utils.findRequiredViewAsType(source, R.id.today_date, "field 'today_date'", TextView.class);
        // integration_to_user is both a field and a click target, so one lookup serves both and
        // its message names both uses.
        View view = Utils.findRequiredView(source, R.id.integration_to_user, "field 'integration_to_user' and method 'onClickToUser'");
        target.integration_to_user = view;
        integrationToUserView = view;
        // The debouncing listener filters out rapid repeated taps before calling onClickToUser.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickToUser(v);
            }
        });
        // This done marker is only shown or hidden, so it is looked up as a plain View.
        target.integration_user_done = Utils.findRequiredView(source, R.id.integration_user_done, "field 'integration_user_done'");
        target.comment_done = Utils.findRequiredViewAsType(source, R.id.comment_done, "field 'comment_done'", TextView.class);
        target.comment_progress = Utils.findRequiredViewAsType(source, R.id.comment_progress, "field 'comment_progress'", ProgressBar.class);
        target.share_done = Utils.findRequiredViewAsType(source, R.id.share_done, "field 'share_done'", TextView.class);
        target.share_progress = Utils.findRequiredViewAsType(source, R.id.share_progress, "field 'share_progress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegrationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.today_weeks = null;
        target.today_date = null;
        target.integration_to_user = null;
        target.integration_user_done = null;
        target.comment_done = null;
        target.comment_progress = null;
        target.share_done = null;
        target.share_progress = null;

        // Removing the listener drops its reference to the fragment, which it captures.
        integrationToUserView.setOnClickListener(null);
        integrationToUserView = null;
    }
}
