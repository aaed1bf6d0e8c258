/*
 * Looks up each view of the airport-transfer screen inside one root view and assigns it to a field
 * of the AirportTransferActivity. It gives 23 of those views debounced click listeners, which
 * forward to the activity's onClick, except choose_country, which forwards to clickChooseCountry.
 * The constructor does all binding in one pass and keeps the target and the clickable views in its
 * own fields. unbind reverses this: it drops the target, nulls each assigned activity field, and
 * detaches and forgets each listener. Because the target's fields are written directly from this
 * class, they must stay visible within the package.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.MyCouponView;
import com.braritor.widget.VerticalListView;
import com.priralor.wheel.WheelView;

/**
 * Connects the layout views to the fields of one AirportTransferActivity and routes their clicks
 * to its handlers (the ids of its onClick switch). Each instance serves a single target and can be
 * unbound only once.
 */
public class AirportTransferActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null here is how unbind detects a
     * second call.
     */
    private AirportTransferActivity target;

    /**
     * References to each view that got a click listener, 23 in all, matching the 23
     * setOnClickListener calls below. They are kept only so unbind can remove those listeners;
     * views bound just as fields are not kept here.
     */
    private View tvDetailView;
    private View rabtnMeetAirView;
    private View rabtnDropAirView;
    private View useContactView;
    private View llUserProcotolView;
    private View detailLayoutsView;
    private View submitView;
    private View lvChooseTimeView;
    private View btnPersonMaxView;
    private View btnPersonMinView;
    private View btnChildMaxView;
    private View btnChildMinView;
    private View lvGiveChooseTimeView;
    private View btnGivePersonMaxView;
    private View btnGivePersonMinView;
    private View btnGiveChildMaxView;
    private View btnGiveChildMinView;
    private View timeMeetPanelView;
    private View timeMeetConfirmView;
    private View couponSubmitView;
    private View timeGivePanelView;
    private View timeGiveConfirmView;
    /**
     * The country picker, whose clicks go to clickChooseCountry rather than onClick.
     */
    private View chooseCountryView;

    /**
     * Searches the whole activity window with the decor view as root, so the activity's layout
     * must already be set before this runs, or the required lookups throw.
     */
    @UiThread
    public AirportTransferActivity_ViewBinding(AirportTransferActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AirportTransferActivity_ViewBinding(final AirportTransferActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that is both a field and a click target: the view
        // is found once, cast for the field, saved in its matching View field, then given its
        // listener.
        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class, and the quoted text names the field in that message. If a lookup throws
        // partway through, the fields and listeners set before it stay in place.
        target.tvPackage = Utils.findRequiredViewAsType(source, R.id.tv_package, "field 'tvPackage'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        // The description names both uses, field and method, so a missing tv_detail is reported
        // with both.
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
        target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        this.tvDetailView = view;
        // DebouncingOnClickListener ignores a further click that arrives before the re-enable it
        // posts to the main thread has run, so a fast double tap reaches target.onClick once;
        // every listener here uses it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself, so onClick has to tell its many sources apart by
                // view id.
                target.onClick(v);
            }
        });
        target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'tvPackagePrice'", TextView.class);
        target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.use_contact, "field 'useContact' and method 'onClick'");
        target.useContact = Utils.castView(view, R.id.use_contact, "field 'useContact'", ImageView.class);
        this.useContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        // choose_country is the only view routed to clickChooseCountry; the other 22 click targets
        // all go to onClick.
        view = Utils.findRequiredView(source, R.id.choose_country, "field 'choose_country' and method 'clickChooseCountry'");
        target.choose_country = Utils.castView(view, R.id.choose_country, "field 'choose_country'", TextView.class);
        this.chooseCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickChooseCountry(v);
            }
        });
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
        target.detailedIc = Utils.findRequiredViewAsType(source, R.id.detailed_ic, "field 'detailedIc'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDescName = Utils.findRequiredViewAsType(source, R.id.tv_desc_name, "field 'tvDescName'", TextView.class);
        target.tvDescDays = Utils.findRequiredViewAsType(source, R.id.tv_desc_days, "field 'tvDescDays'", TextView.class);
        target.tvDescTravel = Utils.findRequiredViewAsType(source, R.id.tv_desc_travel, "field 'tvDescTravel'", TextView.class);
        target.tvDescNum = Utils.findRequiredViewAsType(source, R.id.tv_desc_num, "field 'tvDescNum'", TextView.class);
        target.tvDescMoney = Utils.findRequiredViewAsType(source, R.id.tv_desc_money, "field 'tvDescMoney'", TextView.class);
        target.tvMinus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tvMinus'", TextView.class);
        target.tvJuan = Utils.findRequiredViewAsType(source, R.id.tv_juan, "field 'tvJuan'", TextView.class);
        target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", TextView.class);
        target.tvMinusDesc = Utils.findRequiredViewAsType(source, R.id.tv_minus_desc, "field 'tvMinusDesc'", TextView.class);
        // lv_choose_time and lv_give_choose_time further down are bound the same way, and both go
        // to onClick, each placed next to its own three WheelViews.
        view = Utils.findRequiredView(source, R.id.lv_choose_time, "field 'lvChooseTime' and method 'onClick'");
        target.lvChooseTime = Utils.castView(view, R.id.lv_choose_time, "field 'lvChooseTime'", LinearLayout.class);
        this.lvChooseTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three WheelViews and wheelGiveDay, wheelGiveHour and wheelGiveMinute below are
        // bound as fields only; this class attaches no listener to them.
        target.wheelDay = Utils.findRequiredViewAsType(source, R.id.wheel_day, "field 'wheelDay'", WheelView.class);
        target.wheelHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'wheelHour'", WheelView.class);
        target.wheelMinute = Utils.findRequiredViewAsType(source, R.id.wheel_minute, "field 'wheelMinute'", WheelView.class);
        target.lvMeetAirplane = Utils.findRequiredViewAsType(source, R.id.lv_meet_airplane, "field 'lvMeetAirplane'", LinearLayout.class);
        target.lvGiveAirplane = Utils.findRequiredViewAsType(source, R.id.lv_give_airplane, "field 'lvGiveAirplane'", LinearLayout.class);
        target.meetair_txt = Utils.findRequiredViewAsType(source, R.id.meetair_txt, "field 'meetair_txt'", TextView.class);
        target.dropair_txt = Utils.findRequiredViewAsType(source, R.id.dropair_txt, "field 'dropair_txt'", TextView.class);
        target.tvGiveTime = Utils.findRequiredViewAsType(source, R.id.tv_give_time, "field 'tvGiveTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lv_give_choose_time, "field 'lvGiveChooseTime' and method 'onClick'");
        target.lvGiveChooseTime = Utils.castView(view, R.id.lv_give_choose_time, "field 'lvGiveChooseTime'", LinearLayout.class);
        this.lvGiveChooseTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.wheelGiveDay = Utils.findRequiredViewAsType(source, R.id.wheel_give_day, "field 'wheelGiveDay'", WheelView.class);
        target.wheelGiveHour = Utils.findRequiredViewAsType(source, R.id.wheel_give_hour, "field 'wheelGiveHour'", WheelView.class);
        target.wheelGiveMinute = Utils.findRequiredViewAsType(source, R.id.wheel_give_minute, "field 'wheelGiveMinute'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.detail_layouts, "field 'detailLayouts' and method 'onClick'");
        target.detailLayouts = Utils.castView(view, R.id.detail_layouts, "field 'detailLayouts'", LinearLayout.class);
        this.detailLayoutsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // lvJuan, lvMinus, lvActivity and lvFavourable are fields only; their types must match the
        // layout exactly as RelativeLayout, LinearLayout and FrameLayout, or the lookup throws.
        target.lvJuan = Utils.findRequiredViewAsType(source, R.id.lv_juan, "field 'lvJuan'", RelativeLayout.class);
        target.lvMinus = Utils.findRequiredViewAsType(source, R.id.lv_minus, "field 'lvMinus'", RelativeLayout.class);
        target.lvActivity = Utils.findRequiredViewAsType(source, R.id.lv_activity, "field 'lvActivity'", LinearLayout.class);
        target.lvFavourable = Utils.findRequiredViewAsType(source, R.id.lv_favourable, "field 'lvFavourable'", FrameLayout.class);
        // Both time panels are FrameLayouts that are also click targets, while their confirm
        // buttons, time_meet_confirm and time_give_confirm, are bound at the end with listeners
        // but no field.
        view = Utils.findRequiredView(source, R.id.time_meet_panel, "field 'timeMeetPanel' and method 'onClick'");
        target.timeMeetPanel = Utils.castView(view, R.id.time_meet_panel, "field 'timeMeetPanel'", FrameLayout.class);
        this.timeMeetPanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_give_panel, "field 'timeGivePanel' and method 'onClick'");
        target.timeGivePanel = Utils.castView(view, R.id.time_give_panel, "field 'timeGivePanel'", FrameLayout.class);
        this.timeGivePanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // couponPanel is a field only; its action goes through coupon_submit, bound further down.
        target.couponPanel = Utils.findRequiredViewAsType(source, R.id.coupon_panel, "field 'couponPanel'", FrameLayout.class);
        // Cast to plain View, so any view class placed under rabtn_meetAir or rabtn_dropAir passes
        // the type check.
        view = Utils.findRequiredView(source, R.id.rabtn_meetAir, "field 'rabtnMeetAir' and method 'onClick'");
        target.rabtnMeetAir = Utils.castView(view, R.id.rabtn_meetAir, "field 'rabtnMeetAir'", View.class);
        this.rabtnMeetAirView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rabtn_dropAir, "field 'rabtnDropAir' and method 'onClick'");
        target.rabtnDropAir = Utils.castView(view, R.id.rabtn_dropAir, "field 'rabtnDropAir'", View.class);
        this.rabtnDropAirView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These travel-detail inputs and labels are fields only; the activity reads them itself
        // and gets no callback from this class.
        target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
        target.travel_info_layout = Utils.findRequiredViewAsType(source, R.id.travel_info_layout, "field 'travel_info_layout'", LinearLayout.class);
        target.airName = Utils.findRequiredViewAsType(source, R.id.air_name, "field 'airName'", EditText.class);
        target.editFlightNum = Utils.findRequiredViewAsType(source, R.id.edit_flight_num, "field 'editFlightNum'", EditText.class);
        target.editDestination = Utils.findRequiredViewAsType(source, R.id.edit_destination, "field 'editDestination'", EditText.class);
        target.countPrice = Utils.findRequiredViewAsType(source, R.id.count_price, "field 'countPrice'", TextView.class);
        // submit is bound as a LinearLayout, so the layout's submit view must be a LinearLayout or
        // one of its subclasses.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", LinearLayout.class);
        this.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.airGiveName = Utils.findRequiredViewAsType(source, R.id.air_give_name, "field 'airGiveName'", EditText.class);
        target.editGiveAddress = Utils.findRequiredViewAsType(source, R.id.edit_give_address, "field 'editGiveAddress'", EditText.class);
        target.reserveService = Utils.findRequiredViewAsType(source, R.id.reserve_service, "field 'reserveService'", TextView.class);
        // couponLayout must be a MyCouponView and listview further down a VerticalListView in the
        // layout, or the type check throws.
        target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", MyCouponView.class);
        view = Utils.findRequiredView(source, R.id.coupon_submit, "field 'couponSubmit' and method 'onClick'");
        target.couponSubmit = Utils.castView(view, R.id.coupon_submit, "field 'couponSubmit'", TextView.class);
        this.couponSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.remark_text = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'remark_text'", EditText.class);
        target.travel_info_parent_layout = Utils.findRequiredViewAsType(source, R.id.travel_info_parent_layout, "field 'travel_info_parent_layout'", View.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", VerticalListView.class);
        view = Utils.findRequiredView(source, R.id.ll_user_procotol, "field 'llUserProcotol' and method 'onClick'");
        target.llUserProcotol = Utils.castView(view, R.id.ll_user_procotol, "field 'llUserProcotol'", LinearLayout.class);
        this.llUserProcotolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each of the four count blocks, numPerson, numChild, numGivePerson and numGiveChild,
        // binds an EditText, a warning TextView and max and min buttons. All eight buttons route
        // to onClick.
        target.numPersonEdit = Utils.findRequiredViewAsType(source, R.id.num_person_edit, "field 'numPersonEdit'", EditText.class);
        target.personWarring = Utils.findRequiredViewAsType(source, R.id.person_warring, "field 'personWarring'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_person_max, "field 'btnPersonMax' and method 'onClick'");
        target.btnPersonMax = Utils.castView(view, R.id.btn_person_max, "field 'btnPersonMax'", TextView.class);
        this.btnPersonMaxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_person_min, "field 'btnPersonMin' and method 'onClick'");
        target.btnPersonMin = Utils.castView(view, R.id.btn_person_min, "field 'btnPersonMin'", TextView.class);
        this.btnPersonMinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.numChildEdit = Utils.findRequiredViewAsType(source, R.id.num_child_edit, "field 'numChildEdit'", EditText.class);
        target.childWarring = Utils.findRequiredViewAsType(source, R.id.child_warring, "field 'childWarring'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_child_max, "field 'btnChildMax' and method 'onClick'");
        target.btnChildMax = Utils.castView(view, R.id.btn_child_max, "field 'btnChildMax'", TextView.class);
        this.btnChildMaxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_child_min, "field 'btnChildMin' and method 'onClick'");
        target.btnChildMin = Utils.castView(view, R.id.btn_child_min, "field 'btnChildMin'", TextView.class);
        this.btnChildMinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.numGivePersonEdit = Utils.findRequiredViewAsType(source, R.id.num_give_person_edit, "field 'numGivePersonEdit'", EditText.class);
        target.personGiveWarring = Utils.findRequiredViewAsType(source, R.id.person_give_warring, "field 'personGiveWarring'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_give_person_max, "field 'btnGivePersonMax' and method 'onClick'");
        target.btnGivePersonMax = Utils.castView(view, R.id.btn_give_person_max, "field 'btnGivePersonMax'", TextView.class);
        this.btnGivePersonMaxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_give_person_min, "field 'btnGivePersonMin' and method 'onClick'");
        target.btnGivePersonMin = Utils.castView(view, R.id.btn_give_person_min, "field 'btnGivePersonMin'", TextView.class);
        this.btnGivePersonMinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.numGiveChildEdit = Utils.findRequiredViewAsType(source, R.id.num_give_child_edit, "field 'numGiveChildEdit'", EditText.class);
        target.childGiveWarring = Utils.findRequiredViewAsType(source, R.id.child_give_warring, "field 'childGiveWarring'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_give_child_max, "field 'btnGiveChildMax' and method 'onClick'");
        target.btnGiveChildMax = Utils.castView(view, R.id.btn_give_child_max, "field 'btnGiveChildMax'", TextView.class);
        this.btnGiveChildMaxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_give_child_min, "field 'btnGiveChildMin' and method 'onClick'");
        target.btnGiveChildMin = Utils.castView(view, R.id.btn_give_child_min, "field 'btnGiveChildMin'", TextView.class);
        this.btnGiveChildMinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // gridSetMeal is the last field binding; the two confirm buttons after it have listeners
        // only.
        target.gridSetMeal = Utils.findRequiredViewAsType(source, R.id.grid_set_meal, "field 'gridSetMeal'", GridView.class);
        // Only a method is bound here, so the description names no field and the target gets no
        // reference to this view; the view is still tracked in timeMeetConfirmView so unbind can
        // clear its listener.
        view = Utils.findRequiredView(source, R.id.time_meet_confirm, "method 'onClick'");
        this.timeMeetConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same as time_meet_confirm: a listener to onClick with no field, tracked only in
        // timeGiveConfirmView.
        view = Utils.findRequiredView(source, R.id.time_give_confirm, "method 'onClick'");
        this.timeGiveConfirmView = view;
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
        // The target is read and cleared before anything else, so a second call sees null and
        // throws IllegalStateException instead of clearing fields twice.
        AirportTransferActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is set back to null, in the same order, so the
        // activity keeps no view after unbinding, and a later use of one of them would throw
        // NullPointerException.
        target.tvPackage = null;
        target.tvType = null;
        target.tvDetail = null;
        target.tvPackagePrice = null;
        target.activityLayout = null;
        target.useContact = null;
        target.username = null;
        target.choose_country = null;
        target.userPhone = null;
        target.detailedIc = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvDescName = null;
        target.tvDescDays = null;
        target.tvDescTravel = null;
        target.tvDescNum = null;
        target.tvDescMoney = null;
        target.tvMinus = null;
        target.tvJuan = null;
        target.tvJian = null;
        target.tvMinusDesc = null;
        target.lvChooseTime = null;
        target.wheelDay = null;
        target.wheelHour = null;
        target.wheelMinute = null;
        target.lvMeetAirplane = null;
        target.lvGiveAirplane = null;
        target.meetair_txt = null;
        target.dropair_txt = null;
        target.tvGiveTime = null;
        target.lvGiveChooseTime = null;
        target.wheelGiveDay = null;
        target.wheelGiveHour = null;
        target.wheelGiveMinute = null;
        target.detailLayouts = null;
        target.lvJuan = null;
        target.lvMinus = null;
        target.lvActivity = null;
        target.lvFavourable = null;
        target.timeMeetPanel = null;
        target.timeGivePanel = null;
        target.couponPanel = null;
        target.rabtnMeetAir = null;
        target.rabtnDropAir = null;
        target.tvChooseTime = null;
        target.travel_info_layout = null;
        target.airName = null;
        target.editFlightNum = null;
        target.editDestination = null;
        target.countPrice = null;
        target.submit = null;
        target.airGiveName = null;
        target.editGiveAddress = null;
        target.reserveService = null;
        target.couponLayout = null;
        target.couponSubmit = null;
        target.remark_text = null;
        target.travel_info_parent_layout = null;
        target.listview = null;
        target.llUserProcotol = null;
        target.numPersonEdit = null;
        target.personWarring = null;
        target.btnPersonMax = null;
        target.btnPersonMin = null;
        target.numChildEdit = null;
        target.childWarring = null;
        target.btnChildMax = null;
        target.btnChildMin = null;
        target.numGivePersonEdit = null;
        target.personGiveWarring = null;
        target.btnGivePersonMax = null;
        target.btnGivePersonMin = null;
        target.numGiveChildEdit = null;
        target.childGiveWarring = null;
        target.btnGiveChildMax = null;
        target.btnGiveChildMin = null;
        target.gridSetMeal = null;

        // Each listener is removed before its view reference is dropped, because every listener
        // holds the final target captured in the constructor and would otherwise still call into
        // the activity after unbind.
        tvDetailView.setOnClickListener(null);
        tvDetailView = null;
        rabtnMeetAirView.setOnClickListener(null);
        rabtnMeetAirView = null;
        rabtnDropAirView.setOnClickListener(null);
        rabtnDropAirView = null;
        useContactView.setOnClickListener(null);
        useContactView = null;
        llUserProcotolView.setOnClickListener(null);
        llUserProcotolView = null;
        detailLayoutsView.setOnClickListener(null);
        detailLayoutsView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        lvChooseTimeView.setOnClickListener(null);
        lvChooseTimeView = null;
        btnPersonMaxView.setOnClickListener(null);
        btnPersonMaxView = null;
        btnPersonMinView.setOnClickListener(null);
        btnPersonMinView = null;
        btnChildMaxView.setOnClickListener(null);
        btnChildMaxView = null;
        btnChildMinView.setOnClickListener(null);
        btnChildMinView = null;
        lvGiveChooseTimeView.setOnClickListener(null);
        lvGiveChooseTimeView = null;
        btnGivePersonMaxView.setOnClickListener(null);
        btnGivePersonMaxView = null;
        btnGivePersonMinView.setOnClickListener(null);
        btnGivePersonMinView = null;
        btnGiveChildMaxView.setOnClickListener(null);
        btnGiveChildMaxView = null;
        btnGiveChildMinView.setOnClickListener(null);
        btnGiveChildMinView = null;
        timeMeetPanelView.setOnClickListener(null);
        timeMeetPanelView = null;
        timeMeetConfirmView.setOnClickListener(null);
        timeMeetConfirmView = null;
        couponSubmitView.setOnClickListener(null);
        couponSubmitView = null;
        timeGivePanelView.setOnClickListener(null);
        timeGivePanelView = null;
        timeGiveConfirmView.setOnClickListener(null);
        timeGiveConfirmView = null;
        // The last of the 23 tracked views; once it is cleared the binding holds no view and no
        // target.
        chooseCountryView.setOnClickListener(null);
        chooseCountryView = null;
    }
}
