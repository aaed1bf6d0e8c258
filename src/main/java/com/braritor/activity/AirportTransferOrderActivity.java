/*
 * Order form for a transfer service. It reads the service passed as JSON in the launching intent
 * and lets the user choose a package, pickup or drop-off mode, passenger counts, a date and time,
 * traveller identities and a coupon. It then posts the order and opens the payment screen with the
 * id that comes back. The package index, the reduction amount and the coupon view's visibility are
 * shared state: applyPackage sets them, and loadCoupons, showTotalPrice and showPriceDetail read
 * them to compute prices. Whether the pickup panel is visible decides which mode's counters, time
 * and address every later step reads. The coupon list and the default contact arrive through REST
 * callbacks started in showService, and contact and country picks come back as event bus events.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.braritor.UserSession;
import com.braritor.adapter.CouponAdapter2;
import com.braritor.adapter.PackageGridAdapter;
import com.braritor.adapter.WheelTextAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AboServiceDetail;
import com.braritor.bean.Coupon;
import com.braritor.bean.GuideOrder;
import com.braritor.bean.MyAddress;
import com.braritor.bean.OrderidentityInfo;
import com.braritor.bean.PriceList;
import com.braritor.event.ContactInfo;
import com.braritor.event.CountryHolder;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;
import com.braritor.views.CouponFootView;
import com.braritor.views.MyCouponView;
import com.braritor.views.OrderBackDialog;
import com.braritor.widget.VerticalListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AirportTransferOrderActivity extends BaseActivity {

    /**
     * Every bound view is null until ButterKnife.bind runs in onCreate, so no method below may run
     * before that call.
     */
    @BindView(R.id.reserve_service)
    TextView reserveService;
    @BindView(R.id.detailed_ic)
    ImageView detailedIc;
    @BindView(R.id.detail_layouts)
    LinearLayout detailLayouts;
    @BindView(R.id.rabtn_meetAir)
    View rabtnMeetAir;
    @BindView(R.id.rabtn_dropAir)
    View rabtnDropAir;
    @BindView(R.id.btn_person_min)
    TextView btnPersonMin;
    @BindView(R.id.num_person_edit)
    EditText numPersonEdit;
    @BindView(R.id.btn_person_max)
    TextView btnPersonMax;
    @BindView(R.id.person_warring)
    TextView personWarring;
    @BindView(R.id.lv_meet_airplane)
    LinearLayout lvMeetAirplane;
    @BindView(R.id.btn_child_min)
    TextView btnChildMin;
    @BindView(R.id.num_child_edit)
    EditText numChildEdit;
    @BindView(R.id.btn_child_max)
    TextView btnChildMax;
    @BindView(R.id.child_warring)
    TextView childWarring;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.lv_minus)
    RelativeLayout lvMinus;
    @BindView(R.id.tv_juan)
    TextView tvJuan;
    @BindView(R.id.lv_juan)
    RelativeLayout lvJuan;
    @BindView(R.id.ll_user_procotol)
    LinearLayout llUserProcotol;
    @BindView(R.id.lv_give_airplane)
    LinearLayout lvGiveAirplane;
    @BindView(R.id.tv_give_time)
    TextView tvGiveTime;
    @BindView(R.id.btn_give_person_min)
    TextView btnGivePersonMin;
    @BindView(R.id.num_give_person_edit)
    EditText numGivePersonEdit;
    @BindView(R.id.btn_give_person_max)
    TextView btnGivePersonMax;
    @BindView(R.id.person_give_warring)
    TextView personGiveWarring;
    @BindView(R.id.btn_give_child_min)
    TextView btnGiveChildMin;
    @BindView(R.id.num_give_child_edit)
    EditText numGiveChildEdit;
    @BindView(R.id.btn_give_child_max)
    TextView btnGiveChildMax;
    @BindView(R.id.child_give_warring)
    TextView childGiveWarring;
    @BindView(R.id.travel_info_layout)
    LinearLayout travel_info_layout;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.user_phone)
    EditText userPhone;
    @BindView(R.id.count_price)
    TextView countPrice;
    @BindView(R.id.remark_text)
    EditText remark_text;
    @BindView(R.id.lv_activity)
    LinearLayout lvActivity;
    @BindView(R.id.tv_desc_name)
    TextView tvDescName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_desc_num)
    TextView tvDescNum;
    @BindView(R.id.tv_desc_money)
    TextView tvDescMoney;
    @BindView(R.id.tv_minus_desc)
    TextView tvMinusDesc;
    @BindView(R.id.tv_minus)
    TextView tvMinus;
    @BindView(R.id.lv_favourable)
    FrameLayout lvFavourable;
    @BindView(R.id.use_contact)
    ImageView useContact;

    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.lv_choose_time)
    LinearLayout lvChooseTime;
    @BindView(R.id.wheel_day)
    WheelView wheelDay;
    @BindView(R.id.wheel_hour)
    WheelView wheelHour;
    @BindView(R.id.wheel_minute)
    WheelView wheelMinute;
    @BindView(R.id.coupon_submit)
    TextView couponSubmit;
    @BindView(R.id.coupon_panel)
    FrameLayout couponPanel;

    @BindView(R.id.lv_give_choose_time)
    LinearLayout lvGiveChooseTime;
    @BindView(R.id.wheel_give_day)
    WheelView wheelGiveDay;
    @BindView(R.id.wheel_give_hour)
    WheelView wheelGiveHour;
    @BindView(R.id.wheel_give_minute)
    WheelView wheelGiveMinute;

    @BindView(R.id.submit)
    LinearLayout submit;
    @BindView(R.id.travel_info_parent_layout)
    View travel_info_parent_layout;
    @BindView(R.id.edit_flight_num)
    EditText editFlightNum;
    @BindView(R.id.edit_destination)
    EditText editDestination;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.air_name)
    EditText airName;

    @BindView(R.id.air_give_name)
    EditText airGiveName;
    @BindView(R.id.choose_country)
    TextView choose_country;
    @BindView(R.id.edit_give_address)
    EditText editGiveAddress;
    @BindView(R.id.time_meet_panel)
    FrameLayout timeMeetPanel;

    /**
     * Adapters for the pickup day, hour and minute wheels. initMeetWheels creates them, so
     * fillMeetHours, fillMeetMinutes and refillDays must not run before it.
     */
    WheelTextAdapter meetDayAdapter;
    WheelTextAdapter meetHourAdapter;
    WheelTextAdapter meetMinuteAdapter;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.grid_set_meal)
    GridView gridSetMeal;
    @BindView(R.id.tv_package)
    TextView tvPackage;
    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;
    @BindView(R.id.activity_layout)
    LinearLayout activityLayout;
    @BindView(R.id.time_give_panel)
    FrameLayout timeGivePanel;


    @BindView(R.id.meetair_txt)
    TextView meetair_txt;
    @BindView(R.id.dropair_txt)
    TextView dropair_txt;
    PackageGridAdapter packageAdapter;
    /**
     * Parsed from the extra_data JSON. Every price, wheel and order field reads
     * serviceDetail.packages at packageIndex.
     */
    AboServiceDetail serviceDetail;
    /**
     * Index of the chosen package in serviceDetail.packages. It starts from the position extra and
     * changes only when a package that is not sold out is tapped.
     */
    int packageIndex;
    /**
     * Footer row of the coupon list that stands for using no coupon.
     */
    CouponFootView couponFootView;
    @BindView(R.id.coupon_layout)
    MyCouponView couponLayout;
    /**
     * Backs the coupon picker list inside couponPanel. Its selection reaches couponLayout only
     * when coupon_submit is tapped.
     */
    CouponAdapter2 couponAdapter;
    OrderBackDialog orderBackDialog;

    /**
     * Backing lists of the pickup wheels, held as decimal strings. The confirm handler reads an
     * entry by the wheel's current index, so each list must stay in step with its adapter.
     */
    ArrayList<String> meetDays;
    ArrayList<String> meetHours;
    ArrayList<String> meetMinutes;
    WheelTextAdapter giveDayAdapter;
    WheelTextAdapter giveHourAdapter;
    WheelTextAdapter giveMinuteAdapter;

    /**
     * Drop-off counterparts of the pickup wheel lists, kept separately so each mode keeps its own
     * choices.
     */
    ArrayList<String> giveDays;
    ArrayList<String> giveHours;
    ArrayList<String> giveMinutes;

    @BindView(R.id.listview)
    VerticalListView listview;

    /**
     * Full-reduction amount in whole units for the current package, or 0 when none applies.
     * applyPackage resets and recomputes it on each call.
     */
    int minusAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("填写订单");
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the inflated layout.
        setContentView(R.layout.activity_airport_transfer);
        ButterKnife.bind(this);

        String dataJson = getIntent().getStringExtra("extra_data");
        // Without a position extra the first package is preselected.
        packageIndex = getIntent().getIntExtra("position", 0);

        packageAdapter = new PackageGridAdapter(this);

        serviceDetail = JsonUtils.parseObject(dataJson, AboServiceDetail.class);

        couponAdapter = new CouponAdapter2(this);
        // The footer stands for using no coupon, so tapping it clears whatever the adapter had
        // selected.
        couponFootView = new CouponFootView(this, null);
        couponFootView.setFocusable(true);
        couponFootView.setOnClickListener(new CouponFootView.OnFootClickListener() {
            @Override
            public void onClick(View v) {
                couponAdapter.clearSelected();
            }
        });
        listview.addFooterView(couponFootView);
        listview.setAdapter(couponAdapter);
        // Picking a coupon row unchecks the footer, so the list never shows both a coupon and no
        // coupon as chosen.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                couponAdapter.clickItem(position);
                couponFootView.setChecked(false);
            }
        });

        // Shown when the user navigates up, so leaving a half-filled order takes an extra
        // confirmation.
        orderBackDialog = new OrderBackDialog(this, "小主,订单就要完成,您确定要离开吗?", "确认", "继续填写");
        orderBackDialog.setOrderBackDialogListener(new OrderBackDialog.OrderBackDialogListener() {
            // OK does nothing, so the user stays on the form.
            @Override
            public void OK() {

            }

            @Override
            public void cancel() {
                // The cancel button closes the form and drops what was entered.
                finish();
            }
        });


        // Runs last, because it needs the bound views, the package adapter and the coupon adapter
        // created above.
        showService();
    }

    /**
     * 初始化页面数据
     */
    private void showService() {
        // Defaults to 0 when the extra is absent, which hides the package grid below.
        int providerType = getIntent().getIntExtra("provider_type", 0);

        // A type other than 0, 1 or 2 leaves tvType with its layout text.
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
        // The package grid and its detail link show only when provider_type is 2 and there are at
        // least two packages. With one package there is nothing to choose.
        tvDetail.setVisibility(providerType == 2 && serviceDetail.packages.size() > 1 ? View.VISIBLE : View.GONE);
        gridSetMeal.setVisibility(providerType == 2 && serviceDetail.packages.size() > 1 ? View.VISIBLE : View.GONE);
        tvTitle.setText("" + serviceDetail.title);
        tvName.setText(serviceDetail.name);

        packageAdapter.setData(serviceDetail.packages);
        // Single selection: clickItem marks just the tapped package, and the call below preselects
        // the one at packageIndex.
        packageAdapter.setMultiEnabled(false);
        gridSetMeal.setAdapter(packageAdapter);
        LogUtil.d("pos: " + packageIndex);

        packageAdapter.clickItem(packageIndex);
        gridSetMeal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on sold-out packages are ignored, so packageIndex never points at one
                // through this path.
                if (!packageAdapter.getItem(position).IsSoldOut) {
                    packageAdapter.clickItem(position);
                    // packageIndex must change before applyPackage, because applyPackage compares
                    // the price of the package at packageIndex with the reduction threshold.
                    packageIndex = position;
                    // The day wheels list the dates of the newly chosen package's PriceList.
                    refillDays();
                    // Apply the package first and restyle after, because refreshPrices
                    // reads the coupon visibility and minusAmount that applyPackage sets.
                    applyPackage(serviceDetail.packages.get(position));
                    refreshPrices();
                }
            }
        });
        /*
        给套餐赋值
         */
        applyPackage(serviceDetail.packages.get(packageIndex));

        AboServiceDetail.PackagesBean firstPackage = serviceDetail.packages.get(packageIndex);
        // Decides only whether the total is shown now or after the coupon list arrives.
        boolean useCoupon = firstPackage.ActivityType != null && firstPackage.ActivityType.getIsUseCoupon();
        LogUtil.d("isUseCoupon: " + useCoupon);

        // The coupon list is always fetched, so that a package chosen later can use it. If coupons
        // are allowed, the total is computed when the list arrives, in couponCallback. Otherwise it
        // is computed now.
        obtainRestMethodWithProgress().getCouponlListByUseCommodity("5", couponCallback);
        // When coupons are allowed, couponCallback shows the total instead, once loadCoupons has
        // run.
        if (!useCoupon)
            showTotalPrice();

        // 加载收货地址,只要是默认就加载
        obtainRestMethodWithProgress().getShippingAddressList(new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // requestDone runs before the checks, so the progress state ends on error too.
                // Only the first default address fills the name and phone. An error, an empty list
                // or no default leaves both fields as they are.
                requestDone();
                if (response.getError() > 0)
                    return;
                List<MyAddress> myAddresses = JsonUtils.parseArray(response.getVal(), MyAddress.class);
                if (myAddresses == null || myAddresses.size() <= 0)
                    return;
                for (MyAddress myAddress : myAddresses) {
                    if (myAddress.isDefault()) {
                        username.setText(myAddress.getName());
                        userPhone.setText(myAddress.getTel());
                        return;
                    }
                }
            }
        });


        // Identity type 1 hides the traveller section, type 2 asks for one traveller, and type 3
        // asks for one per passenger. Any other value leaves travel_info_layout empty, so
        // collectIdentityInfos returns an empty list.
        if (serviceDetail.bookingIdentityType == 1) {
            travel_info_parent_layout.setVisibility(View.GONE);
        } else if (serviceDetail.bookingIdentityType == 2) {
            addDeviceTab(travel_info_layout, 1);
        } else if (serviceDetail.bookingIdentityType == 3) {
            // Integer.valueOf throws NumberFormatException if either count field does not hold a
            // plain integer.
            addDeviceTab(travel_info_layout, Integer.valueOf(numPersonEdit.getText().toString()) + Integer.valueOf(numChildEdit.getText().toString()));
        }
        // Pickup mode is the selected one at start.
        meetair_txt.setSelected(true);
        // The wheels are built here from the current package's price dates. Their days are
        // refilled when the package changes.
        initMeetWheels();
        initGiveWheels();
    }

    /**
     * 计算并显示总价
     */
    private void showTotalPrice() {
        // The chosen coupon counts only while couponLayout is visible. loadCoupons and
        // applyPackage hide it when the package allows no coupons or the list is empty.
        int choosePrice = couponLayout.getVisibility() == View.VISIBLE
                ? couponLayout.getChoosePrice() : 0;

        // Example: price 300, reduction 50 and a 20 coupon give 300 - 50 - 20 = 230, formatted by
        // DeviceUtil.getFloat.
        float total = serviceDetail.packages.get(packageIndex).Price - minusAmount - choosePrice;
        countPrice.setText(DeviceUtil.getFloat(total));
    }

    /**
     * 给套餐赋值和填充数据
     *
     * @param pac
     */
    private void applyPackage(AboServiceDetail.PackagesBean pac) {
        // Old tags are removed first, so switching packages does not stack the previous package's
        // tags.
        activityLayout.removeAllViews();
        boolean isShowActivity = false;
        tvPackagePrice.setText(DeviceUtil.getFloat(pac.Price));
        // The coupon view and the reduction are reset before the checks, so a package without
        // offers keeps neither from the package chosen before it.
        couponLayout.setVisibility(View.GONE);


        minusAmount = 0;

        // A package without ActivityType shows no tags and no reduction. It also leaves lvActivity
        // exactly as it was.
        if (pac.ActivityType == null)
            return;
        // A non-empty universal coupon text only adds a tag. It does not change the price.
        if (pac.ActivityType.getUniversalCoupon() != null && !pac.ActivityType.getUniversalCoupon().equals("")) {
            isShowActivity = true;
            addDeviceTab(activityLayout, pac.ActivityType.getUniversalCoupon(), R.drawable.ic_give, 0, 0, 0);
        }

        if (pac.ActivityType.getFullMinus() != null && pac.ActivityType.getFullMinus().getName() != null && !pac.ActivityType.getFullMinus().getName().equals("")) {
            isShowActivity = true;
            addDeviceTab(activityLayout, pac.ActivityType.getFullMinus().getName(), R.drawable.jian, 0, 0, 0);

            // The threshold and the reduction are truncated to int. Example: threshold 200 and
            // reduction 50 give minusAmount 50 for a price of 300 and 0 for a price of 150.
            int provisoAmount = (int) pac.ActivityType.getFullMinus().getProvisoAmount();
            minusAmount = serviceDetail.packages.get(packageIndex).Price >= provisoAmount ?
                    (int) pac.ActivityType.getFullMinus().getDecreaseAmount()
                    : 0;
        }
        // Only this branch makes couponLayout visible, and loadCoupons then fills it or hides it
        // again.
        if (pac.ActivityType.getIsUseCoupon()) {
            isShowActivity = true;
            addDeviceTab(activityLayout, "可用券", R.drawable.ic_coupon, 0, 0, 0);
            couponLayout.setVisibility(View.VISIBLE);
        }

        // The activity row shows only if at least one of the three offers added a tag.
        lvActivity.setVisibility(!isShowActivity ? View.GONE : View.VISIBLE);
    }

    /**
     * 更新优惠清单
     */
    private void showPriceDetail() {
        // minusAmount is used as applyPackage set it, so the breakdown shows the reduction.

        tvDescName.setText(serviceDetail.title);
        // The date line follows the visible mode and shows the label set by setMeetTime or
        // setGiveTime. It stays empty until a time is confirmed in that mode.
        tvDate.setText(lvMeetAirplane.getVisibility() == View.VISIBLE
                ? meetDateLabel
                : giveDateLabel);

        tvDescNum.setText("x1次");
        int choosePrice = couponLayout.getVisibility() == View.VISIBLE
                ? couponLayout.getChoosePrice() : 0;

        // The same formula as showTotalPrice, so the breakdown total matches the price shown at
        // the bottom.
        float total = serviceDetail.packages.get(packageIndex).Price - minusAmount - choosePrice;
        tvDescMoney.setText(DeviceUtil.getFloat(total));
        // The reduction row appears only for a positive reduction.
        if (minusAmount > 0) {
            lvMinus.setVisibility(View.VISIBLE);
            tvMinus.setText("下单立减" + minusAmount + "元");
            tvMinusDesc.setText("-￥" + minusAmount);
        } else
            lvMinus.setVisibility(View.GONE);
        // The coupon row is hidden when coupons do not apply. Otherwise it shows only when
        // couponLayout holds coupon text.
        if (couponLayout.getVisibility() == View.GONE) {
            lvJuan.setVisibility(View.GONE);
        } else {
            lvJuan.setVisibility(couponLayout.getText() == null
                    ? View.GONE : View.VISIBLE);
            tvJuan.setText(couponLayout.getText());
            // The discount line is updated only when a coupon object is chosen. Otherwise it keeps
            // its earlier text.
            if (couponLayout.getCoupon() != null)
                tvJian.setText("-￥" + couponLayout.getCoupon().getDiscountAmounts());
        }
    }

    /**
     * Appends one offer tag with a text and an icon to the given layout.
     */
    public void addDeviceTab(LinearLayout layout, String content, int ids, int left, int top, int right) {
        View tab = LayoutInflater.from(this).inflate(R.layout.line_tab_item, layout, false);
        TextView textView = (TextView) tab.findViewById(R.id.name);
        // Each call sets the layout's bottom padding to 10 pixels again, so the padding stays 10
        // however many tags are added.
        layout.setPadding(0, 0, 0, 10);
        textView.setText(content);
        // ids goes to the left slot, and left, top and right fill the top, right and bottom slots.
        // A 0 in a slot means no drawable there.
        textView.setCompoundDrawablesWithIntrinsicBounds(ids, left, top, right);
        layout.addView(tab);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactInfo info) {
        username.setText(info.getUsername());
        userPhone.setText(info.getTel());
    }

    @Override
    public void onHomeAsUpClick() {
        // Up navigation asks for confirmation through the dialog instead of leaving at once.
        orderBackDialog.show();
    }

    @OnClick({2131689813, 2131691641, 2131691654, 2131691640, 2131691653, 2131689805, 2131689803, 2131689801,
            2131689816, 2131691366, 2131689796, 2131689875, 2131689879, 2131689881, 2131689883, 2131689885, 2131691363,
            2131691368, 2131691370, 2131691372, 2131689819, 2131691649})
    public void onClick(View view) {
        // One handler for all listed views, switched on the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_detail:
                MobclickAgent.onEvent(this, "AHJ8");
                // Opens the package detail screen with the service type and the current package as
                // JSON.
                Intent intent = new Intent(AirportTransferOrderActivity.this, PackageDetailActivity.class);
                intent.putExtra("extra_type", serviceDetail.type);
                intent.putExtra("extra_data", JsonUtils.toJSONString(serviceDetail.packages.get(packageIndex)));
                startActivity(intent);
                break;
            // Switches to pickup mode. The traveller rows are resized to the pickup counts,
            // because each mode keeps its own passenger numbers.
            case R.id.rabtn_meetAir:
                MobclickAgent.onEvent(this, "AHJ6");
                meetair_txt.setSelected(true);
                dropair_txt.setSelected(false);
                lvMeetAirplane.setVisibility(View.VISIBLE);
                lvGiveAirplane.setVisibility(View.GONE);
                syncTravellerRows(adultCount + childCount);
                // Coupons and the total are recomputed after a mode switch.
                refreshPrices();
                break;
            // Mirror of the pickup case for drop-off mode, resized to the drop-off counts.
            case R.id.rabtn_dropAir:
                MobclickAgent.onEvent(this, "AHJ7");
                dropair_txt.setSelected(true);
                meetair_txt.setSelected(false);
                lvMeetAirplane.setVisibility(View.GONE);
                lvGiveAirplane.setVisibility(View.VISIBLE);
                syncTravellerRows(giveAdultCount + giveChildCount);
                refreshPrices();
                break;
            case R.id.use_contact:
                MobclickAgent.onEvent(this, "AHJ9");
                startActivity(new Intent(this, MyContactActivity.class));
                break;
            case R.id.ll_user_procotol:
                startActivity(new Intent(this, ReserveProcotoActivity.class));
                break;
            case R.id.detail_layouts:
                // The arrow icon is chosen from the visibility before the toggle. The breakdown is
                // recomputed only when it opens.
                detailedIc.setImageResource(lvFavourable.getVisibility() == View.VISIBLE ? R.drawable.mingxi_arrow : R.drawable.mingxi_arrow1);
                lvFavourable.setVisibility(lvFavourable.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (lvFavourable.getVisibility() == View.VISIBLE)
                    showPriceDetail();
                break;
            case R.id.submit:
                MobclickAgent.onEvent(this, "AHJ11");
                // The breakdown is hidden first, so it is closed whether or not validation passes.
                lvFavourable.setVisibility(View.GONE);
                // checkInput returns true when a field is missing, so the order is sent only when
                // it returns false.
                if (!checkInput())
                    submitOrder();
                break;


            case R.id.lv_choose_time:
                // Each time the picker opens, the hour and minute lists are rebuilt. With no lead
                // time they start at the current hour and minute, and with a lead time they start
                // at 0.
                fillMeetHours(serviceDetail.packages.get(packageIndex).LeadTime > 0 ? 0 : DeviceUtil.getHour());
                fillMeetMinutes(serviceDetail.packages.get(packageIndex).LeadTime > 0 ? 0 : DeviceUtil.getMinute());
                timeMeetPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_person_max:
                // Adults have no upper limit here. Each change resizes the traveller rows and
                // recomputes the price.
                adultCount++;
                numPersonEdit.setText("" + adultCount);
                syncTravellerRows(adultCount + childCount);
                refreshPrices();
                break;
            case R.id.btn_person_min:
                // Adults never go below 1.
                if (adultCount != 1) {
                    adultCount--;
                    numPersonEdit.setText("" + adultCount);
                    syncTravellerRows(adultCount + childCount);
                    refreshPrices();
                }
                break;
            case R.id.btn_child_max:
                childCount++;
                numChildEdit.setText("" + childCount);
                syncTravellerRows(adultCount + childCount);
                refreshPrices();
                break;
            case R.id.btn_child_min:
                // Children never go below 0.
                if (childCount != 0) {
                    childCount--;
                    numChildEdit.setText("" + childCount);
                    syncTravellerRows(adultCount + childCount);
                    refreshPrices();
                }
                break;
            case R.id.lv_give_choose_time:
                // Drop-off counterpart of opening the pickup time picker.
                fillGiveHours(serviceDetail.packages.get(packageIndex).LeadTime > 0 ? 0 : DeviceUtil.getHour());
                fillGiveMinutes(serviceDetail.packages.get(packageIndex).LeadTime > 0 ? 0 : DeviceUtil.getMinute());
                timeGivePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_give_person_max:
                giveAdultCount++;
                numGivePersonEdit.setText("" + giveAdultCount);
                syncTravellerRows(giveAdultCount + giveChildCount);
                refreshPrices();
                break;
            case R.id.btn_give_person_min:
                // Drop-off adults also never go below 1, and drop-off children never below 0.
                if (giveAdultCount != 1) {
                    giveAdultCount--;
                    numGivePersonEdit.setText("" + giveAdultCount);
                    syncTravellerRows(giveAdultCount + giveChildCount);
                    refreshPrices();
                }
                break;
            case R.id.btn_give_child_max:
                giveChildCount++;
                numGiveChildEdit.setText("" + giveChildCount);
                syncTravellerRows(giveAdultCount + giveChildCount);
                refreshPrices();
                break;
            case R.id.btn_give_child_min:
                if (giveChildCount != 0) {
                    giveChildCount--;
                    numGiveChildEdit.setText("" + giveChildCount);
                    syncTravellerRows(giveAdultCount + giveChildCount);
                    refreshPrices();
                }
                break;
            case R.id.time_meet_panel:
                // A tap on the panel's backdrop closes the picker without changing the chosen
                // time.
                timeMeetPanel.setVisibility(View.GONE);
                break;
            case R.id.time_meet_confirm:
                // The wheel lists hold decimal strings, so parseInt of the chosen hour and minute
                // succeeds.
                String day = meetDays.get(wheelDay.getCurrentItem());
                String hour = meetHours.get(wheelHour.getCurrentItem());
                String minute = meetMinutes.get(wheelMinute.getCurrentItem());
                setMeetTime(day, Integer.parseInt(hour), Integer.parseInt(minute));
                timeMeetPanel.setVisibility(View.GONE);
                break;
            case R.id.coupon_panel:
                couponPanel.setVisibility(View.GONE);
                break;
            case R.id.coupon_submit:
                // With no coupon selected, couponLayout is set to not use one. Only the total is
                // recomputed, so the coupon list is not reloaded.
                if (couponAdapter.getResult() != null)
                    couponLayout.setContent(couponAdapter.getResult());
                else
                    couponLayout.setNonuse();
                showTotalPrice();
                couponPanel.setVisibility(View.GONE);
                break;
            case R.id.time_give_panel:
                timeGivePanel.setVisibility(View.GONE);
                break;
            case R.id.time_give_confirm:
                // Drop-off counterpart of confirming the pickup time.
                String givDay = giveDays.get(wheelGiveDay.getCurrentItem());
                String givHour = giveHours.get(wheelGiveHour.getCurrentItem());
                String givMinute = giveMinutes.get(wheelGiveMinute.getCurrentItem());
                setGiveTime(givDay, Integer.parseInt(givHour), Integer.parseInt(givMinute));
                timeGivePanel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns true at the first missing field, after a 3000 ms toast. Pickup mode needs the
     * airport, flight number and time. Drop-off mode needs the airport and time. Both modes need a
     * contact name and phone. The destination and address are not checked.
     */
    private boolean checkInput() {
        if (lvMeetAirplane.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(airName.getText().toString())) {
            ToastManager.getInstance().show("请填写接机机场", 3000L);
            return true;
        }
        if (lvMeetAirplane.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(editFlightNum.getText().toString())) {
            ToastManager.getInstance().show("请填写航班号", 3000L);
            return true;
        }
        if (lvMeetAirplane.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(tvChooseTime.getText().toString())) {
            ToastManager.getInstance().show("请填写用车时间", 3000L);
            return true;
        }

        if (lvGiveAirplane.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(airGiveName.getText().toString())) {
            ToastManager.getInstance().show("请填写送机机场", 3000L);
            return true;
        }
        if (lvGiveAirplane.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(tvGiveTime.getText().toString())) {
            ToastManager.getInstance().show("请填写用车时间", 3000L);
            return true;
        }
        if (TextUtils.isEmpty(username.getText().toString())) {
            ToastManager.getInstance().show("请填写联系人", 3000L);
            return true;
        }
        if (TextUtils.isEmpty(userPhone.getText().toString())) {
            ToastManager.getInstance().show("请填写您电话", 3000L);
            return true;
        }
        return false;
    }


    /**
     * Builds the order from the fields of the visible mode and posts it as JSON. Nothing is sent
     * if the traveller data is invalid.
     */
    private void submitOrder() {

        // Drop-off orders send an empty flight number, and the time sent is the one last confirmed
        // in the visible mode.
        String flightNo = lvMeetAirplane.getVisibility() == View.VISIBLE ? editFlightNum.getText().toString() : "";
        String airPort = lvMeetAirplane.getVisibility() == View.VISIBLE ? airName.getText().toString() : airGiveName.getText().toString();
        long useCaretime = lvMeetAirplane.getVisibility() == View.VISIBLE ? meetTimeMillis : giveTimeMillis;
        String address = lvMeetAirplane.getVisibility() == View.VISIBLE ? ("" + editDestination.getText().toString()) : ("" + editGiveAddress.getText().toString());
        int adultNum = lvMeetAirplane.getVisibility() == View.VISIBLE ? adultCount : giveAdultCount;
        int childNum = lvMeetAirplane.getVisibility() == View.VISIBLE ? childCount : giveChildCount;
        boolean isUseCoupon = couponLayout.getCoupon() != null;
        // Order type code: 0 for pickup and 3 for drop-off.
        int type = lvMeetAirplane.getVisibility() == View.VISIBLE ? 0 : 3;
        // An empty id and description are sent when no coupon is chosen.
        String couponId = couponLayout.getCoupon() == null ? "" : couponLayout.getCoupon().getId();
        String couponTime = couponLayout.getText() == null ? "" : couponLayout.getText();


        List<OrderidentityInfo> list = collectIdentityInfos();
        // A null list means a toast was already shown for a bad traveller row, so the order is
        // dropped here.
        if (list == null)
            return;

        GuideOrder guideOrder = new GuideOrder();
        guideOrder.setType(type);
        guideOrder.setAccId(UserSession.getCurrentAccountId());
        guideOrder.setLineId(serviceDetail.lineId);
        guideOrder.setPackageId(serviceDetail.packages.get(packageIndex).packageId);
        guideOrder.setTitle(serviceDetail.title);
        guideOrder.setPrice(serviceDetail.packages.get(packageIndex).Price);
        guideOrder.setName(serviceDetail.name);
        guideOrder.setPackageTitle(serviceDetail.packages.get(packageIndex).Title);

        guideOrder.setAirport(airPort);
        guideOrder.setFlightNO(flightNo);
        guideOrder.setUseCarTime(useCaretime);
        // Transfers send no start or end date, only the car time.
        guideOrder.setStartDate(0L);
        guideOrder.setEndDate(0L);
        guideOrder.setAddress(address);
        guideOrder.setAdultsNumber(adultNum);
        guideOrder.setChildrenNumber(childNum);
        guideOrder.setContactName(username.getText().toString());
        // The area code is sent as the country field's text, in the "+code" form that the
        // CountryHolder event sets.
        guideOrder.setContactPhoneAreaCode(choose_country.getText().toString());
        guideOrder.setContactPhone(userPhone.getText().toString());
        guideOrder.setIsUseCoupon(isUseCoupon);
        guideOrder.setMyCouponId(couponId);
        guideOrder.setMyCouponDescription(couponTime);
        guideOrder.setIdentityInfoList(list);
        guideOrder.setRemark(remark_text.getText().toString());

        String comm = JsonUtils.toJSONString(guideOrder);
        LogUtil.i("comm: " + comm);

        obtainRestMethodWithProgress().createGuideOder(comm, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                requestDone();
                // On error the server message is shown and the form stays open.
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                } else {
                    // The response value is used as the order id for the payment screen, which
                    // also gets the displayed price text. The form then finishes, so going back
                    // does not return to it.
                    String guid = response.getVal();
                    Intent intent = new Intent(AirportTransferOrderActivity.this, OrderPlayActivity.class);
                    intent.putExtra("extra_id", guid);
                    intent.putExtra("extra_name", serviceDetail.title + " " + serviceDetail.packages.get(packageIndex).Title);
                    intent.putExtra("extra_price", countPrice.getText().toString());
                    intent.putExtra("extra_type", "Reception");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Rebuilt on each collectIdentityInfos call.
     */
    List<OrderidentityInfo> identityInfos;

    /**
     * Reads a name and an ID number from each traveller row, in row order. It returns null at the
     * first invalid row, after a toast, and an empty list when there are no rows.
     */
    private List<OrderidentityInfo> collectIdentityInfos() {
        identityInfos = new ArrayList<>();
        for (int i = 0; i < travel_info_layout.getChildCount(); i++) {
            View view = travel_info_layout.getChildAt(i);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView code = (TextView) view.findViewById(R.id.code);
            OrderidentityInfo orderidentityInfo = new OrderidentityInfo();
            // The ID number is checked before the name, so a row with both wrong reports only the
            // ID.
            if (!DeviceUtil.isIDCardValidate(code.getText().toString())) {
                showToast("请填写正确的身份证号码");
                return null;
            } else {
                // The name must be non-empty and pass DeviceUtil.isChinese.
                if (!DeviceUtil.isChinese(name.getText().toString()) || TextUtils.isEmpty(name.getText().toString())) {
                    showToast("请填写正确的姓名");
                    return null;
                } else {
                    orderidentityInfo.setName(name.getText().toString());
                }
            }
            orderidentityInfo.setIdentityCode(code.getText().toString());
            identityInfos.add(orderidentityInfo);
        }
        return identityInfos;
    }

    /**
     * 刷新优惠券并重新计算总价
     */
    private void refreshPrices() {
        // Coupons load first, because loadCoupons may hide couponLayout, and showTotalPrice counts
        // the chosen coupon only while it is visible.
        loadCoupons();
        showTotalPrice();
    }

    /**
     * 出行人的数量
     */
    int adultCount = 1;
    /**
     * The pickup and drop-off counts are kept apart, so switching mode restores each mode's own
     * numbers. Adults start at 1 and children at 0.
     */
    int childCount = 0;
    int giveAdultCount = 1;
    int giveChildCount = 0;


    /**
     * Inflates one traveller row labelled with titlename and returns it after adding it to the
     * layout.
     */
    public View addDeviceTab(LinearLayout layout, int titlename) {

        View tab = LayoutInflater.from(this).inflate(R.layout.travel_info_item, layout, false);
        layout.addView(tab);
        TextView textView = (TextView) tab.findViewById(R.id.travel_people_txt);
        textView.setText("出行人" + titlename);
        return tab;
    }

    /**
     * Only identity type 3 ties the row count to the passenger count. Rows are removed from or
     * added at the end, so earlier rows keep what was typed in them.
     */
    private void syncTravellerRows(int count) {
        if (serviceDetail.bookingIdentityType != 3)
            return;
        // Example: with 3 rows and a count of 1, rows 3 and then 2 are removed.
        while (travel_info_layout.getChildCount() > count)
            travel_info_layout.removeViewAt(travel_info_layout.getChildCount() - 1);
        // Example: with 3 rows and a count of 4, row 4 is appended, labelled with the child count
        // plus one.
        while (travel_info_layout.getChildCount() < count)
            addDeviceTab(travel_info_layout, travel_info_layout.getChildCount() + 1);
    }

    /**
     * Rebuilds both day wheels from the current package's PriceList and moves each back to its
     * first date.
     */
    private void refillDays() {
        meetDays.clear();
        giveDays.clear();
        for (PriceList data : serviceDetail.packages.get(packageIndex).PriceList) {
            meetDays.add(DeviceUtil.convertD(data.Date));
            giveDays.add(DeviceUtil.convertD(data.Date));
        }
        meetDayAdapter.setData(meetDays);
        wheelDay.setCurrentItem(0);
        giveDayAdapter.setData(giveDays);
        wheelGiveDay.setCurrentItem(0);
    }

    /**
     * Creates the pickup wheel lists and adapters, fills them from the current package, and wires
     * the listeners that limit the first day and first hour. It must run once before any fill
     * method.
     */
    private void initMeetWheels() {
        meetDays = new ArrayList<>();
        meetHours = new ArrayList<>();
        meetMinutes = new ArrayList<>();

        meetDayAdapter = new WheelTextAdapter(this, 17);
        meetHourAdapter = new WheelTextAdapter(this, 17);
        meetMinuteAdapter = new WheelTextAdapter(this, 17);

        // One day entry per PriceList entry, in list order, formatted by DeviceUtil.convertD.
        for (PriceList data : serviceDetail.packages.get(packageIndex).PriceList) {
            meetDays.add(DeviceUtil.convertD(data.Date));
        }

        meetDayAdapter.setData(meetDays);
        wheelDay.setViewAdapter(meetDayAdapter);
        wheelDay.setCurrentItem(0);

        // With no lead time the first day starts at the current time. Example: at 14:35 the hours
        // run 14 to 23 and the minutes 35 to 59.
        fillMeetHours(serviceDetail.packages.get(packageIndex).LeadTime > 0 ? 0 : DeviceUtil.getHour());
        wheelHour.setViewAdapter(meetHourAdapter);
        fillMeetMinutes(serviceDetail.packages.get(packageIndex).LeadTime > 0 ? 0 : DeviceUtil.getMinute());
        wheelMinute.setViewAdapter(meetMinuteAdapter);

        // Only the first day is limited to the current time, and only when LeadTime is not
        // positive. Every other day offers hours 0 to 23 and minutes 0 to 59.
        wheelDay.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                LogUtil.d("newValue: " + newValue);
                switch (newValue) {
                    case 0:
                        fillMeetHours(serviceDetail.packages.get(packageIndex).LeadTime > 0 ? 0 : DeviceUtil.getHour());
                        fillMeetMinutes(serviceDetail.packages.get(packageIndex).LeadTime > 0 ? 0 : DeviceUtil.getMinute());
                        break;
                    default:
                        fillMeetHours(0);
                        fillMeetMinutes(0);
                        break;
                }
            }

        });
        // Minutes are limited only while the first entry in the hour list is selected. Any other
        // hour offers minutes 0 to 59.
        wheelHour.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                LogUtil.d("newValue: " + newValue);
                switch (newValue) {
                    case 0:
                        fillMeetMinutes(serviceDetail.packages.get(packageIndex).LeadTime > 0 ? 0 : DeviceUtil.getMinute());
                        break;
                    default:
                        fillMeetMinutes(0);
                        break;
                }
            }

        });
    }

    /**
     * Drop-off copy of initMeetWheels with its own lists and adapters, so each mode keeps its own
     * choices.
     */
    private void initGiveWheels() {
        giveDays = new ArrayList<>();
        giveHours = new ArrayList<>();
        giveMinutes = new ArrayList<>();

        giveDayAdapter = new WheelTextAdapter(this, 17);
        giveHourAdapter = new WheelTextAdapter(this, 17);
        giveMinuteAdapter = new WheelTextAdapter(this, 17);

        for (PriceList data : serviceDetail.packages.get(packageIndex).PriceList) {
            giveDays.add(DeviceUtil.convertD(data.Date));
        }

        giveDayAdapter.setData(giveDays);
        wheelGiveDay.setViewAdapter(giveDayAdapter);
        wheelGiveDay.setCurrentItem(0);

        fillGiveHours(serviceDetail.packages.get(packageIndex).LeadTime > 0 ? 0 : DeviceUtil.getHour());
        wheelGiveHour.setViewAdapter(giveHourAdapter);
        fillGiveMinutes(serviceDetail.packages.get(packageIndex).LeadTime > 0 ? 0 : DeviceUtil.getMinute());
        wheelGiveMinute.setViewAdapter(giveMinuteAdapter);

        // The same first-day rule as the pickup day wheel.
        wheelGiveDay.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                LogUtil.d("newValue: " + newValue);
                switch (newValue) {
                    case 0:
                        fillGiveHours(serviceDetail.packages.get(packageIndex).LeadTime > 0 ? 0 : DeviceUtil.getHour());
                        fillGiveMinutes(serviceDetail.packages.get(packageIndex).LeadTime > 0 ? 0 : DeviceUtil.getMinute());
                        break;
                    default:
                        fillGiveHours(0);
                        fillGiveMinutes(0);
                        break;
                }
            }

        });
        // The same first-hour rule as the pickup hour wheel.
        wheelGiveHour.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                LogUtil.d("newValue: " + newValue);
                switch (newValue) {
                    case 0:
                        fillGiveMinutes(serviceDetail.packages.get(packageIndex).LeadTime > 0 ? 0 : DeviceUtil.getMinute());
                        break;
                    default:
                        fillGiveMinutes(0);
                        break;
                }
            }

        });
    }

    /**
     * 填充送机小时选项
     */
    private void fillGiveHours(int start) {
        // Lists hours from start to 23 inclusive, then moves the wheel to the first entry.
        // Example: start 14 gives 10 entries, 14 to 23, and start 0 gives 24.
        giveHours.clear();
        int end = 23;
        for (int i = start; i <= end; i++) {
            giveHours.add(i + "");
        }
        giveHourAdapter.setData(giveHours);
        wheelGiveHour.setCurrentItem(0);
    }

    /**
     * Lists minutes from start to 59 inclusive. Example: start 35 gives 25 entries.
     */
    private void fillGiveMinutes(int start) {
        giveMinutes.clear();
        int end = 59;
        for (int i = start; i <= end; i++) {
            giveMinutes.add(i + "");
        }
        giveMinuteAdapter.setData(giveMinutes);
        wheelGiveMinute.setCurrentItem(0);
    }

    /**
     * Pickup counterpart of fillGiveHours.
     */
    private void fillMeetHours(int start) {
        meetHours.clear();
        int end = 23;
        for (int i = start; i <= end; i++) {
            meetHours.add(i + "");
        }
        meetHourAdapter.setData(meetHours);
        wheelHour.setCurrentItem(0);
    }

    /**
     * Pickup counterpart of fillGiveMinutes.
     */
    private void fillMeetMinutes(int start) {
        meetMinutes.clear();
        int end = 59;
        for (int i = start; i <= end; i++) {
            meetMinutes.add(i + "");
        }
        meetMinuteAdapter.setData(meetMinutes);
        wheelMinute.setCurrentItem(0);
    }

    /**
     * Pickup time in milliseconds, which submitOrder sends, and the date label that the price
     * breakdown shows.
     */
    long meetTimeMillis;
    String meetDateLabel = "";

    /**
     * Stores the confirmed pickup time in three forms: the text in tvChooseTime, the milliseconds
     * and the breakdown label.
     */
    private void setMeetTime(String day, int hour, int minute) {
        // Pads to two digits. Example: hour 9 and minute 5 become "09" and "05", so the time
        // string is the day followed by " 09:05".
        String h = hour < 10 ? ("0" + hour) : ("" + hour);
        String m = minute < 10 ? ("0" + minute) : ("" + minute);
        String time = day + " " + h + ":" + m;

        tvChooseTime.setText(day + "\t" + h + "时" + m + "分");
        // DeviceUtil.convertYMDHM parses the day-and-time string built above into the milliseconds
        // sent with the order.
        meetTimeMillis = DeviceUtil.convertYMDHM(time);

        long date = DeviceUtil.convertYMD(day);
        // The breakdown label uses the month and day from the parsed date, followed by the hour
        // and minute.
        meetDateLabel = "" + DeviceUtil.getMonth(date) + "月" + DeviceUtil.getDay(date) + "日" + "\t" + h + "时" + m + "分";
    }

    /**
     * Drop-off counterparts of meetTimeMillis and meetDateLabel.
     */
    long giveTimeMillis;
    String giveDateLabel = "";

    /**
     * Drop-off counterpart of setMeetTime, writing tvGiveTime, giveTimeMillis and giveDateLabel.
     */
    private void setGiveTime(String day, int hour, int minute) {
        String h = hour < 10 ? ("0" + hour) : ("" + hour);
        String m = minute < 10 ? ("0" + minute) : ("" + minute);
        String time = day + " " + h + ":" + m;

        tvGiveTime.setText(day + "\t" + h + "时" + m + "分");
        giveTimeMillis = DeviceUtil.convertYMDHM(time);

        long date = DeviceUtil.convertYMD(day);
        giveDateLabel = "" + DeviceUtil.getMonth(date) + "月" + DeviceUtil.getDay(date) + "日" + "\t" + h + "时" + m + "分";
    }

    /**
     * Handles the coupon list request from showService. requestDone always runs first.
     */
    OnRestCompletedListener couponCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            // On success the list is stored and prices are recomputed. On error coupons stays as
            // it was, so loadCoupons keeps the coupon view hidden.
            if (response.getError() <= 0) {
                coupons = JsonUtils.parseArray(response.getVal(), Coupon.class);
                refreshPrices();
            }
        }
    };
    /**
     * Null until couponCallback succeeds.
     */
    List<Coupon> coupons;

    /**
     * Fills couponLayout from the fetched coupons. It hides the view when no coupons have arrived,
     * when the list is empty, or when applyPackage left it hidden. Once hidden, only applyPackage
     * can show it again.
     */
    private void loadCoupons() {
        if (coupons == null || coupons.size() <= 0 || couponLayout.getVisibility() != View.VISIBLE) {
            couponLayout.setVisibility(View.GONE);
            return;
        }

        // Coupons are matched against the price after the reduction. Example: price 300 and
        // reduction 50 give 250.
        float totalPrice = serviceDetail.packages.get(packageIndex).Price - minusAmount;
        couponLayout.loadView(coupons, totalPrice);
        // The listener is set again on every reload.
        couponLayout.setOnClickListener(new MyCouponView.CouponClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AirportTransferOrderActivity.this, "AHJ10");
                if (v != null) {
                    // The clicked view's tag is read as the coupon list, which fills the picker
                    // before the panel opens.
                    List<Coupon> data = (List<Coupon>) v.getTag();
                    couponAdapter.setData(data);
                    couponPanel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.choose_country)
    public void clickChooseCountry(View view) {
        // The pick comes back through the CountryHolder event, not as an activity result.
        startActivity(new Intent(this, CountryActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryHolder event) {// 选择国家
        // The calling code is shown with a leading "+", and submitOrder sends this text as the
        // phone area code.
        choose_country.setText("+" + event.getCountry().getCallingcode());
    }

}
