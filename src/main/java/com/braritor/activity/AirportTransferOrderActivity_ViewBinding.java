/*
 * Binds the airport transfer order screen's views to an AirportTransferOrderActivity and routes
 * their clicks back to it, in the style of ButterKnife. The constructor looks up each required
 * view by resource id under a root view, casts it where a type is given, and assigns it to a field
 * of the activity. Clickable views are also kept in private fields here and given a debouncing
 * listener that forwards the clicked view to the activity's onClick, or to clickChooseCountry for
 * the country picker. unbind undoes all of this: it nulls the activity's view fields, detaches
 * every listener and drops the private references. The expected order is one construction after
 * the layout is inflated and then at most one unbind, since a second unbind throws.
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

import com.priralor.wheel.WheelView;
import com.braritor.slidemenuframe.R;
import com.braritor.views.MyCouponView;
import com.braritor.widget.VerticalListView;

/**
 * Holds the activity being bound and, separately, each view that received a click listener,
 * because the activity's own fields are not enough to find every listener later.
 */
public class AirportTransferOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value here is how unbind detects that
     * the bindings were already released.
     */
    private AirportTransferOrderActivity target;

    /**
     * Each of these fields keeps a view only so that unbind can remove the listener set on it. The
     * two confirm buttons at the end have no matching field on the activity, so these fields are
     * the only place their views are held.
     */
    private View tvDetailView;
    private View btnPersonMaxView;
    private View btnPersonMinView;
    private View btnChildMaxView;
    private View btnChildMinView;
    private View btnGivePersonMaxView;
    private View btnGivePersonMinView;
    private View btnGiveChildMaxView;
    private View btnGiveChildMinView;
    private View useContactView;
    private View llUserProcotolView;
    private View detailLayoutsView;
    private View submitView;
    private View couponSubmitView;
    private View chooseCountryView;
    private View lvChooseTimeView;
    private View lvGiveChooseTimeView;
    private View rabtnMeetAirView;
    private View rabtnDropAirView;
    private View timeMeetPanelView;
    private View timeGivePanelView;
    private View timeMeetConfirmView;
    private View timeGiveConfirmView;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * window. It must run after the activity's content view is set, or the required lookups will
     * not find their views.
     */
    @UiThread
    public AirportTransferOrderActivity_ViewBinding(AirportTransferOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AirportTransferOrderActivity_ViewBinding(final AirportTransferOrderActivity target, View source) {
        this.target = target;

        // A reused temporary that holds the uncast view for each id that also needs a click
        // listener.
        View view;
        // The one-step form looks up and casts in a single call and is used for views that need no
        // listener. The quoted description names the field in the library's error message if the
        // lookup or the cast fails.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The two-step form, find and then castView, keeps the plain View so the same object can
        // be stored in the private field and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
        target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        this.tvDetailView = view;
        // The anonymous listener captures target and passes it the clicked view unchanged, so the
        // activity has to tell clicks apart by the view's id. The debouncing base class suppresses
        // rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.gridSetMeal = Utils.findRequiredViewAsType(source, R.id.grid_set_meal, "field 'gridSetMeal'", GridView.class);
        target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", LinearLayout.class);
        target.airName = Utils.findRequiredViewAsType(source, R.id.air_name, "field 'airName'", EditText.class);
        target.personWarring = Utils.findRequiredViewAsType(source, R.id.person_warring, "field 'personWarring'", TextView.class);
        // The person count has a max button and a min button on either side of numPersonEdit, each
        // forwarding to the same onClick. The child count and the give-section counts below repeat
        // this pattern.
        view = Utils.findRequiredView(source, R.id.btn_person_max, "field 'btnPersonMax' and method 'onClick'");
        target.btnPersonMax = Utils.castView(view, R.id.btn_person_max, "field 'btnPersonMax'", TextView.class);
        this.btnPersonMaxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.numPersonEdit = Utils.findRequiredViewAsType(source, R.id.num_person_edit, "field 'numPersonEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_person_min, "field 'btnPersonMin' and method 'onClick'");
        target.btnPersonMin = Utils.castView(view, R.id.btn_person_min, "field 'btnPersonMin'", TextView.class);
        this.btnPersonMinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // childWarring is bound as a plain TextView with no listener, like personWarring. Only the
        // max and min buttons around it are clickable.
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
        target.numChildEdit = Utils.findRequiredViewAsType(source, R.id.num_child_edit, "field 'numChildEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_child_min, "field 'btnChildMin' and method 'onClick'");
        target.btnChildMin = Utils.castView(view, R.id.btn_child_min, "field 'btnChildMin'", TextView.class);
        this.btnChildMinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // lvMeetAirplane is a container for the meet section. The fields that follow up to
        // lvGiveAirplane belong to the give section, which mirrors the meet section with its own
        // address and time views.
        target.lvMeetAirplane = Utils.findRequiredViewAsType(source, R.id.lv_meet_airplane, "field 'lvMeetAirplane'", LinearLayout.class);
        target.airGiveName = Utils.findRequiredViewAsType(source, R.id.air_give_name, "field 'airGiveName'", EditText.class);
        target.editGiveAddress = Utils.findRequiredViewAsType(source, R.id.edit_give_address, "field 'editGiveAddress'", EditText.class);
        target.tvGiveTime = Utils.findRequiredViewAsType(source, R.id.tv_give_time, "field 'tvGiveTime'", TextView.class);
        target.personGiveWarring = Utils.findRequiredViewAsType(source, R.id.person_give_warring, "field 'personGiveWarring'", TextView.class);
        // These give-section counter buttons have their own ids and private fields, separate from
        // the meet-section buttons, so onClick receives distinct views for the two sections.
        view = Utils.findRequiredView(source, R.id.btn_give_person_max, "field 'btnGivePersonMax' and method 'onClick'");
        target.btnGivePersonMax = Utils.castView(view, R.id.btn_give_person_max, "field 'btnGivePersonMax'", TextView.class);
        this.btnGivePersonMaxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.numGivePersonEdit = Utils.findRequiredViewAsType(source, R.id.num_give_person_edit, "field 'numGivePersonEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_give_person_min, "field 'btnGivePersonMin' and method 'onClick'");
        target.btnGivePersonMin = Utils.castView(view, R.id.btn_give_person_min, "field 'btnGivePersonMin'", TextView.class);
        this.btnGivePersonMinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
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
        target.numGiveChildEdit = Utils.findRequiredViewAsType(source, R.id.num_give_child_edit, "field 'numGiveChildEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_give_child_min, "field 'btnGiveChildMin' and method 'onClick'");
        target.btnGiveChildMin = Utils.castView(view, R.id.btn_give_child_min, "field 'btnGiveChildMin'", TextView.class);
        this.btnGiveChildMinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lvGiveAirplane = Utils.findRequiredViewAsType(source, R.id.lv_give_airplane, "field 'lvGiveAirplane'", LinearLayout.class);
        // The contact icon is cast to ImageView and also forwards its clicks to onClick.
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
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
        // couponLayout is cast to the custom MyCouponView class, so the view declared in the
        // layout under this id must be that class or a subclass.
        target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", MyCouponView.class);
        target.tvPackage = Utils.findRequiredViewAsType(source, R.id.tv_package, "field 'tvPackage'", TextView.class);
        target.reserveService = Utils.findRequiredViewAsType(source, R.id.reserve_service, "field 'reserveService'", TextView.class);
        // The layout id and the field name share the same spelling, and both are used as they
        // stand in the lookup and the error text.
        view = Utils.findRequiredView(source, R.id.ll_user_procotol, "field 'llUserProcotol' and method 'onClick'");
        target.llUserProcotol = Utils.castView(view, R.id.ll_user_procotol, "field 'llUserProcotol'", LinearLayout.class);
        this.llUserProcotolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.countPrice = Utils.findRequiredViewAsType(source, R.id.count_price, "field 'countPrice'", TextView.class);
        target.detailedIc = Utils.findRequiredViewAsType(source, R.id.detailed_ic, "field 'detailedIc'", ImageView.class);
        // detailedIc is bound just before this, while the detail_layouts container is the view
        // that actually receives the click.
        view = Utils.findRequiredView(source, R.id.detail_layouts, "field 'detailLayouts' and method 'onClick'");
        target.detailLayouts = Utils.castView(view, R.id.detail_layouts, "field 'detailLayouts'", LinearLayout.class);
        this.detailLayoutsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // submit is a LinearLayout, so the whole row is the click target rather than a button
        // inside it.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", LinearLayout.class);
        this.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // listview is cast to the custom VerticalListView class.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", VerticalListView.class);
        view = Utils.findRequiredView(source, R.id.coupon_submit, "field 'couponSubmit' and method 'onClick'");
        target.couponSubmit = Utils.castView(view, R.id.coupon_submit, "field 'couponSubmit'", TextView.class);
        this.couponSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The coupon panel and the discount and price views that follow are plain bindings with no
        // listeners. The activity fills them in itself.
        target.couponPanel = Utils.findRequiredViewAsType(source, R.id.coupon_panel, "field 'couponPanel'", FrameLayout.class);
        target.tvDescMoney = Utils.findRequiredViewAsType(source, R.id.tv_desc_money, "field 'tvDescMoney'", TextView.class);
        target.tvDescNum = Utils.findRequiredViewAsType(source, R.id.tv_desc_num, "field 'tvDescNum'", TextView.class);
        target.tvDescName = Utils.findRequiredViewAsType(source, R.id.tv_desc_name, "field 'tvDescName'", TextView.class);
        target.tvMinus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tvMinus'", TextView.class);
        target.lvMinus = Utils.findRequiredViewAsType(source, R.id.lv_minus, "field 'lvMinus'", RelativeLayout.class);
        target.tvJuan = Utils.findRequiredViewAsType(source, R.id.tv_juan, "field 'tvJuan'", TextView.class);
        target.lvJuan = Utils.findRequiredViewAsType(source, R.id.lv_juan, "field 'lvJuan'", RelativeLayout.class);
        target.lvFavourable = Utils.findRequiredViewAsType(source, R.id.lv_favourable, "field 'lvFavourable'", FrameLayout.class);
        target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'tvPackagePrice'", TextView.class);
        // This view is found without a cast, so the layout may declare any view class under this
        // id.
        target.travel_info_parent_layout = Utils.findRequiredView(source, R.id.travel_info_parent_layout, "field 'travel_info_parent_layout'");
        target.travel_info_layout = Utils.findRequiredViewAsType(source, R.id.travel_info_layout, "field 'travel_info_layout'", LinearLayout.class);
        // This is the one binding that calls clickChooseCountry instead of onClick, so the country
        // picker's clicks never reach onClick.
        view = Utils.findRequiredView(source, R.id.choose_country, "field 'choose_country' and method 'clickChooseCountry'");
        target.choose_country = Utils.castView(view, R.id.choose_country, "field 'choose_country'", TextView.class);
        this.chooseCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickChooseCountry(v);
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
        // There are two time rows, one for meet and one for give. Each has its own id and forwards
        // to onClick, which can then tell them apart by id.
        view = Utils.findRequiredView(source, R.id.lv_choose_time, "field 'lvChooseTime' and method 'onClick'");
        target.lvChooseTime = Utils.castView(view, R.id.lv_choose_time, "field 'lvChooseTime'", LinearLayout.class);
        this.lvChooseTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_give_choose_time, "field 'lvGiveChooseTime' and method 'onClick'");
        target.lvGiveChooseTime = Utils.castView(view, R.id.lv_give_choose_time, "field 'lvGiveChooseTime'", LinearLayout.class);
        this.lvGiveChooseTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The meet and drop radio views are stored on the activity without castView, so no type
        // check is made on them here. Their clicks still go to onClick.
        view = Utils.findRequiredView(source, R.id.rabtn_meetAir, "field 'rabtnMeetAir' and method 'onClick'");
        target.rabtnMeetAir = view;
        this.rabtnMeetAirView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rabtn_dropAir, "field 'rabtnDropAir' and method 'onClick'");
        target.rabtnDropAir = view;
        this.rabtnDropAirView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These text labels sit beside the meet and drop selectors and are bound without
        // listeners.
        target.meetair_txt = Utils.findRequiredViewAsType(source, R.id.meetair_txt, "field 'meetair_txt'", TextView.class);
        target.dropair_txt = Utils.findRequiredViewAsType(source, R.id.dropair_txt, "field 'dropair_txt'", TextView.class);
        target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", TextView.class);
        // These three WheelView instances, for day, hour and minute, form the meet time picker.
        // They are not clickable here, so the activity has to read their values itself.
        target.wheelDay = Utils.findRequiredViewAsType(source, R.id.wheel_day, "field 'wheelDay'", WheelView.class);
        target.wheelHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'wheelHour'", WheelView.class);
        target.wheelMinute = Utils.findRequiredViewAsType(source, R.id.wheel_minute, "field 'wheelMinute'", WheelView.class);
        // The whole meet time panel frame is clickable and forwards to onClick, separately from
        // the confirm button bound further down.
        view = Utils.findRequiredView(source, R.id.time_meet_panel, "field 'timeMeetPanel' and method 'onClick'");
        target.timeMeetPanel = Utils.castView(view, R.id.time_meet_panel, "field 'timeMeetPanel'", FrameLayout.class);
        this.timeMeetPanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These wheels form the give-section time picker, a parallel set with its own ids, so the
        // two sections keep their selections apart.
        target.wheelGiveDay = Utils.findRequiredViewAsType(source, R.id.wheel_give_day, "field 'wheelGiveDay'", WheelView.class);
        target.wheelGiveHour = Utils.findRequiredViewAsType(source, R.id.wheel_give_hour, "field 'wheelGiveHour'", WheelView.class);
        target.wheelGiveMinute = Utils.findRequiredViewAsType(source, R.id.wheel_give_minute, "field 'wheelGiveMinute'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.time_give_panel, "field 'timeGivePanel' and method 'onClick'");
        target.timeGivePanel = Utils.castView(view, R.id.time_give_panel, "field 'timeGivePanel'", FrameLayout.class);
        this.timeGivePanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The flight number, destination, activity row, discount description and remark views are
        // plain bindings with no listeners.
        target.editFlightNum = Utils.findRequiredViewAsType(source, R.id.edit_flight_num, "field 'editFlightNum'", EditText.class);
        target.editDestination = Utils.findRequiredViewAsType(source, R.id.edit_destination, "field 'editDestination'", EditText.class);
        target.lvActivity = Utils.findRequiredViewAsType(source, R.id.lv_activity, "field 'lvActivity'", LinearLayout.class);
        target.tvMinusDesc = Utils.findRequiredViewAsType(source, R.id.tv_minus_desc, "field 'tvMinusDesc'", TextView.class);
        target.remark_text = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'remark_text'", EditText.class);
        // This view is bound only for its click. It is never assigned to the activity, so the
        // private field is its only reference.
        view = Utils.findRequiredView(source, R.id.time_meet_confirm, "method 'onClick'");
        this.timeMeetConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like the meet confirm button, the give confirm button is held only here and forwards to
        // onClick.
        view = Utils.findRequiredView(source, R.id.time_give_confirm, "method 'onClick'");
        this.timeGiveConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Meant to be called once the activity no longer needs its views. Subclasses that override it
     * have to call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local first, so the field can be cleared before any other work
        // is done.
        AirportTransferOrderActivity target = this.target;
        // A second call finds the target already null and throws, so unbind cannot run twice on
        // the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the rest of the work means that if anything below throws, a
        // later call still fails this check rather than partly repeating the work.
        this.target = null;

        // Nulls every view field that the constructor assigned on the activity, so the activity no
        // longer holds the views. The confirm buttons have no activity field, so they do not
        // appear here.
        target.tvTitle = null;
        target.tvDetail = null;
        target.tvType = null;
        target.tvName = null;
        target.gridSetMeal = null;
        target.activityLayout = null;
        target.airName = null;
        target.personWarring = null;
        target.btnPersonMax = null;
        target.numPersonEdit = null;
        target.btnPersonMin = null;
        target.childWarring = null;
        target.btnChildMax = null;
        target.numChildEdit = null;
        target.btnChildMin = null;
        target.lvMeetAirplane = null;
        target.airGiveName = null;
        target.editGiveAddress = null;
        target.tvGiveTime = null;
        target.personGiveWarring = null;
        target.btnGivePersonMax = null;
        target.numGivePersonEdit = null;
        target.btnGivePersonMin = null;
        target.childGiveWarring = null;
        target.btnGiveChildMax = null;
        target.numGiveChildEdit = null;
        target.btnGiveChildMin = null;
        target.lvGiveAirplane = null;
        target.useContact = null;
        target.username = null;
        target.userPhone = null;
        target.couponLayout = null;
        target.tvPackage = null;
        target.reserveService = null;
        target.llUserProcotol = null;
        target.countPrice = null;
        target.detailedIc = null;
        target.detailLayouts = null;
        target.submit = null;
        target.listview = null;
        target.couponSubmit = null;
        target.couponPanel = null;
        target.tvDescMoney = null;
        target.tvDescNum = null;
        target.tvDescName = null;
        target.tvMinus = null;
        target.lvMinus = null;
        target.tvJuan = null;
        target.lvJuan = null;
        target.lvFavourable = null;
        target.tvPackagePrice = null;
        target.travel_info_parent_layout = null;
        target.travel_info_layout = null;
        target.choose_country = null;
        target.tvDate = null;
        target.tvChooseTime = null;
        target.lvChooseTime = null;
        target.lvGiveChooseTime = null;
        target.rabtnMeetAir = null;
        target.rabtnDropAir = null;
        target.meetair_txt = null;
        target.dropair_txt = null;
        target.tvJian = null;
        target.wheelDay = null;
        target.wheelHour = null;
        target.wheelMinute = null;
        target.timeMeetPanel = null;
        target.wheelGiveDay = null;
        target.wheelGiveHour = null;
        target.wheelGiveMinute = null;
        target.timeGivePanel = null;
        target.editFlightNum = null;
        target.editDestination = null;
        target.lvActivity = null;
        target.tvMinusDesc = null;
        target.remark_text = null;

        // Each listener captured the activity, so removing it keeps the views from holding the
        // activity. The reference is then dropped so this binding does not hold the view either.
        tvDetailView.setOnClickListener(null);
        tvDetailView = null;
        btnPersonMaxView.setOnClickListener(null);
        btnPersonMaxView = null;
        btnPersonMinView.setOnClickListener(null);
        btnPersonMinView = null;
        btnChildMaxView.setOnClickListener(null);
        btnChildMaxView = null;
        btnChildMinView.setOnClickListener(null);
        btnChildMinView = null;
        btnGivePersonMaxView.setOnClickListener(null);
        btnGivePersonMaxView = null;
        btnGivePersonMinView.setOnClickListener(null);
        btnGivePersonMinView = null;
        btnGiveChildMaxView.setOnClickListener(null);
        btnGiveChildMaxView = null;
        btnGiveChildMinView.setOnClickListener(null);
        btnGiveChildMinView = null;
        useContactView.setOnClickListener(null);
        useContactView = null;
        llUserProcotolView.setOnClickListener(null);
        llUserProcotolView = null;
        detailLayoutsView.setOnClickListener(null);
        detailLayoutsView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        couponSubmitView.setOnClickListener(null);
        couponSubmitView = null;
        // The country view's listener is removed the same way as the others, even though it
        // forwarded to a different method.
        chooseCountryView.setOnClickListener(null);
        chooseCountryView = null;
        lvChooseTimeView.setOnClickListener(null);
        lvChooseTimeView = null;
        lvGiveChooseTimeView.setOnClickListener(null);
        lvGiveChooseTimeView = null;
        rabtnMeetAirView.setOnClickListener(null);
        rabtnMeetAirView = null;
        rabtnDropAirView.setOnClickListener(null);
        rabtnDropAirView = null;
        timeMeetPanelView.setOnClickListener(null);
        timeMeetPanelView = null;
        timeGivePanelView.setOnClickListener(null);
        timeGivePanelView = null;
        // The confirm buttons are reached only through these private fields, so this is the one
        // place where their listeners can be removed.
        timeMeetConfirmView.setOnClickListener(null);
        timeMeetConfirmView = null;
        timeGiveConfirmView.setOnClickListener(null);
        timeGiveConfirmView = null;
    }
}
