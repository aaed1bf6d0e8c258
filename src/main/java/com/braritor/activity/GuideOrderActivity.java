/*
 * Builds and submits an order for a guide service described by JSON passed in the launching
 * intent. showService selects the starting package, applies its offers through applyPackage,
 * requests coupons and the saved addresses, and sets up the traveller entries. Grid clicks, date
 * events and the count buttons change position, dayCount or the counts and then call
 * refreshPrices. The shared fields position, dayCount and minusAmount, plus couponLayout's
 * visibility, feed the price formula read by showTotalPrice, showPriceDetail and
 * refreshCouponView. Submitting checks the contact and traveller entries, posts a GuideOrder, and
 * on success opens OrderPlayActivity and finishes; event subscribers fill in dates, contact and
 * area code picked on other screens.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.UserSession;
import com.braritor.adapter.CouponAdapter2;
import com.braritor.adapter.PackageGridAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AboServiceDetail;
import com.braritor.bean.Coupon;
import com.braritor.bean.GuideOrder;
import com.braritor.bean.MyAddress;
import com.braritor.bean.OrderidentityInfo;
import com.braritor.event.BeginEnd;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideOrderActivity extends BaseActivity {

    @BindView(R.id.tv_package)
    TextView tvPackage;
    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;
    @BindView(R.id.grid_set_meal)
    GridView gridSetMeal;
    @BindView(R.id.detailed_ic)
    ImageView detailedIc;
    @BindView(R.id.activity_layout)
    LinearLayout activityLayout;
    @BindView(R.id.detail_layouts)
    LinearLayout detailLayouts;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.lv_activity)
    LinearLayout lvActivity;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.choose_country)
    TextView choose_country;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.lv_choose_time)
    LinearLayout lvChooseTime;
    @BindView(R.id.submit)
    LinearLayout submit;

    @BindView(R.id.user_phone)
    EditText userPhone;
    @BindView(R.id.btn_person_max)
    TextView btnPersonMax;
    @BindView(R.id.btn_person_min)
    TextView btnPersonMin;
    @BindView(R.id.count_price)
    TextView countPrice;
    @BindView(R.id.num_person_edit)
    EditText numPersonEdit;
    @BindView(R.id.person_warring)
    TextView personWarring;
    @BindView(R.id.btn_child_max)
    TextView btnChildMax;
    @BindView(R.id.btn_child_min)
    TextView btnChildMin;
    @BindView(R.id.num_child_edit)
    EditText numChildEdit;
    @BindView(R.id.child_warring)
    TextView childWarring;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.lv_juan)
    RelativeLayout lvJuan;
    @BindView(R.id.tv_juan)
    TextView tvJuan;
    @BindView(R.id.lv_minus)
    RelativeLayout lvMinus;
    @BindView(R.id.ediText_address)
    EditText editTextAddress;
    @BindView(R.id.ll_user_procotol)
    LinearLayout llUserProcotol;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.lv_favourable)
    FrameLayout lvFavourable;
    @BindView(R.id.coupon_layout)
    MyCouponView couponLayout;
    @BindView(R.id.coupon_panel)
    FrameLayout couponPanel;
    @BindView(R.id.tv_desc_name)
    TextView tvDescName;
    @BindView(R.id.tv_desc_num)
    TextView tvDescNum;
    @BindView(R.id.tv_desc_money)
    TextView tvDescMoney;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.use_contact)
    ImageView useContact;
    @BindView(R.id.remark_text)
    EditText remark_text;
    @BindView(R.id.reserve_service)
    TextView reserveService;
    @BindView(R.id.tv_minus_desc)
    TextView tvMinusDesc;
    @BindView(R.id.tv_minus)
    TextView tvMinus;
    @BindView(R.id.travel_info_layout)
    LinearLayout travel_info_layout;
    @BindView(R.id.travel_info_parent_layout)
    View travel_info_parent_layout;
    /**
     * Grid adapter for the package choices, made single-select in showService.
     */
    PackageGridAdapter packageAdapter;
    AboServiceDetail serviceDetail;
    /**
     * Coupons from the server; stays null until couponListener gets a success response, and
     * refreshCouponView treats null or empty as having no coupons.
     */
    List<Coupon> couponList;
    CouponFootView couponFootView;
    CouponAdapter2 couponAdapter;
    /**
     * Index into serviceDetail.packages of the chosen package, first from the "position" extra
     * (default 0) and then from grid clicks; every price calculation and the submitted order read
     * the package at this index.
     */
    int position;
    /**
     * Full-minus discount in whole units, reset to 0 and recomputed on each applyPackage call.
     */
    int minusAmount = 0;
    /**
     * adultCount is mirrored into numPersonEdit and childCount into numChildEdit; the minus
     * buttons keep adults at 1 or more and children at 0 or more.
     */
    int adultCount = 1;
    int childCount = 0;
    /**
     * Number of travel days, set only by showTravelDates; it multiplies the package price in every
     * total.
     */
    int dayCount = 1;     //天数

    OrderBackDialog orderBackDialog;
    /**
     * Holds the last list built by collectIdentityInfo; each call replaces it.
     */
    List<OrderidentityInfo> identityInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("填写订单");
        setContentView(R.layout.activity_guide_order);
        ButterKnife.bind(this);
        // The service arrives as JSON under "extra_data" and is parsed into serviceDetail, which
        // showService reads, so parsing has to come before showService.
        String data = getIntent().getStringExtra("extra_data");
        position = getIntent().getIntExtra("position", 0);
        packageAdapter = new PackageGridAdapter(this);
        serviceDetail = JsonUtils.parseObject(data, AboServiceDetail.class);
        couponAdapter = new CouponAdapter2(this);
        // Footer row standing for no coupon: clicking it clears the coupon selection, and clicking
        // a coupon in the list unchecks it.
        couponFootView = new CouponFootView(this, null);
        couponFootView.setFocusable(true);
        couponFootView.setOnClickListener(new CouponFootView.OnFootClickListener() {
            @Override
            public void onClick(View v) {
                couponAdapter.clearSelected();
            }
        });
        // The footer goes in before the adapter is set, which ListView requires on older platform
        // versions.
        listview.addFooterView(couponFootView);
        listview.setAdapter(couponAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                couponAdapter.clickItem(position);
                couponFootView.setChecked(false);

            }
        });
        // Shown by onHomeAsUpClick; only its cancel callback finishes the activity, while OK
        // leaves the form open.
        orderBackDialog = new OrderBackDialog(this, "小主,订单就要完成,您确定" +
                "要离开吗?", "确认", "继续填写");
        orderBackDialog.setOrderBackDialogListener(new OrderBackDialog.OrderBackDialogListener() {
            @Override
            public void OK() {

            }

            @Override
            public void cancel() {
                finish();
            }
        });

        showService();

    }

    /**
     * Fills the form from serviceDetail and the intent extras, selects the starting package,
     * applies its offers, starts the coupon and address requests and sets up the traveller
     * section.
     */
    private void showService() {
        // Types 0, 1 and 2 get a label; any other type leaves tvType as laid out.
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
        int providerType = getIntent().getIntExtra("provider_type", 0);
        // The package link and grid show only for provider type 2 with more than one package;
        // provider type 2 with a single package, or any other provider type, hides both.
        tvDetail.setVisibility(providerType == 2 ? ((serviceDetail.packages.size() > 1) ? View.VISIBLE : View.GONE) : View.GONE);
        gridSetMeal.setVisibility(providerType == 2 ? ((serviceDetail.packages.size() > 1) ? View.VISIBLE : View.GONE) : View.GONE);
        tvTitle.setText(serviceDetail.title);
        tvName.setText(serviceDetail.name);

        packageAdapter.setData(serviceDetail.packages);
        packageAdapter.setMultiEnabled(false);
        gridSetMeal.setAdapter(packageAdapter);
        LogUtil.d("pos: " + position);
        // Marks the starting package as selected so the grid matches position.
        packageAdapter.clickItem(position);
        gridSetMeal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sold-out packages ignore clicks, leaving selection, position and prices
                // unchanged.
                if (!packageAdapter.getItem(position).IsSoldOut) {
                    packageAdapter.clickItem(position);
                    GuideOrderActivity.this.position = position;
                    // The offers are rebuilt first because refreshCouponView and
                    // showTotalPrice read minusAmount and the coupon visibility that
                    // applyPackage sets.
                    applyPackage(serviceDetail.packages.get(position));
                    refreshPrices();
                }
            }
        });
        // Missing date extras both default to the current time, so begin equals end and
        // showTravelDates counts one day.
        long begin = getIntent().getLongExtra("begin", System.currentTimeMillis());
        long end = getIntent().getLongExtra("end", System.currentTimeMillis());
        showTravelDates(begin, end);
        applyPackage(serviceDetail.packages.get(position));    //初始化

        // When coupons apply, the total is drawn once the coupon list arrives (couponListener
        // calls refreshPrices). Otherwise it is drawn right away.
        if (serviceDetail.packages.get(position).ActivityType != null
                && serviceDetail.packages.get(position).ActivityType.getIsUseCoupon()) {
            // Runs with a progress indicator; the reply is handled by couponListener.
            obtainRestMethodWithProgress().getCouponlListByUseCommodity("4", couponListener);
        } else {
            showTotalPrice();
        }

        // Only a response with error <= 0 is read; the first address flagged default fills the
        // contact name and phone and the loop stops there. With no default address the fields stay
        // as they are.
        obtainRestMethodWithProgress().getShippingAddressList(new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse restResponse) {
                requestDone();
                if (restResponse.getError() <= 0) {
                    List<MyAddress> addressList = JsonUtils.parseArray(restResponse.getVal(),
                            MyAddress.class);
                    if (addressList != null && addressList.size() > 0) {
                        for (MyAddress address : addressList) {
                            if (address.isDefault()) {
                                username.setText(address.getName());
                                userPhone.setText(address.getTel());
                                return;
                            }
                        }
                    }
                }
            }
        });

        // Traveller section by identity type: 1 hides it, 2 adds one entry, 3 adds one entry
        // labelled with the sum parsed from the two count fields, which must hold digits at this
        // point. Other values leave the section as laid out.
        if (serviceDetail.bookingIdentityType == 1) {
            travel_info_parent_layout.setVisibility(View.GONE);
        } else if (serviceDetail.bookingIdentityType == 2) {
            addDeviceTab(travel_info_layout, Integer.valueOf(1));
        } else if (serviceDetail.bookingIdentityType == 3) {
            addDeviceTab(travel_info_layout, Integer.valueOf(numPersonEdit.getText().toString()) + Integer.valueOf(numChildEdit.getText().toString()));
        }
    }

    /**
     * Loads the coupons into couponLayout only when there are some and applyPackage left the
     * layout visible. Otherwise it hides the layout, which drops the coupon deduction from the
     * total, the breakdown and the order.
     */
    private void refreshCouponView() {
        if (couponList != null && couponList.size() > 0 && couponLayout.getVisibility() == View.VISIBLE) {
            // Coupons are judged against the price after the full-minus discount; e.g. price 300
            // for 2 days with minusAmount 50 passes 550.
            float price = serviceDetail
                    .packages.get(position).Price * dayCount - minusAmount;
            couponLayout.loadView(couponList, price);
            couponLayout.setOnClickListener(new MyCouponView.CouponClickListener() {
                @Override
                public void onClick(View view) {
                    switch (serviceDetail.type) {
                        case 0:
                            break;
                        case 1:
                            MobclickAgent.onEvent(GuideOrderActivity.this, "AHY8");

                            break;
                        case 2:
                            MobclickAgent.onEvent(GuideOrderActivity.this, "AHW8");
                            break;
                    }
                    // The clicked view's tag holds the coupon list for the panel; the panel opens
                    // only when a view is passed.
                    if (view != null) {
                        List<Coupon> coupons = (List<Coupon>) view.getTag();
                        couponAdapter.setData(coupons);
                        couponPanel.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets dayCount and the date label and stores both timestamps as string tags on lvChooseTime:
     * begin as the plain tag, end keyed by R.id.lv_choose_time. showPriceDetail, the date click
     * and submitOrder parse them back with Long.parseLong, so this has to run before any of them.
     */
    private void showTravelDates(long begin, long end) {
        if (begin == end) {
            tvChooseTime.setText(DeviceUtil.convertD(begin) + "\t共一天");
            dayCount = 1;
        } else {
            // Distinct dates get their count from DeviceUtil.daysOfTwo; equal dates are fixed at
            // one day without calling it.
            dayCount = DeviceUtil.daysOfTwo(begin, end);
            tvChooseTime.setText(
                    DeviceUtil.convertD(begin) + "至" + DeviceUtil.convertD(end) + "\t共" + dayCount + "天");
        }
        lvChooseTime.setTag(begin + "");
        lvChooseTime.setTag(R.id.lv_choose_time, end + "");
    }

    /**
     * Total is package price times dayCount, minus minusAmount, minus the chosen coupon value
     * while couponLayout is visible; e.g. price 200, 3 days, minus 50 and coupon 20 give 530.
     */
    private void showTotalPrice() {
        int juan = couponLayout.getVisibility() == View.VISIBLE ?
                couponLayout.getChoosePrice() : 0;
        float total = serviceDetail.packages.get(position).Price * dayCount - minusAmount - juan;
        countPrice.setText(DeviceUtil.getFloat(total));
    }

    /**
     * Reply handler for the coupon request in showService; only a success response (error <= 0)
     * stores couponList and draws the coupon view and the total.
     */
    OnRestCompletedListener couponListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            requestDone();
            if (restResponse.getError() <= 0) {
                couponList = com.braritor.util.JsonUtils.parseArray(restResponse.getVal(), Coupon.class);
                refreshPrices();
            }
        }
    };

    /**
     * Rebuilds the offer tags for the package: universal coupon text, full-minus rule and coupon
     * availability. It recomputes minusAmount and makes couponLayout visible only when coupons are
     * usable; hiding it first means a package without coupons drops any earlier coupon.
     */
    private void applyPackage(AboServiceDetail.PackagesBean packageName) {
        int hasWidgets = 0;
        minusAmount = 0;
        activityLayout.removeAllViews();
        tvPackagePrice.setText(DeviceUtil.getFloat(packageName.Price));
        couponLayout.setVisibility(View.GONE);
        if (packageName.ActivityType != null) {
            if (packageName.ActivityType.getUniversalCoupon() != null
                    && !packageName.ActivityType.getUniversalCoupon().equals("")) {
                addDeviceTab(activityLayout, packageName.ActivityType.getUniversalCoupon(),
                        R.drawable.ic_give, 0, 0, 0);
                hasWidgets = 1;
            }

            if (packageName.ActivityType.getFullMinus() != null && packageName.ActivityType.getFullMinus().getName() != null
                    && !packageName.ActivityType.getFullMinus().getName().equals("")) {
                addDeviceTab(activityLayout, packageName.ActivityType.getFullMinus().getName(), R.drawable.jian, 0, 0, 0);
                int setAmount = (int) packageName.ActivityType.getFullMinus().getProvisoAmount();
                // The threshold uses the package at position rather than the argument, so position
                // must already point at it, as the grid handler ensures. E.g. price 300 for 2 days
                // is 600 against a proviso of 500, giving the decrease amount; for 1 day, 300 <
                // 500 gives 0.
                minusAmount = serviceDetail.packages.get(position).Price * dayCount >= setAmount
                        ? (int) packageName.ActivityType.getFullMinus().getDecreaseAmount() : 0;
                hasWidgets = 1;
            }

            if (packageName.ActivityType.getIsUseCoupon()) {
                addDeviceTab(activityLayout, "可用券", R.drawable.ic_coupon, 0, 0, 0);
                hasWidgets = 1;
                couponLayout.setVisibility(View.VISIBLE);
            }
            // A package with no ActivityType leaves lvActivity at its previous visibility.
            lvActivity.setVisibility(hasWidgets == 0 ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * Fills the price breakdown with the same total formula as showTotalPrice, the dates read back
     * from the lvChooseTime tags, and full-minus and coupon rows that hide when they don't apply.
     */
    private void showPriceDetail() {
        tvDescName.setText(serviceDetail.title + "");

        long first = Long.parseLong(String.valueOf(lvChooseTime.getTag()));
        long second = Long.parseLong(String.valueOf(lvChooseTime.getTag(R.id.lv_choose_time)));
        // Equal begin and end show a single month and day; otherwise a range.
        if (first == second) {
            tvDate.setText(DeviceUtil.getMonth(first) + "月" + DeviceUtil.getDay(first) + "日");

        } else {
            String ed = (DeviceUtil.getMonth(first) + "月" + DeviceUtil.getDay(first) + "日") + "-" +
                    (DeviceUtil.getMonth(second) + "月" + DeviceUtil.getDay(second) + "日");
            tvDate.setText(ed);
        }

        tvDescNum.setText("x" + dayCount + "天");
        int juan = couponLayout.getVisibility() == View.VISIBLE ?
                couponLayout.getChoosePrice() : 0;
        float total = serviceDetail.packages.get(position).Price * dayCount - minusAmount - juan;
        tvDescMoney.setText(DeviceUtil.getFloat(total));
        if (minusAmount > 0) {
            lvMinus.setVisibility(View.VISIBLE);
            tvMinus.setText("下单立减" + minusAmount + "元");
            tvMinusDesc.setText("-￥" + minusAmount);
        } else {
            lvMinus.setVisibility(View.GONE);
        }

        if (couponLayout.getVisibility() == View.GONE) {
            lvJuan.setVisibility(View.GONE);
        } else {
            // The coupon row hides when couponLayout has no text; the discount figure is updated
            // only when a coupon is chosen, otherwise tvJian keeps its earlier text.
            lvJuan.setVisibility((couponLayout.getText() == null) ? View.GONE : View.VISIBLE);
            tvJuan.setText(couponLayout.getText());
            if (couponLayout.getCoupon() != null) {
                tvJian.setText("-￥" + couponLayout.getCoupon().getDiscountAmounts());
            }

        }
    }

    /**
     * Appends one tag row; left is a drawable resource shown before the text, and 0 for a side
     * means no drawable there. Each call also sets the container's bottom padding to 10 pixels.
     */
    public void addDeviceTab(LinearLayout view, String text, int left, int top, int right,
                             int bottom) {
        View item = LayoutInflater.from(this).inflate(R.layout.line_tab_item, view, false);
        TextView txt_name = (TextView) item.findViewById(R.id.name);
        view.setPadding(0, 0, 0, 10);
        txt_name.setText(text);
        txt_name.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        view.addView(item);
    }

    /**
     * 添加出行人
     */
    public View addDeviceTab(LinearLayout view, int count) {
        // The inflated item is added at the end, so child i is traveller i+1. The minus button
        // depends on this when it removes the last entry by index.
        View item = LayoutInflater.from(this).inflate(R.layout.travel_info_item, view, false);
        view.addView(item);
        TextView txt_name = (TextView) item.findViewById(R.id.travel_people_txt);
        // The label number is the count argument, so count 3 labels the entry as traveller 3.
        txt_name.setText("出行人" + count);
        return item;
    }


    /**
     * New dates change dayCount, which can move the package across its full-minus threshold, so
     * the offers are rebuilt before the prices are redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeginEnd beginEnd) {
        showTravelDates(beginEnd.getBegin(), beginEnd.getEnd());
        applyPackage(serviceDetail.packages.get(position));
        refreshPrices();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactInfo contactInfo) {
        // Overwrites the name and phone, including any filled from the default address.
        username.setText(contactInfo.getUsername());
        userPhone.setText(contactInfo.getTel());
    }


    /**
     * The coupon view goes first: it may hide couponLayout, and showTotalPrice decides on the
     * coupon deduction from that visibility.
     */
    private void refreshPrices() {
        refreshCouponView();
        showTotalPrice();
    }

    @OnClick({R.id.tv_detail, R.id.use_contact, R.id.ll_user_procotol,
            R.id.detail_layouts, R.id.submit, R.id.lv_choose_time, R.id.btn_person_max,
            R.id.btn_person_min, R.id.btn_child_max, R.id.btn_child_min, R.id.lv_favourable,
            R.id.coupon_panel, R.id.coupon_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                // Analytics events go out only for types 1 and 2.
                switch (serviceDetail.type) {
                    case 0:
                        break;
                    case 1:
                        MobclickAgent.onEvent(GuideOrderActivity.this, "AHY6");
                        break;
                    case 2:
                        MobclickAgent.onEvent(GuideOrderActivity.this, "AHW6");
                        break;
                }
                // Opens the package detail with the service type and the current package as JSON.
                Intent ix = new Intent(this, PackageDetailActivity.class);
                ix.putExtra("extra_type", serviceDetail.type);
                ix.putExtra("extra_data", JsonUtils.toJSONString(serviceDetail.packages.get(position)));
                startActivity(ix);
                break;
            case R.id.use_contact:
                switch (serviceDetail.type) {
                    case 0:
                        break;
                    case 1:
                        MobclickAgent.onEvent(GuideOrderActivity.this, "AHY7");
                        break;
                    case 2:
                        MobclickAgent.onEvent(GuideOrderActivity.this, "AHW7");
                        break;
                }
                startActivity(new Intent(GuideOrderActivity.this, MyContactActivity.class));
                break;
            case R.id.ll_user_procotol:
                startActivity(new Intent(GuideOrderActivity.this, ReserveProcotoActivity.class));
                break;
            case R.id.detail_layouts:
                // The arrow icon is picked from the visibility before the toggle; the breakdown is
                // refreshed only as it opens, so it shows the prices at that moment.
                detailedIc.setImageResource(lvFavourable.getVisibility() == View.VISIBLE ?
                        R.drawable.mingxi_arrow : R.drawable.mingxi_arrow1);
                lvFavourable.setVisibility(lvFavourable.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (lvFavourable.getVisibility() == View.VISIBLE) {
                    showPriceDetail();
                }
                break;
            case R.id.submit:
                switch (serviceDetail.type) {
                    case 0:
                        break;
                    case 1:
                        MobclickAgent.onEvent(GuideOrderActivity.this, "AHY11");
                        break;
                    case 2:
                        MobclickAgent.onEvent(GuideOrderActivity.this, "AHW11");
                        break;
                }
                lvFavourable.setVisibility(View.GONE);
                // validateContact returns true when a field is missing, so the order goes out only
                // when both name and phone are filled.
                if (!validateContact()) {
                    submitOrder();
                }
                break;
            case R.id.lv_choose_time:
                // The calendar gets the current dates, the whole service as JSON, the package
                // position and isFirst set to false.
                long begin = Long.parseLong(String.valueOf(lvChooseTime.getTag()));
                long end = Long.parseLong(String.valueOf(lvChooseTime.getTag(R.id.lv_choose_time)));
                Intent iq = new Intent(this, GuideCalendarActivity.class);
                iq.putExtra("extra_data", JsonUtils.toJSONString(serviceDetail));
                iq.putExtra("begin", begin);
                iq.putExtra("end", end);
                iq.putExtra("position", position);
                iq.putExtra("isFirst", false);
                startActivity(iq);
                break;
            case R.id.btn_person_max:
                // No upper bound on adults here; for identity type 3 each press also adds one
                // traveller entry.
                adultCount++;
                numPersonEdit.setText("" + adultCount);
                // Traveller entries grow and shrink only for identity type 3, one per adult or child.
                if (serviceDetail.bookingIdentityType == 3) {
                    addDeviceTab(travel_info_layout, adultCount + childCount);
                }
                refreshPrices();
                break;
            case R.id.btn_person_min:
                // At 1 adult the press does nothing at all, prices included.
                if (adultCount != 1) {
                    adultCount--;
                    numPersonEdit.setText("" + adultCount);
                    if (serviceDetail.bookingIdentityType == 3) {
                        // After the decrement, adultCount + childCount is the index of the last entry.
                        travel_info_layout.removeViewAt(adultCount + childCount);
                    }
                    refreshPrices();
                }

                break;
            case R.id.btn_child_max:
                childCount++;
                numChildEdit.setText("" + childCount);
                if (serviceDetail.bookingIdentityType == 3) {
                    addDeviceTab(travel_info_layout, adultCount + childCount);
                }
                refreshPrices();

                break;
            case R.id.btn_child_min:
                // At 0 children the press likewise does nothing.
                if (childCount != 0) {
                    childCount--;
                    numChildEdit.setText("" + childCount);
                    if (serviceDetail.bookingIdentityType == 3) {
                        travel_info_layout.removeViewAt(adultCount + childCount);
                    }
                    refreshPrices();
                }
                break;
            case R.id.lv_favourable:
                lvFavourable.setVisibility(View.GONE);
                break;
            case R.id.coupon_panel:
                couponPanel.setVisibility(View.GONE);
                break;
            case R.id.coupon_submit:
                // Adopts the adapter's selected coupon, or marks no coupon when nothing is
                // selected, then redraws only the total without reloading the coupon view.
                if (couponAdapter.getResult() != null) {
                    couponLayout.setContent(couponAdapter.getResult());
                } else {
                    couponLayout.setNonuse();
                }
                showTotalPrice();
                couponPanel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns true after a toast when the contact name or phone is empty; the name is checked
     * first, so with both empty only the name message shows.
     */
    private boolean validateContact() {
        if (TextUtils.isEmpty(username.getText()
                .toString())) {
            ToastManager.getInstance().show("请填写联系人", 3000L);
            return true;
        } else if (TextUtils.isEmpty(userPhone.getText()
                .toString())) {
            ToastManager.getInstance().show("请填写您电话", 3000L);
            return true;
        }
        return false;
    }

    private void submitOrder() {
        long mBegin = Long.parseLong(String.valueOf(lvChooseTime.getTag()));
        long mEnd = Long.parseLong(String.valueOf(lvChooseTime.getTag(R.id.lv_choose_time)));

        // A coupon counts as used only while couponLayout is visible and holds a chosen coupon;
        // otherwise the id and description go out as empty strings.
        boolean isUseCoupon
                = couponLayout.getVisibility() == View.VISIBLE && couponLayout.getCoupon() != null;
        String couponId = !isUseCoupon ? "" :
                couponLayout.getCoupon().getId();
        String couponDescription = !isUseCoupon || couponLayout.getText() == null ? "" :
                couponLayout.getText();
        // A null list means a traveller entry failed and a toast was already shown, so no request
        // is made.
        List<OrderidentityInfo> infoList = collectIdentityInfo();
        if (infoList != null) {
            GuideOrder order = new GuideOrder();
            order.setType(serviceDetail.type);
            order.setLineId(serviceDetail.lineId);
            order.setAccId(UserSession.getCurrentAccountId());
            order.setPackageId(serviceDetail.packages.get(position).packageId);
            order.setTitle(serviceDetail.title);
            // The order carries the unit package price; the displayed total is only handed to the
            // next screen as countPrice text.
            order.setPrice(serviceDetail.packages.get(position).Price);
            order.setName(serviceDetail.name);
            order.setPackageTitle(serviceDetail.packages.get(position).Title);
            // Airport, flight number and car time are sent as empty or zero.
            order.setAirport("");
            order.setFlightNO("");
            order.setUseCarTime(0L);
            order.setStartDate(mBegin);
            order.setEndDate(mEnd);
            order.setAddress("" + editTextAddress.getText().toString());
            order.setAdultsNumber(adultCount);
            order.setChildrenNumber(childCount);
            order.setContactName(username.getText().toString());
            // The area code is the choose_country text, which onEvent(CountryHolder) sets to "+"
            // followed by the calling code.
            order.setContactPhoneAreaCode(choose_country.getText().toString());
            order.setContactPhone(userPhone.getText().toString());
            order.setIsUseCoupon(isUseCoupon);
            order.setMyCouponId(couponId);
            order.setMyCouponDescription(couponDescription);
            order.setIdentityInfoList(infoList);
            order.setRemark(remark_text.getText().toString());
            String params = JsonUtils.toJSONString(order);
            obtainRestMethodWithProgress().createGuideOder(params, new OnRestCompletedListener<RestResponse>() {
                @Override
                public void onCompleted(RestResponse restResponse) {
                    requestDone();
                    // error > 0 shows the server message and keeps the form open; otherwise the
                    // returned value is the order id passed on, and this activity finishes.
                    if (restResponse.getError() > 0) {
                        showToast(restResponse.getMessage());
                    } else {
                        String orderId = restResponse.getVal();
                        Intent intent = new Intent(GuideOrderActivity.this, OrderPlayActivity.class);
                        intent.putExtra("extra_id", orderId);
                        intent.putExtra("extra_name", serviceDetail.title + " "
                                + serviceDetail.packages.get(position).Title);
                        intent.putExtra("extra_price", countPrice.getText().toString());
                        // Type 1 maps to "Escort"; every other type, including 0, maps to
                        // "Travel".
                        intent.putExtra("extra_type", serviceDetail.type == 1 ? "Escort"
                                : "Travel");
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Walks every traveller entry in order, checking the ID number first and then requiring a
     * non-empty name that passes DeviceUtil.isChinese. The first failing entry shows a toast and
     * returns null. With no entries, as for identity type 1, it returns an empty list and
     * submission goes ahead.
     */
    private List<OrderidentityInfo> collectIdentityInfo() {
        identityInfoList = new ArrayList<OrderidentityInfo>();

        for (int i = 0; i < travel_info_layout.getChildCount(); i++) {
            View childAt = travel_info_layout.getChildAt(i);
            TextView txt_name = (TextView) childAt.findViewById(R.id.name);
            TextView code = (TextView) childAt.findViewById(R.id.code);
            OrderidentityInfo info = new OrderidentityInfo();

            if (!DeviceUtil.isIDCardValidate(code.getText().toString())) {
                showToast("请填写正确的身份证号码");
                return null;
            }

            if (!DeviceUtil.isChinese(txt_name.getText().toString()) || TextUtils.isEmpty(txt_name.getText().toString())) {
                showToast("请填写正确的姓名");
                return null;
            }

            info.setName(txt_name.getText().toString());
            info.setIdentityCode(code.getText().toString());
            identityInfoList.add(info);
        }

        return identityInfoList;
    }

    /**
     * The up button shows orderBackDialog instead of leaving at once.
     */
    @Override
    public void onHomeAsUpClick() {
        orderBackDialog.show();
    }

    @OnClick(R.id.choose_country)
    public void clickChooseCountry(View view) {
        startActivity(new Intent(GuideOrderActivity.this, CountryActivity.class));
    }

    /**
     * Stores the picked calling code with a "+" prefix; submitOrder later sends it as the phone
     * area code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryHolder countryHolder) {
        choose_country.setText("+" + countryHolder.getCountry().getCallingcode());
    }

}
