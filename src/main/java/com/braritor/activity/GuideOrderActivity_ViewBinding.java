/*
 * Binds one GuideOrderActivity to its layout. The constructor looks up each required view by id,
 * checks it against the field's type and stores it on the target. Clickable views also get a
 * debouncing listener that forwards to onClick, or to clickChooseCountry for one of them, and are
 * kept here. unbind later detaches the listeners of the kept views and nulls every bound field on
 * the target.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.MyCouponView;

/**
 * Connects the layout views to the fields of one GuideOrderActivity and routes their clicks to its
 * handlers. Each instance serves a single target and can be unbound only once.
 */
public class GuideOrderActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the binding as spent, so a second unbind throws.
     */
    private GuideOrderActivity target;

    /**
     * The fourteen views that received a click listener are kept only so unbind can detach them.
     * couponSubmitView is the one without a matching target field.
     */
    private View tvDetailView;
    private View useContactView;
    private View llUserProcotolView;
    private View detailLayoutsView;
    private View submitView;
    private View lvChooseTimeView;
    private View btnPersonMaxView;
    private View btnPersonMinView;
    private View btnChildMaxView;
    private View btnChildMinView;
    private View lvFavourableView;
    private View couponPanelView;
    private View couponSubmitView;
    private View chooseCountryView;

    /**
     * Must run on the UI thread, since it reads views and sets their listeners.
     */
    @UiThread
    public GuideOrderActivity_ViewBinding(GuideOrderActivity target) {
        // Binds against the window's decor view, so every id is searched across the whole window.
        // It must be called after setContentView, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideOrderActivity_ViewBinding(final GuideOrderActivity target, View source) {
        // The target is stored first, so unbind can later tell whether this binding is still live.
        this.target = target;

        View view;
        // A missing id, or a view of the wrong class, throws IllegalStateException at once; the
        // quoted text names the field in that message, so layout mistakes show up when the screen
        // opens.
        target.tvPackage = Utils.findRequiredViewAsType(source, R.id.tv_package, "field 'tvPackage'", TextView.class);
        target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'tvPackagePrice'", TextView.class);
        target.gridSetMeal = Utils.findRequiredViewAsType(source, R.id.grid_set_meal, "field 'gridSetMeal'", GridView.class);
        target.detailedIc = Utils.findRequiredViewAsType(source, R.id.detailed_ic, "field 'detailedIc'", ImageView.class);
        target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", LinearLayout.class);
        // Clickable views are looked up once and then cast, so the same object is stored on the
        // target and kept in detailLayoutsView for unbind.
        view = Utils.findRequiredView(source, R.id.detail_layouts, "field 'detailLayouts' and method 'onClick'");
        target.detailLayouts = Utils.castView(view, R.id.detail_layouts, "field 'detailLayouts'", LinearLayout.class);
        this.detailLayoutsView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through so onClick can tell its sources apart by id;
                // thirteen of the fourteen clickable views share this handler.
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.lvActivity = Utils.findRequiredViewAsType(source, R.id.lv_activity, "field 'lvActivity'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
        target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        this.tvDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the only view routed to clickChooseCountry rather than onClick.
        view = Utils.findRequiredView(source, R.id.choose_country, "field 'choose_country' and method 'clickChooseCountry'");
        target.choose_country = Utils.castView(view, R.id.choose_country, "field 'choose_country'", TextView.class);
        this.chooseCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickChooseCountry(v);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
        // The lvChooseTime row takes the click, while tvChooseTime, bound just above, gets no
        // listener of its own.
        view = Utils.findRequiredView(source, R.id.lv_choose_time, "field 'lvChooseTime' and method 'onClick'");
        target.lvChooseTime = Utils.castView(view, R.id.lv_choose_time, "field 'lvChooseTime'", LinearLayout.class);
        this.lvChooseTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // submit goes to the same onClick as the other views, so onClick must also tell submission
        // apart by id.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", LinearLayout.class);
        this.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
        // The four count buttons, two for persons and two for children, each pass their own view
        // to onClick, which tells them apart by id.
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
        // A view bound without a listener is only a field assignment; unbind nulls it but has no
        // listener to detach.
        target.countPrice = Utils.findRequiredViewAsType(source, R.id.count_price, "field 'countPrice'", TextView.class);
        target.numPersonEdit = Utils.findRequiredViewAsType(source, R.id.num_person_edit, "field 'numPersonEdit'", EditText.class);
        target.personWarring = Utils.findRequiredViewAsType(source, R.id.person_warring, "field 'personWarring'", TextView.class);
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
        target.numChildEdit = Utils.findRequiredViewAsType(source, R.id.num_child_edit, "field 'numChildEdit'", EditText.class);
        target.childWarring = Utils.findRequiredViewAsType(source, R.id.child_warring, "field 'childWarring'", TextView.class);
        target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", TextView.class);
        // Containers are bound as their exact layout class (RelativeLayout, LinearLayout or
        // FrameLayout), so changing a container's class in the layout also needs the field type
        // changed, or the type check throws.
        target.lvJuan = Utils.findRequiredViewAsType(source, R.id.lv_juan, "field 'lvJuan'", RelativeLayout.class);
        target.tvJuan = Utils.findRequiredViewAsType(source, R.id.tv_juan, "field 'tvJuan'", TextView.class);
        target.lvMinus = Utils.findRequiredViewAsType(source, R.id.lv_minus, "field 'lvMinus'", RelativeLayout.class);
        target.editTextAddress = Utils.findRequiredViewAsType(source, R.id.ediText_address, "field 'editTextAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_user_procotol, "field 'llUserProcotol' and method 'onClick'");
        target.llUserProcotol = Utils.castView(view, R.id.ll_user_procotol, "field 'llUserProcotol'", LinearLayout.class);
        this.llUserProcotolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.lv_favourable, "field 'lvFavourable' and method 'onClick'");
        target.lvFavourable = Utils.castView(view, R.id.lv_favourable, "field 'lvFavourable'", FrameLayout.class);
        this.lvFavourableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Typed as MyCouponView, so the view with id coupon_layout must be of that class.
        target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", MyCouponView.class);
        view = Utils.findRequiredView(source, R.id.coupon_panel, "field 'couponPanel' and method 'onClick'");
        target.couponPanel = Utils.castView(view, R.id.coupon_panel, "field 'couponPanel'", FrameLayout.class);
        this.couponPanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDescName = Utils.findRequiredViewAsType(source, R.id.tv_desc_name, "field 'tvDescName'", TextView.class);
        target.tvDescNum = Utils.findRequiredViewAsType(source, R.id.tv_desc_num, "field 'tvDescNum'", TextView.class);
        target.tvDescMoney = Utils.findRequiredViewAsType(source, R.id.tv_desc_money, "field 'tvDescMoney'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        view = Utils.findRequiredView(source, R.id.use_contact, "field 'useContact' and method 'onClick'");
        target.useContact = Utils.castView(view, R.id.use_contact, "field 'useContact'", ImageView.class);
        this.useContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.remark_text = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'remark_text'", EditText.class);
        target.reserveService = Utils.findRequiredViewAsType(source, R.id.reserve_service, "field 'reserveService'", TextView.class);
        target.tvMinusDesc = Utils.findRequiredViewAsType(source, R.id.tv_minus_desc, "field 'tvMinusDesc'", TextView.class);
        target.tvMinus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tvMinus'", TextView.class);
        target.travel_info_layout = Utils.findRequiredViewAsType(source, R.id.travel_info_layout, "field 'travel_info_layout'", LinearLayout.class);
        // Bound as a plain View, so any view class under this id passes the type check.
        target.travel_info_parent_layout = Utils.findRequiredViewAsType(source, R.id.travel_info_parent_layout, "field 'travel_info_parent_layout'", View.class);
        // Looked up only to attach the click handler; with no target field, couponSubmitView is
        // the only reference kept to this view.
        view = Utils.findRequiredView(source, R.id.coupon_submit, "method 'onClick'");
        this.couponSubmitView = view;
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
        // The target is read into a local before the field is cleared, so the rest of unbind still
        // reaches the activity.
        GuideOrderActivity target = this.target;
        // A second call finds null and throws, which stops unbind from running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is nulled, so the activity no longer holds these views;
        // reading them after unbind gives null.
        target.tvPackage = null;
        target.tvPackagePrice = null;
        target.gridSetMeal = null;
        target.detailedIc = null;
        target.activityLayout = null;
        target.detailLayouts = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvDate = null;
        target.lvActivity = null;
        target.tvDetail = null;
        target.choose_country = null;
        target.tvType = null;
        target.tvChooseTime = null;
        target.lvChooseTime = null;
        target.submit = null;
        target.userPhone = null;
        target.btnPersonMax = null;
        target.btnPersonMin = null;
        target.countPrice = null;
        target.numPersonEdit = null;
        target.personWarring = null;
        target.btnChildMax = null;
        target.btnChildMin = null;
        target.numChildEdit = null;
        target.childWarring = null;
        target.tvJian = null;
        target.lvJuan = null;
        target.tvJuan = null;
        target.lvMinus = null;
        target.editTextAddress = null;
        target.llUserProcotol = null;
        target.listview = null;
        target.lvFavourable = null;
        target.couponLayout = null;
        target.couponPanel = null;
        target.tvDescName = null;
        target.tvDescNum = null;
        target.tvDescMoney = null;
        target.username = null;
        target.useContact = null;
        target.remark_text = null;
        target.reserveService = null;
        target.tvMinusDesc = null;
        target.tvMinus = null;
        target.travel_info_layout = null;
        target.travel_info_parent_layout = null;

        // Each listener is removed before its view reference is dropped. The anonymous listeners
        // capture target, so leaving them in place would keep the activity reachable through its
        // views.
        tvDetailView.setOnClickListener(null);
        tvDetailView = null;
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
        lvFavourableView.setOnClickListener(null);
        lvFavourableView = null;
        couponPanelView.setOnClickListener(null);
        couponPanelView = null;
        couponSubmitView.setOnClickListener(null);
        couponSubmitView = null;
        // The order differs from the constructor's, but all fourteen kept views are detached and
        // cleared.
        chooseCountryView.setOnClickListener(null);
        chooseCountryView = null;
    }
}
