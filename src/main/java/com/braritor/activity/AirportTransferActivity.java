/*
 * Builds and submits an airport pickup or drop-off order for one package of a service whose JSON
 * arrives in the launching Intent. The shared index `position` picks the package that every price,
 * wheel and order lookup reads. Pricing flows from showPackage, which sets `minusAmount` and the
 * coupon view's visibility, through setupCoupons, which feeds the loaded `coupons` into that view,
 * to updatePrice and updateSummary, which subtract both from the package price. Whether the meet
 * layout is visible decides which of the two field sets (flight, time, address, counts)
 * submitOrder reads. Submission runs validateForm, then collectIdentityInfos, then posts a
 * serialised GuideOrder and opens OrderPlayActivity with the returned value.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.priralor.wheel.OnWheelChangedListener;
import com.priralor.wheel.WheelView;
import com.braritor.adapter.ServiceSetMealAdapter;
import com.braritor.adapter.WheelTextAdapter;
import com.braritor.adapter.CouponListAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AboServiceDetail;
import com.braritor.bean.Coupon;
import com.braritor.bean.GuideOrder;
import com.braritor.bean.MyAddress;
import com.braritor.bean.OrderidentityInfo;
import com.braritor.bean.PriceList;
import com.braritor.model.AddressSelectedEvent;
import com.braritor.model.CountrySelectedEvent;
import com.braritor.AccountSession;
import com.braritor.upload.event.RestResult;
import com.braritor.manager.StatisticsManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.ToastUtil;
import com.braritor.util.JsonUtil2;
import com.braritor.util.LogUtil;
import com.braritor.views.CouponFootView;
import com.braritor.views.MyCouponView;
import com.braritor.views.OrderBackDialog;
import com.braritor.widget.VerticalListView;

import java.util.ArrayList;
import java.util.List;

public class AirportTransferActivity extends BaseActivity {
    @BindView(R.id.tv_package)
    TextView tvPackage;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;
    @BindView(R.id.activity_layout)
    LinearLayout activityLayout;
    @BindView(R.id.use_contact)
    ImageView useContact;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.choose_country)
    TextView choose_country;
    @BindView(R.id.user_phone)
    EditText userPhone;
    @BindView(R.id.detailed_ic)
    ImageView detailedIc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc_name)
    TextView tvDescName;
    @BindView(R.id.tv_desc_days)
    TextView tvDescDays;
    @BindView(R.id.tv_desc_travel)
    TextView tvDescTravel;
    @BindView(R.id.tv_desc_num)
    TextView tvDescNum;
    @BindView(R.id.tv_desc_money)
    TextView tvDescMoney;
    @BindView(R.id.tv_minus)
    TextView tvMinus;
    @BindView(R.id.tv_juan)
    TextView tvJuan;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.tv_minus_desc)
    TextView tvMinusDesc;
    @BindView(R.id.lv_choose_time)
    LinearLayout lvChooseTime;
    @BindView(R.id.wheel_day)
    WheelView wheelDay;
    @BindView(R.id.wheel_hour)
    WheelView wheelHour;
    @BindView(R.id.wheel_minute)
    WheelView wheelMinute;
    @BindView(R.id.lv_meet_airplane)
    LinearLayout lvMeetAirplane;
    @BindView(R.id.lv_give_airplane)
    LinearLayout lvGiveAirplane;
    @BindView(R.id.meetair_txt)
    TextView meetair_txt;
    @BindView(R.id.dropair_txt)
    TextView dropair_txt;
    @BindView(R.id.tv_give_time)
    TextView tvGiveTime;
    @BindView(R.id.lv_give_choose_time)
    LinearLayout lvGiveChooseTime;
    @BindView(R.id.wheel_give_day)
    WheelView wheelGiveDay;
    @BindView(R.id.wheel_give_hour)
    WheelView wheelGiveHour;
    @BindView(R.id.wheel_give_minute)
    WheelView wheelGiveMinute;
    @BindView(R.id.detail_layouts)
    LinearLayout detailLayouts;
    @BindView(R.id.lv_juan)
    RelativeLayout lvJuan;
    @BindView(R.id.lv_minus)
    RelativeLayout lvMinus;
    @BindView(R.id.lv_activity)
    LinearLayout lvActivity;
    @BindView(R.id.lv_favourable)
    FrameLayout lvFavourable;
    /**
     * Backing lists for the pickup wheels; the confirm handler indexes them by each wheel's
     * current item, so they must hold exactly what the matching adapters display.
     */
    ArrayList<String> meetDays;
    ArrayList<String> meetHours;
    ArrayList<String> meetMinutes;
    WheelTextAdapter meetDayAdapter;
    WheelTextAdapter meetHourAdapter;
    WheelTextAdapter meetMinuteAdapter;
    WheelTextAdapter giveHourAdapter;
    WheelTextAdapter giveMinuteAdapter;
    /**
     * Drop-off counterparts of the pickup lists; they are rebuilt by setupGiveTimeWheels and
     * refilled by fillGiveHours/fillGiveMinutes.
     */
    ArrayList<String> giveDays;
    ArrayList<String> giveHours;
    ArrayList<String> giveMinutes;
    WheelTextAdapter giveDayAdapter;
    @BindView(R.id.time_meet_panel)
    FrameLayout timeMeetPanel;
    @BindView(R.id.time_give_panel)
    FrameLayout timeGivePanel;
    @BindView(R.id.coupon_panel)
    FrameLayout couponPanel;
    @BindView(R.id.rabtn_meetAir)
    View rabtnMeetAir;
    @BindView(R.id.rabtn_dropAir)
    View rabtnDropAir;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.travel_info_layout)
    LinearLayout travel_info_layout;

    @BindView(R.id.air_name)
    EditText airName;
    @BindView(R.id.edit_flight_num)
    EditText editFlightNum;
    @BindView(R.id.edit_destination)
    EditText editDestination;
    @BindView(R.id.count_price)
    TextView countPrice;
    @BindView(R.id.submit)
    LinearLayout submit;
    @BindView(R.id.air_give_name)
    EditText airGiveName;
    @BindView(R.id.edit_give_address)
    EditText editGiveAddress;
    @BindView(R.id.reserve_service)
    TextView reserveService;
    @BindView(R.id.coupon_layout)
    MyCouponView couponLayout;
    @BindView(R.id.coupon_submit)
    TextView couponSubmit;
    @BindView(R.id.remark_text)
    EditText remark_text;
    @BindView(R.id.travel_info_parent_layout)
    View travel_info_parent_layout;
    @BindView(R.id.listview)
    VerticalListView listview;
    @BindView(R.id.ll_user_procotol)
    LinearLayout llUserProcotol;

    @BindView(R.id.num_person_edit)
    EditText numPersonEdit;
    @BindView(R.id.person_warring)
    TextView personWarring;
    @BindView(R.id.btn_person_max)
    TextView btnPersonMax;
    @BindView(R.id.btn_person_min)
    TextView btnPersonMin;
    @BindView(R.id.num_child_edit)
    EditText numChildEdit;
    @BindView(R.id.child_warring)
    TextView childWarring;
    @BindView(R.id.btn_child_max)
    TextView btnChildMax;
    @BindView(R.id.btn_child_min)
    TextView btnChildMin;
    @BindView(R.id.num_give_person_edit)
    EditText numGivePersonEdit;
    @BindView(R.id.person_give_warring)
    TextView personGiveWarring;
    @BindView(R.id.btn_give_person_max)
    TextView btnGivePersonMax;
    @BindView(R.id.btn_give_person_min)
    TextView btnGivePersonMin;
    @BindView(R.id.num_give_child_edit)
    EditText numGiveChildEdit;
    @BindView(R.id.child_give_warring)
    TextView childGiveWarring;
    @BindView(R.id.btn_give_child_max)
    TextView btnGiveChildMax;
    @BindView(R.id.btn_give_child_min)
    TextView btnGiveChildMin;

    /**
     * Full-minus discount in whole currency units, recomputed by showPackage and 0 when the
     * package has no such promotion or its price is below the threshold.
     */
    int minusAmount = 0;
    /**
     * Epoch value from DeviceUtil.convertYMDHM, written by setMeetTime when the time panel is
     * confirmed; it stays 0 until then.
     */
    long meetCarTime;
    long giveCarTime;

    ServiceSetMealAdapter setMealAdapter;
    /**
     * Index into serviceDetail.packages, taken from the "position" extra (default 0) and replaced
     * on grid taps; it must be a valid index or every package lookup throws.
     */
    int position;
    @BindView(R.id.grid_set_meal)
    GridView gridSetMeal;
    AboServiceDetail serviceDetail;
    CouponListAdapter couponAdapter;

    /**
     * Pickup-mode adults (the minus button keeps at least 1) and children (at least 0); the give*
     * pair holds the same for drop-off, so switching modes keeps each mode's counts.
     */
    int personCount = 1;
    int childCount = 0;
    int givePersonCount = 1;
    int giveChildCount = 0;

    /**
     * Null until the coupon request succeeds; the grid listener checks it for null so the list is
     * fetched once.
     */
    List<Coupon> coupons;

    CouponFootView couponFootView;

    OrderBackDialog backDialog;

    /**
     * Parses the service, wires the coupon list and the leave-confirmation dialog, then hands all
     * content setup to bindServiceDetail.
     */
    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setTitle("填写订单");
        setContentView(R.layout.activity_airport_transfer);
        ButterKnife.bind(this);

        // The JSON service description and the initially selected package index both come from the
        // launching Intent.
        String data = getIntent().getStringExtra("extra_data");
        position = getIntent().getIntExtra("position", 0);
        setMealAdapter = new ServiceSetMealAdapter(this);
        serviceDetail = JsonUtil2.parseObject(data, AboServiceDetail.class);
        couponAdapter = new CouponListAdapter(this);
        // The footer row acts as a "no coupon" choice: tapping it clears the adapter's selection,
        // while tapping a coupon unchecks the footer, so the two stay mutually exclusive.
        couponFootView = new CouponFootView(this, null);
        couponFootView.setFocusable(true);
        couponFootView.setOnClickListener(new CouponFootView.OnFootClickListener() {
            @Override
            public void onClick(View view) {
                couponAdapter.clearSelected();
            }
        });
        listview.addFooterView(couponFootView);
        listview.setAdapter(couponAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                couponAdapter.clickItem(position);
                couponFootView.setChecked(false);
            }
        });
        // Only the cancel callback does anything: it finishes the activity; the OK callback is
        // empty.
        backDialog = new OrderBackDialog(this, "小主,订单就要完成,您确定要离开吗?", "确认", "继续填写");
        backDialog.setOrderBackDialogListener(new OrderBackDialog.OrderBackDialogListener() {
            @Override
            public void OK() {

            }

            @Override
            public void cancel() {
                finish();
            }
        });

        bindServiceDetail();
    }

    /**
     * Fills the header, package grid, prices, coupons, default contact, traveller rows and time
     * wheels for the package at `position`.
     */
    private void bindServiceDetail() {
        // With provider type 2 and more than one package, the package grid and the detail link are
        // shown; in every other case both are hidden.
        int providerType = getIntent().getIntExtra("provider_type", 0);
        // Service type 0, 1 and 2 each map to a fixed label; any other value leaves tvType
        // unchanged.
        switch (serviceDetail.type) {
            case 0:
                tvType.setText("接送机");
                break;
            case 1:
                tvType.setText("包车向导");
                break;
            case 2:
                tvType.setText("徒步向导");
                break;
        }

        tvDetail.setVisibility(providerType == 2 && serviceDetail.packages.size() > 1 ? View.VISIBLE : View.GONE);

        gridSetMeal.setVisibility(providerType == 2 && serviceDetail.packages.size() > 1 ? View.VISIBLE : View.GONE);
        tvTitle.setText(serviceDetail.title + "");
        tvName.setText(serviceDetail.name);
        setMealAdapter.setData(serviceDetail.packages);
        setMealAdapter.setMultiEnabled(false);
        gridSetMeal.setAdapter(setMealAdapter);
        LogUtil.d("pos: " + position);
        // Marks the package from the Intent as selected before the user taps anything.
        setMealAdapter.clickItem(position);
        // On a package tap, the new index is stored first, because showPackage, both wheel setups
        // and refreshOrder all read `position`. refreshOrder runs right away with whatever coupons
        // are loaded, and the coupon callback refreshes again when a first request completes.
        gridSetMeal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                setMealAdapter.clickItem(position);
                AirportTransferActivity.this.position = position;
                showPackage(serviceDetail.packages.get(position));
                setupMeetTimeWheels();
                setupGiveTimeWheels();
                if (coupons == null && serviceDetail.packages.get(position).ActivityType != null && serviceDetail.packages.get(position).ActivityType.getIsUseCoupon()) {
                    getRestMethod().getCouponlListByUseCommodity("5", couponCompletedListener);
                }
                refreshOrder();
            }
        });
        showPackage(serviceDetail.packages.get(position));
        LogUtil.d("isUseCoupon: " + (serviceDetail.packages.get(position).ActivityType != null && serviceDetail.packages.get(position).ActivityType.getIsUseCoupon()));
        // When the package accepts coupons, the price is left for the coupon callback, which calls
        // refreshOrder and therefore updatePrice; otherwise the price is shown now.
        if (serviceDetail.packages.get(position).ActivityType != null && serviceDetail.packages.get(position).ActivityType.getIsUseCoupon()) {
            getRestMethod().getCouponlListByUseCommodity("5", couponCompletedListener);
        } else {
            updatePrice();
        }
        // Prefills contact name and phone from the first saved address flagged as default; the
        // break stops at that first match. An error value of 0 or below counts as success here, as
        // in the other callbacks.
        getRestMethod().getShippingAddressList(new OnRestCompletedListener<RestResult>() {
            @Override
            public void onCompleted(RestResult restResult) {
                requestDone();
                if (restResult.getError() <= 0) {
                    List<MyAddress> myAddresses = JsonUtil2.parseArray(restResult.getVal(), MyAddress.class);
                    if (myAddresses != null) {
                        if (myAddresses != null && myAddresses.size() > 0) {
                            for (MyAddress myAddress : myAddresses) {
                                if (myAddress.isDefault()) {
                                    username.setText(myAddress.getName());
                                    userPhone.setText(myAddress.getTel());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });


        // Identity type 1 hides the traveller section, so collectIdentityInfos finds no rows; type
        // 2 adds one row; type 3 adds a single row numbered with the sum of the two count fields
        // (fields holding "1" and "0" give row 1). Later count changes go through
        // syncTravellerRows.
        if (serviceDetail.bookingIdentityType == 1) {
            travel_info_parent_layout.setVisibility(View.GONE);
        } else if (serviceDetail.bookingIdentityType == 2) {
            addDeviceTab(travel_info_layout, Integer.valueOf(1));
        } else if (serviceDetail.bookingIdentityType == 3) {

            addDeviceTab(travel_info_layout, Integer.valueOf(numPersonEdit.getText().toString()) + Integer.valueOf(numChildEdit.getText().toString()));
        }

        // Pickup starts selected, matching the meet layout that validateForm and submitOrder test
        // for visibility.
        meetair_txt.setSelected(true);
        setupMeetTimeWheels();
        setupGiveTimeWheels();
    }

    /**
     * Price = package price − full-minus − chosen coupon value, where the coupon counts only while
     * the coupon view is visible; for example 300 − 50 − 20 shows 230.
     */
    private void updatePrice() {
        int couponPrice = (couponLayout.getVisibility() == View.VISIBLE) ? couponLayout.getChoosePrice() : 0;
        float price = serviceDetail.packages.get(position).Price - minusAmount - couponPrice;
        countPrice.setText(DeviceUtil.getFloat(price));
    }

    /**
     * Resets the promotion tags, the coupon view and `minusAmount` before re-evaluating them, so a
     * previous package's discount cannot carry over. When ActivityType is null, lvActivity keeps
     * its previous visibility.
     */
    private void showPackage(AboServiceDetail.PackagesBean packagesBean) {
        activityLayout.removeAllViews();
        Log.i("test", "setActivityType: " + DeviceUtil.getFloat(packagesBean.Price));
        tvPackagePrice.setText(DeviceUtil.getFloat(packagesBean.Price));
        Log.e("error", "packageList: " + JsonUtil2.toJSONString(packagesBean));
        couponLayout.setVisibility(View.GONE);
        minusAmount = 0;
        boolean show = false;
        if (packagesBean.ActivityType != null) {
            if (packagesBean.ActivityType.getUniversalCoupon() != null && !packagesBean.ActivityType.getUniversalCoupon().equals("")) {
                Log.e("error", "packageList UniversalCoupon: " + packagesBean.ActivityType.getUniversalCoupon());
                addDeviceTab(activityLayout, packagesBean.ActivityType.getUniversalCoupon(), R.drawable.ic_give, 0, 0, 0);
                show = true;
            }
            if (packagesBean.ActivityType.getFullMinus() != null && packagesBean.ActivityType.getFullMinus().getName() != null && !packagesBean.ActivityType.getFullMinus().getName().equals("")) {
                Log.e("error", "packageList FullMinus: " + packagesBean.ActivityType.getFullMinus());
                addDeviceTab(activityLayout, packagesBean.ActivityType.getFullMinus().getName(), R.drawable.jian, 0, 0, 0);
                show = true;
                // The threshold is truncated to int and compared with the price of the package at
                // `position`; with threshold 200 and decrease 30, a price of 250 gives minusAmount
                // 30 and a price of 180 gives 0.
                int amount = (int) packagesBean.ActivityType.getFullMinus().getProvisoAmount();
                minusAmount = serviceDetail.packages.get(position).Price >= amount ? (int) packagesBean.ActivityType.getFullMinus().getDecreaseAmount() : 0;
            }
            // Showing the coupon view here is what setupCoupons, updatePrice and updateSummary
            // later test to decide whether a coupon applies.
            if (packagesBean.ActivityType.getIsUseCoupon()) {
                Log.e("error", "packageList IsUseCoupon: " + packagesBean.ActivityType.getIsUseCoupon());
                addDeviceTab(activityLayout, "可用券", R.drawable.ic_coupon, 0, 0, 0);
                couponLayout.setVisibility(View.VISIBLE);
                show = true;
            }
            lvActivity.setVisibility(show ? View.VISIBLE: View.GONE);
        }
    }

    /**
     * Fills the expandable price breakdown; the amount is computed the same way as in updatePrice,
     * and the people count is taken from the pickup-mode fields.
     */
    private void updateSummary() {
        tvDescName.setText(serviceDetail.packages.get(position).Title);
        tvDescDays.setText("1天");
        tvDescNum.setText("x " + (personCount + childCount));
        int couponPrice = (couponLayout.getVisibility() == View.VISIBLE) ? couponLayout.getChoosePrice() : 0;
        float price = serviceDetail.packages.get(position).Price - minusAmount - couponPrice;
        tvDescMoney.setText("￥" + DeviceUtil.getFloat(price));

        // The full-minus row is shown only for a positive discount, e.g. 30 shows "-￥30".
        if (minusAmount > 0) {
            lvMinus.setVisibility(View.VISIBLE);
            tvMinus.setText("下单立减" + minusAmount + "元");

            tvMinusDesc.setText("-￥" + minusAmount);
        } else {
            lvMinus.setVisibility(View.GONE);
        }

        // The coupon row stays hidden while the coupon view is hidden or has no text; its amount
        // is updated only when a coupon object is chosen.
        if (couponLayout.getVisibility() == View.GONE) {
            lvJuan.setVisibility(View.GONE);
        } else {
            lvJuan.setVisibility(couponLayout.getText() == null ? View.GONE : View.VISIBLE);
            tvJuan.setText(couponLayout.getText());
            if (couponLayout.getCoupon() != null) {
                tvJian.setText("-￥" + couponLayout.getCoupon().getDiscountAmounts());
            }
        }
    }

    /**
     * Appends one promotion tag to the container; drawable arguments are resource ids, and 0 means
     * no drawable on that side. The bottom padding is set again on every call.
     */
    public void addDeviceTab(LinearLayout linearLayout, String title, int left, int top, int right, int bottom) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.line_tab_item, linearLayout, false);
        TextView textView = itemView.findViewById(R.id.name);
        linearLayout.setPadding(0, 0, 0, 10);
        textView.setText(title);
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        linearLayout.addView(itemView);
    }

    /**
     * Receives an AddressSelectedEvent and overwrites the contact name and phone, including any
     * values prefilled from the default address.
     */
    public void onEvent(AddressSelectedEvent event) {
        username.setText(event.getUsername());
        userPhone.setText(event.getTel());
    }

    /**
     * setupCoupons runs first because it can hide the coupon view, and updatePrice must then see
     * the hidden view so that it leaves the coupon value out.
     */
    private void refreshOrder() {
        setupCoupons();
        updatePrice();
    }

    /**
     * Builds the pickup wheels from the package's PriceList dates. When LeadTime is 0 or less, the
     * first date's hours and minutes start at the current time; later dates get the full 0–23 and
     * 0–59 range. For example, at 14:35 the first date offers hours 14..23 and minutes 35..59, and
     * moving the hour wheel to index 1 (hour 15) refills minutes 0..59.
     */
    private void setupMeetTimeWheels() {
        meetDays = new ArrayList<>();
        meetHours = new ArrayList<>();
        meetMinutes = new ArrayList<>();
        // New adapters replace those from any earlier call, and fillMeetHours/fillMeetMinutes
        // write into these instances.
        meetDayAdapter = new WheelTextAdapter(this, 17);
        meetHourAdapter = new WheelTextAdapter(this, 17);
        meetMinuteAdapter = new WheelTextAdapter(this, 17);
        for (PriceList priceList : serviceDetail.packages.get(position).PriceList) {
            meetDays.add(DeviceUtil.convertD(priceList.Date));
        }
        meetDayAdapter.setData(meetDays);
        wheelDay.setViewAdapter(meetDayAdapter);
        wheelDay.setCurrentItem(0);
        fillMeetHours(serviceDetail.packages.get(position).LeadTime > 0 ? 0: DeviceUtil.getHour());
        wheelHour.setViewAdapter(meetHourAdapter);
        fillMeetMinutes(serviceDetail.packages.get(position).LeadTime > 0 ? 0: DeviceUtil.getMinute());
        wheelMinute.setViewAdapter(meetMinuteAdapter);
        // Only index 0 of the day wheel keeps the current-time floor; any other day resets hours
        // and minutes to their full ranges.
        wheelDay.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                LogUtil.d("newValue: " + newValue);
                switch (newValue) {
                    case 0:
                        fillMeetHours(serviceDetail.packages.get(position).LeadTime > 0 ? 0: DeviceUtil.getHour());
                        fillMeetMinutes(serviceDetail.packages.get(position).LeadTime > 0 ? 0: DeviceUtil.getMinute());
                        break;
                    default:
                        fillMeetHours(0);
                        fillMeetMinutes(0);
                        break;
                }
            }
        });
        // The minute floor applies only while the hour wheel is on its first entry, which is the
        // current hour on the first date.
        wheelHour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                LogUtil.d("newValue: " + newValue);
                switch (newValue) {
                    case 0:
                        fillMeetMinutes(serviceDetail.packages.get(position).LeadTime > 0 ? 0: DeviceUtil.getMinute());
                        break;
                    default:
                        fillMeetMinutes(0);
                        break;
                }
            }
        });
    }

    /**
     * Drop-off copy of the pickup wheel setup, with the same LeadTime and current-time rules
     * applied to the give wheels and lists.
     */
    private void setupGiveTimeWheels() {
        giveDays = new ArrayList<>();
        giveHours = new ArrayList<>();
        giveMinutes = new ArrayList<>();
        giveDayAdapter = new WheelTextAdapter(this, 17);
        giveHourAdapter = new WheelTextAdapter(this, 17);
        giveMinuteAdapter = new WheelTextAdapter(this, 17);
        for (PriceList priceList : serviceDetail.packages.get(position).PriceList) {
            giveDays.add(DeviceUtil.convertD(priceList.Date));
        }
        giveDayAdapter.setData(giveDays);
        wheelGiveDay.setViewAdapter(giveDayAdapter);
        wheelGiveDay.setCurrentItem(0);
        fillGiveHours(serviceDetail.packages.get(position).LeadTime > 0 ? 0: DeviceUtil.getHour());
        wheelGiveHour.setViewAdapter(giveHourAdapter);
        fillGiveMinutes(serviceDetail.packages.get(position).LeadTime > 0 ? 0: DeviceUtil.getMinute());
        wheelGiveMinute.setViewAdapter(giveMinuteAdapter);
        // As for pickup, index 0 of the day wheel gets the current-time floor and any other index
        // gets full ranges.
        wheelGiveDay.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                LogUtil.d("newValue: " + newValue);
                switch (newValue) {
                    case 0:
                        fillGiveHours(serviceDetail.packages.get(position).LeadTime > 0 ? 0: DeviceUtil.getHour());
                        fillGiveMinutes(serviceDetail.packages.get(position).LeadTime > 0 ? 0: DeviceUtil.getMinute());
                        break;
                    default:
                        fillGiveHours(0);
                        fillGiveMinutes(0);
                        break;
                }
            }
        });
        wheelGiveHour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                LogUtil.d("newValue: " + newValue);
                switch (newValue) {
                    case 0:
                        fillGiveMinutes(serviceDetail.packages.get(position).LeadTime > 0 ? 0: DeviceUtil.getMinute());
                        break;
                    default:
                        fillGiveMinutes(0);
                        break;
                }
            }
        });
    }

    /**
     * Lists hours from start through 23 (start 20 gives 20, 21, 22, 23) and moves the wheel back
     * to item 0 so its index stays inside the shorter list.
     */
    private void fillGiveHours(int start) {
        giveHours.clear();
        for (int i = start; i <= 23; i ++) {
            giveHours.add(i + "");
        }
        giveHourAdapter.setData(giveHours);
        wheelGiveHour.setCurrentItem(0);
    }

    /**
     * Lists minutes from start through 59 and resets the wheel to the first entry for the same
     * reason.
     */
    private void fillGiveMinutes(int start) {
        giveMinutes.clear();
        for (int i = start; i <= 59; i++) {
            giveMinutes.add(i + "");
        }
        giveMinuteAdapter.setData(giveMinutes);
        wheelGiveMinute.setCurrentItem(0);
    }

    /**
     * Same hour filling as for drop-off, applied to the pickup wheel and list.
     */
    private void fillMeetHours(int start) {
        meetHours.clear();
        for (int i = start; i <= 23; i ++) {
            meetHours.add(i + "");
        }
        meetHourAdapter.setData(meetHours);
        wheelHour.setCurrentItem(0);
    }

    /**
     * Same minute filling as for drop-off, applied to the pickup wheel and list.
     */
    private void fillMeetMinutes(int start) {
        meetMinutes.clear();
        for (int i = start; i <= 59; i++) {
            meetMinutes.add(i + "");
        }
        meetMinuteAdapter.setData(meetMinutes);
        wheelMinute.setCurrentItem(0);
    }

    /**
     * Zero-pads hour and minute so that, for example, hour 9 and minute 5 become "09:05". The "day
     * HH:mm" text is converted to meetCarTime, and the label text is what validateForm checks for
     * emptiness.
     */
    private void setMeetTime(String day, int hour, int minute) {
        String strHour = (hour < 10) ? ("0" + hour) : ("" + hour);
        String strMinute = (minute < 10) ? ("0" + minute) : ("" + minute);
        String time = day + " " + strHour + ":" + strMinute;
        tvChooseTime.setText(day + "\t" + strHour + "时" + strMinute + "分");
        meetCarTime = DeviceUtil.convertYMDHM(time);
    }

    /**
     * Drop-off copy of setMeetTime; it writes tvGiveTime and giveCarTime.
     */
    private void setGiveTime(String day, int hour, int minute) {
        String strHour = (hour < 10) ? ("0" + hour) : ("" + hour);
        String strMinute = (minute < 10) ? ("0" + minute) : ("" + minute);
        String time = day + " " + strHour + ":" + strMinute;
        tvGiveTime.setText(day + "\t" + strHour + "时" + strMinute + "分");
        giveCarTime = DeviceUtil.convertYMDHM(time);
    }

    /**
     * Feeds the coupon view only when coupons loaded non-empty and the package allows them; it
     * receives the price after the full-minus (e.g. 300 − 50 = 250). An empty or missing list
     * hides the coupon view.
     */
    private void setupCoupons() {
        if (coupons != null && coupons.size() > 0 && couponLayout.getVisibility() == View.VISIBLE) {
            float price = serviceDetail.packages.get(position).Price - minusAmount;
            couponLayout.loadView(coupons, price);
            couponLayout.setOnClickListener(new MyCouponView.OnCouponClickListener() {
                @Override
                public void onClick(View view) {
                    StatisticsManager.umengSocialKeyEvent(AirportTransferActivity.this, "AHJ10", null);
                    if (view != null) {
                        // The tapped view's tag carries the coupon list that fills the selection
                        // panel, which is then shown.
                        List<Coupon> result = (List<Coupon>) view.getTag();
                        couponAdapter.setData(result);
                        couponPanel.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the loaded coupons and refreshes the coupon view and price. On an error `coupons`
     * stays null, so the next package tap requests again.
     */
    OnRestCompletedListener couponCompletedListener = new OnRestCompletedListener<RestResult>() {
        @Override
        public void onCompleted(RestResult restResult) {
            requestDone();
            if (restResult.getError() <= 0) {
                coupons = JsonUtil2.parseArray(restResult.getVal(), Coupon.class);
                refreshOrder();
            }
        }
    };

    /**
     * Reassigned by collectIdentityInfos on each submit; submitOrder uses a local list of the same
     * name.
     */
    List<OrderidentityInfo> identityInfos;

    /**
     * The toolbar back action opens the leave-confirmation dialog instead of finishing at once.
     */
    @Override
    public void onHomeAsUpClick() {
        backDialog.show();
    }

    @OnClick({2131689838, 2131691623, 2131691637, 2131691622, 2131691636, 2131689830, 2131689828, 2131689826,
            2131689841, 2131691377, 2131689821, 2131689952, 2131689956, 2131689958, 2131689960, 2131689962, 2131691374,
            2131691379, 2131691381, 2131691383, 2131689844, 2131691632})
    public void onClick(View view) {
        // Dispatches every bound click by view id.
        switch (view.getId()) {
            case R.id.tv_detail:
                StatisticsManager.umengSocialKeyEvent(this, "AHJ8", null);
                Intent intent = new Intent(this, PackageDetailActivity.class);
                intent.putExtra("extra_type", serviceDetail.type);
                // PackageDetailActivity receives the service type and the selected package as
                // JSON.
                intent.putExtra("extra_data", JsonUtil2.toJSONString(serviceDetail.packages.get(position)));
                startActivity(intent);
                break;
            case R.id.rabtn_meetAir://接机
                StatisticsManager.umengSocialKeyEvent(this, "AHJ6", null);
                meetair_txt.setSelected(true);
                dropair_txt.setSelected(false);
                lvMeetAirplane.setVisibility(View.VISIBLE);
                lvGiveAirplane.setVisibility(View.GONE);
                // Switching mode resyncs traveller rows to that mode's own counts, then refreshes
                // coupons and price.
                syncTravellerRows(personCount + childCount);
                refreshOrder();
                break;
            case R.id.rabtn_dropAir://送机
                StatisticsManager.umengSocialKeyEvent(this, "AHJ7", null);
                dropair_txt.setSelected(true);
                meetair_txt.setSelected(false);
                lvMeetAirplane.setVisibility(View.GONE);
                lvGiveAirplane.setVisibility(View.VISIBLE);
                syncTravellerRows(givePersonCount + giveChildCount);
                refreshOrder();
                break;
            case R.id.use_contact:
                StatisticsManager.umengSocialKeyEvent(this, "AHJ9", null);
                startActivity(new Intent(this, MyContactActivity.class));
                break;
            case R.id.ll_user_procotol:
                startActivity(new Intent(this, ReserveProcotoActivity.class));
                break;
            case R.id.detail_layouts:
                // The arrow icon is chosen from the visibility before the toggle, and the summary
                // is refreshed only when the panel opens.
                detailedIc.setImageResource(lvFavourable.getVisibility() == View.VISIBLE ?
                        R.drawable.mingxi_arrow : R.drawable.mingxi_arrow1);
                lvFavourable.setVisibility(lvFavourable.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (lvFavourable.getVisibility() == View.VISIBLE) {
                    updateSummary();
                }
                break;
            case R.id.submit:
                StatisticsManager.umengSocialKeyEvent(this, "AHJ11", null);
                // validateForm returns true at the first missing field after showing a toast, so
                // the order is sent only when it returns false.
                lvFavourable.setVisibility(View.GONE);
                if (!validateForm()) {
                    submitOrder();
                }
                break;
            case R.id.lv_choose_time:
                // Reopening the panel refills the hour and minute lists and moves both wheels back
                // to their first entry; the day wheel keeps its item.
                fillMeetHours(serviceDetail.packages.get(position).LeadTime > 0 ? 0 : DeviceUtil.getHour());
                fillMeetMinutes(serviceDetail.packages.get(position).LeadTime > 0 ? 0 : DeviceUtil.getMinute());
                timeMeetPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_person_max:
                personCount++;
                numPersonEdit.setText(personCount + "");
                // For identity type 3, each adult and child has one traveller row.
                syncTravellerRows(personCount + childCount);
                refreshOrder();
                break;
            case R.id.btn_person_min:
                // At 1 adult the decrement is ignored; the child decrements below stop at 0 the
                // same way.
                if (personCount != 1) {
                    personCount--;
                    numPersonEdit.setText(personCount + "");
                    syncTravellerRows(personCount + childCount);
                    refreshOrder();
                }
                break;
            case R.id.btn_child_max:
                childCount++;
                numChildEdit.setText(childCount + "");
                syncTravellerRows(personCount + childCount);
                refreshOrder();
                break;
            case R.id.btn_child_min:
                if (childCount != 0) {
                    childCount--;
                    numChildEdit.setText(childCount + "");
                    syncTravellerRows(personCount + childCount);
                    refreshOrder();
                }
                break;
            case R.id.lv_give_choose_time:
                fillGiveHours(serviceDetail.packages.get(position).LeadTime > 0 ? 0 : DeviceUtil.getHour());
                fillGiveMinutes(serviceDetail.packages.get(position).LeadTime > 0 ? 0 : DeviceUtil.getMinute());
                timeGivePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_give_person_max:
                givePersonCount++;
                numGivePersonEdit.setText(givePersonCount + "");
                syncTravellerRows(givePersonCount + giveChildCount);
                refreshOrder();
                break;
            case R.id.btn_give_person_min:
                if (givePersonCount != 1) {
                    givePersonCount--;
                    numGivePersonEdit.setText(givePersonCount + "");
                    syncTravellerRows(givePersonCount + giveChildCount);
                    refreshOrder();
                }
                break;
            case R.id.btn_give_child_max:
                giveChildCount++;
                numGiveChildEdit.setText(giveChildCount + "");
                syncTravellerRows(givePersonCount + giveChildCount);
                refreshOrder();
                break;
            case R.id.btn_give_child_min:
                if (giveChildCount != 0) {
                    giveChildCount--;
                    numGiveChildEdit.setText(giveChildCount + "");
                    syncTravellerRows(givePersonCount + giveChildCount);
                    refreshOrder();
                }
                break;
            case R.id.time_meet_panel:
                timeMeetPanel.setVisibility(View.GONE);
                break;
            case R.id.time_meet_confirm: {
                // Reads the strings at each wheel's current index, parses hour and minute, and
                // stores the time, which updates the label and meetCarTime.
                String day = meetDays.get(wheelDay.getCurrentItem());
                String hour = meetHours.get(wheelHour.getCurrentItem());
                String minute = meetMinutes.get(wheelMinute.getCurrentItem());
                setMeetTime(day, Integer.parseInt(hour), Integer.parseInt(minute));
                timeMeetPanel.setVisibility(View.GONE);
                break;
            }
            case R.id.coupon_panel:
                couponPanel.setVisibility(View.GONE);
                break;
            case R.id.coupon_submit:
                // A null adapter result means no coupon was chosen, so the view is set to unused
                // before the price is recomputed.
                if (couponAdapter.getResult() != null) {
                    couponLayout.setContent(couponAdapter.getResult());
                } else {
                    couponLayout.setNonuse();
                }
                updatePrice();
                couponPanel.setVisibility(View.GONE);
                break;
            case R.id.time_give_panel:
                timeGivePanel.setVisibility(View.GONE);
                break;
            case R.id.time_give_confirm: {
                // Drop-off counterpart of the pickup confirm; it writes tvGiveTime and
                // giveCarTime.
                String day = giveDays.get(wheelGiveDay.getCurrentItem());
                String hour = giveHours.get(wheelGiveHour.getCurrentItem());
                String minute = giveMinutes.get(wheelGiveMinute.getCurrentItem());
                setGiveTime(day, Integer.parseInt(hour), Integer.parseInt(minute));
                timeGivePanel.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Returns true as soon as a required field is empty, after showing a 3-second toast. The
     * flight number is required only for pickup, destination and drop-off address are never
     * checked, and contact name and phone are checked in both modes.
     */
    private boolean validateForm() {
        if (lvMeetAirplane.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(airName.getText().toString())) {
                ToastUtil.getInstance().show("请填写接机机场", 3000L);
                return true;
            }
            if (TextUtils.isEmpty(editFlightNum.getText().toString())) {
                ToastUtil.getInstance().show("请填写航班号", 3000L);
                return true;
            }
            if (TextUtils.isEmpty(tvChooseTime.getText().toString())) {
                ToastUtil.getInstance().show("请填写用车时间", 3000L);
                return true;
            }
        }
        if (lvGiveAirplane.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(airGiveName.getText().toString())) {
                ToastUtil.getInstance().show("请填写送机机场", 3000L);
                return true;
            }
            if (TextUtils.isEmpty(tvGiveTime.getText().toString())) {
                ToastUtil.getInstance().show("请填写用车时间", 3000L);
                return true;
            }
        }
        if (TextUtils.isEmpty(username.getText().toString())) {
            ToastUtil.getInstance().show("请填写联系人", 3000L);
            return true;
        }
        if (TextUtils.isEmpty(userPhone.getText().toString())) {
            ToastUtil.getInstance().show("请填写您电话", 3000L);
            return true;
        }
        return false;
    }

    /**
     * Each mode-dependent value is chosen by whether the pickup layout is visible. Pickup sends
     * type 0 with the flight number, destination and pickup counts; drop-off sends type 3 with an
     * empty flight number, the drop-off address and drop-off counts.
     */
    private void submitOrder() {
        String flightNO = (lvMeetAirplane.getVisibility() == View.VISIBLE) ?
                editFlightNum.getText().toString() : "";
        String airport = (lvMeetAirplane.getVisibility() == View.VISIBLE) ?
                airName.getText().toString() : airGiveName.getText().toString();
        long useTime = (lvMeetAirplane.getVisibility() == View.VISIBLE) ?
                meetCarTime : giveCarTime;
        String address = (lvMeetAirplane.getVisibility() == View.VISIBLE) ?
                editDestination.getText().toString() + "" : editGiveAddress.getText().toString() + "";
        int adult = (lvMeetAirplane.getVisibility() == View.VISIBLE) ?
                personCount : givePersonCount;
        int children = (lvMeetAirplane.getVisibility() == View.VISIBLE) ?
                childCount : giveChildCount;
        // A chosen coupon object sets the flag and supplies the id; with none, the id and
        // description are empty strings.
        boolean isUseCoupon = (couponLayout.getCoupon() != null);
        int type = (lvMeetAirplane.getVisibility() == View.VISIBLE) ? 0 : 3;
        String couponId = (couponLayout.getCoupon() == null) ? "" : couponLayout.getCoupon().getId();
        String couponDesc = (couponLayout.getText() == null) ? "" : couponLayout.getText();
        List<OrderidentityInfo> identityInfos = collectIdentityInfos();
        // A null result means a traveller row failed validation and its toast has already been
        // shown, so nothing is sent.
        if (identityInfos == null) {
            return;
        }
        GuideOrder order = new GuideOrder();
        order.setType(type);
        order.setAccId(AccountSession.getCurrentAccountId());
        order.setLineId(serviceDetail.lineId);
        order.setPackageId(serviceDetail.packages.get(position).packageId);
        order.setTitle(serviceDetail.title);
        order.setPrice(serviceDetail.packages.get(position).Price);
        order.setName(serviceDetail.name);
        order.setPackageTitle(serviceDetail.packages.get(position).Title);

        order.setAirport(airport);//机场
        order.setFlightNO(flightNO);//航班号
        order.setUseCarTime(useTime);//用车时间
        // Start and end dates are sent as 0; only the use-car time carries the chosen moment.
        order.setStartDate(0L);//出发地址时间
        order.setEndDate(0L);//到达目的地时间
        order.setAddress(address);//到达,出发地址
        order.setAdultsNumber(adult);//成人数量
        order.setChildrenNumber(children);//儿童数量

        order.setContactName(username.getText().toString());
        // The area code is the country label's text, "+" followed by the calling code once a
        // country has been picked.
        order.setContactPhoneAreaCode(choose_country.getText().toString());
        order.setContactPhone(userPhone.getText().toString());

        order.setIsUseCoupon(isUseCoupon);
        order.setMyCouponId(couponId);
        order.setMyCouponDescription(couponDesc);
        order.setIdentityInfoList(identityInfos);
        order.setRemark(remark_text.getText().toString());//订单的备注信息

        String comm = JsonUtil2.toJSONString(order);
        LogUtil.i("comm: " + comm);

        getRestMethod().createGuideOder(comm, new OnRestCompletedListener<RestResult>() {
            @Override
            public void onCompleted(RestResult restResult) {
                requestDone();

                if (restResult.getError() <= 0) {
                    // The returned value is passed on as the order id along with the price label's
                    // text. The form finishes, so going back does not return to the filled-in
                    // order.
                    String data = restResult.getVal();

                    Intent intent = new Intent(AirportTransferActivity.this, OrderPlayActivity.class);
                    intent.putExtra("extra_id", data);
                    intent.putExtra("extra_name", serviceDetail.title + " " + serviceDetail.packages.get(position).Title);
                    intent.putExtra("extra_price", countPrice.getText().toString());
                    intent.putExtra("extra_type", "Reception");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Builds one identity entry per traveller row, checking the ID number before the name. The
     * first invalid row shows a toast and returns null; a layout with no rows gives an empty list.
     */
    private List<OrderidentityInfo> collectIdentityInfos() {
        identityInfos = new ArrayList<>();
        for (int i = 0; i < travel_info_layout.getChildCount(); i++) {
            View itemView = travel_info_layout.getChildAt(i);
            TextView name = itemView.findViewById(R.id.name);
            TextView code = itemView.findViewById(R.id.code);
            OrderidentityInfo orderidentityInfo = new OrderidentityInfo();
            if (!DeviceUtil.isIDCardValidate(code.getText().toString())) {
                showToast("请填写正确的身份证号码");
                return null;
            }
            if (!DeviceUtil.isChinese(name.getText().toString()) || TextUtils.isEmpty(name.getText().toString())) {
                showToast("请填写正确的姓名");
                return null;
            }
            orderidentityInfo.setName(name.getText().toString());
            orderidentityInfo.setIdentityCode(code.getText().toString());
            identityInfos.add(orderidentityInfo);
        }
        return identityInfos;
    }


    /**
     * 动态添加出行人
     */
    public View addDeviceTab(LinearLayout linearLayout, int travel_people) {
        // Inflates one traveller row, appends it at the end and labels it with the given number;
        // callers here ignore the returned view.
        View itemView = LayoutInflater.from(this).inflate(R.layout.travel_info_item, linearLayout, false);
        linearLayout.addView(itemView);
        TextView travel_people_txt = itemView.findViewById(R.id.travel_people_txt);
        travel_people_txt.setText("出行人" + travel_people);
        return itemView;
    }

    /**
     * Applies only to identity type 3. It trims rows from the end, then appends rows numbered by
     * their new position, so labels stay 1..count. With 3 rows and count 1, rows 2 and 3 are
     * removed along with anything typed in them; with 1 row and count 4, rows 2, 3 and 4 are
     * added.
     */
    private void syncTravellerRows(int count) {
        if (serviceDetail.bookingIdentityType != 3) {
            return;
        }
        while (travel_info_layout.getChildCount() > count) {
            travel_info_layout.removeViewAt(travel_info_layout.getChildCount() - 1);
        }
        while (travel_info_layout.getChildCount() < count) {
            addDeviceTab(travel_info_layout, travel_info_layout.getChildCount() + 1);
        }
    }

    /**
     * Opens the country picker; its choice comes back through the CountrySelectedEvent handler
     * below.
     */
    @OnClick(R.id.choose_country)
    public void clickChooseCountry(View view) {
        startActivity(new Intent(this, CountryActivity.class));
    }

    /**
     * Stores "+" and the calling code as the label text, which submitOrder sends as the phone area
     * code.
     */
    public void onEvent(CountrySelectedEvent event) {
        choose_country.setText("+" + event.getCountry().getCallingcode());
    }


}
