/*
 * Connects views in the booking notice layout to fields of GuideBookingNoticeActivity, and sends
 * clicks on eight views to its single onClick(View). The two-argument constructor looks up each
 * view by id, requires that it exists and has the expected type, and keeps every click source in a
 * field of its own. unbind is meant to run once after binding. It clears the activity's eight view
 * fields, detaches each listener, and throws if it is called a second time.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralor.wheel.WheelView;
import com.braritor.slidemenuframe.R;

/**
 * Keeps a reference to the activity and to each click source, so that unbind can undo exactly what
 * the constructor set up.
 */
public class GuideBookingNoticeActivity_ViewBinding implements Unbinder {
    private GuideBookingNoticeActivity target;

    private View viewServiceCarPanel;
    private View viewBtnCommit;
    private View viewServiceCarConfirm;
    private View viewLvPriceSet;
    private View viewLvPredetermine;
    private View viewLvInstructions;
    private View viewLvUse;
    private View viewBtnPreview;

    @UiThread
    public GuideBookingNoticeActivity_ViewBinding(GuideBookingNoticeActivity target) {
        // Searches from the window's decor view, so this form only works after the activity has
        // called setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideBookingNoticeActivity_ViewBinding(final GuideBookingNoticeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not in the layout or the view has a different
        // type; the quoted text names the field in that error message.
        target.tvPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_price_set, "field 'tvPriceSet'", TextView.class);
        target.tvPredetermine = Utils.findRequiredViewAsType(source, R.id.tv_predetermine, "field 'tvPredetermine'", TextView.class);
        target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
        target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
        target.wheelServiceCar = Utils.findRequiredViewAsType(source, R.id.wheel_service_car, "field 'wheelServiceCar'", WheelView.class);
        // This view is both a field and a click source, so it is looked up once as a plain View
        // and then cast, rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.service_car_panel, "field 'serviceCarPanel' and method 'onClick'");
        target.serviceCarPanel = Utils.castView(view, R.id.service_car_panel, "field 'serviceCarPanel'", FrameLayout.class);
        // The click source is kept here as well, because unbind nulls the activity's field before
        // it removes listeners.
        viewServiceCarPanel = view;
        // Every listener in this constructor forwards to the same target.onClick, so that method
        // has to tell views apart from the View it receives, for example by its id. The debouncing
        // listener drops a rapid repeat click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvChooseDesc = Utils.findRequiredViewAsType(source, R.id.tv_choose_desc, "field 'tvChooseDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        viewBtnCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views are click sources only, and the activity gets no field for them.
        view = Utils.findRequiredView(source, R.id.service_car_confirm, "method 'onClick'");
        viewServiceCarConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_price_set, "method 'onClick'");
        viewLvPriceSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_predetermine, "method 'onClick'");
        viewLvPredetermine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_instructions, "method 'onClick'");
        viewLvInstructions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_use, "method 'onClick'");
        viewLvUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_preview, "method 'onClick'");
        viewBtnPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local and clears the field first, so a repeated call fails the null
        // check instead of clearing things twice.
        GuideBookingNoticeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to the views, so they are not used after unbind.
        target.tvPriceSet = null;
        target.tvPredetermine = null;
        target.tvInstructions = null;
        target.tvUse = null;
        target.wheelServiceCar = null;
        target.serviceCarPanel = null;
        target.tvChooseDesc = null;
        target.btnCommit = null;

        // Each anonymous listener holds the activity; removing it cuts the link from the view back
        // to the activity.
        viewServiceCarPanel.setOnClickListener(null);
        viewServiceCarPanel = null;
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
        viewServiceCarConfirm.setOnClickListener(null);
        viewServiceCarConfirm = null;
        viewLvPriceSet.setOnClickListener(null);
        viewLvPriceSet = null;
        viewLvPredetermine.setOnClickListener(null);
        viewLvPredetermine = null;
        viewLvInstructions.setOnClickListener(null);
        viewLvInstructions = null;
        viewLvUse.setOnClickListener(null);
        viewLvUse = null;
        viewBtnPreview.setOnClickListener(null);
        viewBtnPreview = null;
    }
}
