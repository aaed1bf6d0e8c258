/*
 * Builds and submits an order for one package of a product. requestServer loads the product detail
 * and the saved addresses. The detail response fills the package grid, the activity tabs, the unit
 * prices for the chosen day and the traveller rows. After that, the plus and minus buttons,
 * package taps, coupon choices and date events all recompute the shown total through
 * refreshCouponView and refreshTotal. These methods share the counts, the unit prices and the
 * full-minus fields. Submitting checks the contact and the traveller rows, posts the order as JSON
 * and, on success, opens the payment fragment.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.UserSession;
import com.braritor.activity.CountryActivity;
import com.braritor.activity.MyContactActivity;
import com.braritor.activity.NewnessPackageDetialActivity;
import com.braritor.activity.NovelCalendarActivity;
import com.braritor.activity.ReserveProcotoActivity;
import com.braritor.activity.TicketCountryActivity;
import com.braritor.adapter.CouponAdapter2;
import com.braritor.adapter.NewnessPackageAdapter;
import com.braritor.event.BeginTime;
import com.braritor.event.ContactInfo;
import com.braritor.event.CountryHolder;
import com.braritor.event.CountryRef;
import com.braritor.event.FinishEvent;
import com.braritor.event.ShippingAddressEvent;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Country;
import com.braritor.bean.Coupon;
import com.braritor.bean.MyAddress;
import com.braritor.bean.NewnessPackage;
import com.braritor.bean.NovelOrder;
import com.braritor.bean.NovelPlayorder;
import com.braritor.bean.OrderidentityInfo;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.CouponDialog;
import com.braritor.views.CouponFootView;
import com.braritor.views.PreCouponView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Event-driven fragment: EventBus events deliver the chosen date, the contact, the two area codes
 * and a finish signal, and each arrives on the main thread.
 */
public class NewnessOrderFragment extends BaseEventFragment {

    /**
     * Product id read from the intent extra "extra_id". It is used to fetch the detail and is
     * passed on to the calendar screen.
     */
    String playOrderId;

    @BindView(R.id.activity_layout)
    LinearLayout activity_layout;                    //景点标签列表布局
    @BindView(R.id.food_warring)
    TextView foodWarring;        //成人单价
    @BindView(R.id.reserve_service)
    TextView reserveService;    //预约须知
    @BindView(R.id.btn_min)
    TextView btnMin;        //数量减一张
    @BindView(R.id.num_edit)
    EditText numEdit;        //成人数量
    @BindView(R.id.child_num_edit)
    EditText childNumEdit;        //儿童数量
    @BindView(R.id.child_layout)
    View child_layout;            //儿童价格模块
    @BindView(R.id.choose_country)
    TextView choose_country;        //选择国家
    @BindView(R.id.count_price)
    TextView countPrice;        //总价格
    @BindView(R.id.coupon_panel)
    FrameLayout couponPanel;        //优惠券面板
    @BindView(R.id.listview)
    ListView listview;                //优惠券列表
    @BindView(R.id.username)
    EditText username;                //联系人姓名
    @BindView(R.id.user_phone)
    EditText userPhone;            //联系人电话
    @BindView(R.id.user2)
    EditText user2;                //老司乘人
    @BindView(R.id.user_phone1)
    EditText userPhone1;        //老司乘人电话
    @BindView(R.id.choose_country1)
    TextView choose_country1;    //老司乘人国家区号
    @BindView(R.id.details)
    TextView details;            //产品详情
    @BindView(R.id.choose_time)
    TextView chooseTime;        //选择游玩时间
    @BindView(R.id.preferential_remark)
    EditText preferential_remark;//备注信息
    @BindView(R.id.tv_desc_name)
    TextView tvDescName;    //明细中的包裹名称
    @BindView(R.id.tv_date)
    TextView tvDate;        //明细中的出行时间
    @BindView(R.id.tv_desc_num)
    TextView tvDescNum;     //明细中产品数量
    @BindView(R.id.tv_desc_money)
    TextView tvDescMoney;    //明细中成人价
    @BindView(R.id.tv_child_desc_num)
    TextView tvChildDescNum;        //明细中儿童数量
    @BindView(R.id.tv_child_desc_money)
    TextView tvChildDescMoney;        //明细中儿童价格
    @BindView(R.id.tv_minus)
    TextView tvMinus;    //下单立减
    @BindView(R.id.tv_minus_desc)
    TextView tvMinusDesc;
    @BindView(R.id.tv_juan)
    TextView tvJuan;    //共赠送的券
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.travel_info_layout)
    LinearLayout travel_info_layout;    //出行人信息布局
    @BindView(R.id.travel_info_parent_layout)
    View travel_info_parent_layout;
    @BindView(R.id.submit)
    View submit;
    @BindView(R.id.coupon_layout)
    PreCouponView couponLayout;        //优惠券按钮
    @BindView(R.id.child_price)
    TextView childPrice;        //儿童单价
    @BindView(R.id.tv_price)
    TextView tvPrice;    //明细中成人原价
    @BindView(R.id.detailed_ic)
    ImageView detailed_ic;            //收起详情按钮
    @BindView(R.id.lv_favourable)
    FrameLayout lvFavourable;        //点击详情按钮后展示的收起或打开的布局
    @BindView(R.id.tv_reality_price)
    TextView tvRealityPrice;        //明细中原价
    @BindView(R.id.lv_reality_price)
    RelativeLayout lvRealityPrice;
    @BindView(R.id.lv_child_price)
    RelativeLayout lvChildPrice;
    @BindView(R.id.lv_minus)
    RelativeLayout lvMinus;
    @BindView(R.id.lv_juan)
    RelativeLayout lvJuan;
    @BindView(R.id.ll_user_procotol)
    LinearLayout llUserProcotol;//用户申明
    @BindView(R.id.ticket_grid)
    GridView ticketGrid;
    @BindView(R.id.tv_package)
    TextView tvPackage;//套餐选择
    @BindView(R.id.name)
    TextView name;


    /**
     * Day of travel in epoch milliseconds, taken from the intent extra "begin" (0 when absent) and
     * replaced by each BeginTime event.
     */
    private Long beginTime;//时间

    /**
     * Set from the detail: 1 hides the traveller section, 2 adds one row, 3 keeps one row per
     * adult.
     */
    int bookingIdentityType; //出行人

    List<Coupon> coupons; //优惠券列表
    List<Coupon> couponCache; //优惠券缓存
    NewnessPackageAdapter packageAdapter;//套餐适配器
    CouponAdapter2 couponAdapter;    //优惠券适配器
    NewnessPackage newnessPackage;//套餐
    /**
     * Package shown as selected in the grid; its price list and activity settings drive every
     * price refresh.
     */
    NewnessPackage.PackageList selectedPackage;//已选中的套餐
    /**
     * Rebuilt from scratch on each submit by collectIdentityInfos.
     */
    List<OrderidentityInfo> identityInfos;    //出行人列表

    int adultCount = 1;        //成人数
    int childCount = 0;        //儿童数
    float adultUnitPrice = 0;   //成人单价
    float childUnitPrice = 0;    //儿童单价
    /**
     * Sum of adult and child subtotals before any deduction, refreshed by refreshTotal.
     */
    float totalPrice;            //未减优惠的总价

    /**
     * Chosen day as "yyyy-MM-dd" text in the default locale; it is matched against price entries
     * and sent with the order.
     */
    String selectedDate;
    boolean initialized;
    /**
     * PID of the selected package, sent as the order's packageId.
     */
    String packageId = "";
    boolean useCoupon = true;
    /**
     * Grid index of the selected package, from the intent extra "position" (default 0). It moves
     * only when an in-stock package is tapped.
     */
    int packagePosition;

    //满减金额
    float fullMinusAmount = 0;
    //满减门槛金额
    float fullMinusProviso = 0;
    //满减方式
    int fullMinusType = 0;
    /**
     * Footer row of the coupon list; tapping it clears the adapter's selection.
     */
    CouponFootView couponFootView;

    //提交订单监听
    OnRestCompletedListener orderSubmitListener = new OnRestCompletedListener<RestResponse>() {
        // On success, hands the new order id, the product title and the displayed total text to
        // the payment fragment.
        @Override
        public void onCompleted(RestResponse value) {
            // Runs before the error check so the loading state ends whether or not the order was
            // accepted.
            requestDone();
            if (value.getError() > 0) {
                showToast(value.getMessage());
            } else {
                // The total passed on is the text in countPrice, so it is exactly what
                // refreshTotal last displayed.
                NovelOrder novelOrder = JsonUtils.parseObject(value.getVal(), NovelOrder.class);
                PreferentialPayFragment fragment = new PreferentialPayFragment();
                Bundle bundle = new Bundle();
                bundle.putString(PreferentialPayFragment.EXTRA_ID, novelOrder.getId());
                bundle.putString(PreferentialPayFragment.EXTRA_NAME, name.getText().toString());
                bundle.putString(PreferentialPayFragment.EXTRA_PRICE, countPrice.getText().toString());
                // The payment fragment receives the fixed type tag "AHLine" for this kind of
                // order.
                bundle.putString(PreferentialPayFragment.EXTRA_TYPE, "AHLine");
                fragment.setArguments(bundle);
                toNewFragment(fragment);
                // After the order succeeds, the contact name, phone and area code are saved as a
                // shipping address; its answer only ends the loading state.
                getRestMethod().addShippingAddress(getActivity(), ShippingAddressEvent.class.getName(),
                        username.getText().toString(),
                        userPhone.getText().toString(),
                        "",
                        choose_country.getText().toString(),
                        "",
                        0);
            }
        }
    };
    //地址信息监听
    OnRestCompletedListener addressListener = new OnRestCompletedListener<RestResponse>() {
        // Prefills the contact fields from the default address, if any.
        @Override
        public void onCompleted(RestResponse restResponse) {
            // An error here is only logged, so the contact fields simply stay as they were.
            requestDone();
            if (restResponse.getError() > 0) {
                LogUtil.d("code: " + restResponse.getError() + " msg: " + restResponse.getMessage());
            } else {
                List<MyAddress> addresses = JSON.parseArray(restResponse.getVal(), MyAddress.class);
                for (MyAddress item : addresses) {
                    // Every default entry is applied in turn, so if several are marked default the
                    // last one wins.
                    if (item.isDefault()) {
                        // With no usable name or phone in the default address, only the phone is
                        // filled, using the logged-in user's number.
                        if (TextUtils.isEmpty(item.getName()) || TextUtils.isEmpty(item.getTel())) {
                            userPhone.setText(UserSession.getCurrentUserDetail(getActivity()).getUserDetail().getPhoneNum());
                        } else {
                            username.setText(item.getName());
                            userPhone.setText(item.getTel());
                        }
                    }
                }
            }
        }
    };
    //优惠券列表监听
    OnRestCompletedListener couponListListener = new OnRestCompletedListener<RestResponse>() {
        // Stores the coupons usable for this commodity type and reprices with them.
        @Override
        public void onCompleted(RestResponse value) {
            requestDone();
            // A failed coupon request is silently ignored apart from ending the loading state.
            if (value.getError() > 0) {
            } else {
                coupons = JSON.parseArray(value.getVal(), Coupon.class);
                // The coupon view is reloaded before the total because refreshTotal reads the
                // coupon amount chosen in couponLayout.
                refreshCouponView();
                refreshTotal();
            }
        }
    };

    /**
     * Commodity type code sent when asking for usable coupons.
     */
    private String commodityType = "3";

    //套餐详细详情
    OnRestCompletedListener packageDetailListener = new OnRestCompletedListener<RestResponse>() {
        // Stores the product detail and binds it; an error only shows its message.
        @Override
        public void onCompleted(RestResponse value) {
            requestDone();
            if (value.getError() > 0) {
                showToast(value.getMessage());
            } else {
                newnessPackage = JsonUtils.parseObject(value.getVal(), NewnessPackage.class);
                bindPackage();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All the @BindView fields are usable only after this binding.
        View layout = inflater.inflate(R.layout.attraction_order_edit, container, false);
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("填写订单");
        // The intent extras id, position and begin must be set by the caller; position and begin
        // default to 0.
        playOrderId = getActivity().getIntent().getStringExtra("extra_id");
        packagePosition = getActivity().getIntent().getIntExtra("position", 0
        );
        // Pan mode keeps focused input fields visible above the soft keyboard.
        getSupportActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initialized = false;
        couponAdapter = new CouponAdapter2(getActivity());
        packageAdapter = new NewnessPackageAdapter(getActivity());
        couponFootView = new CouponFootView(getActivity(), null);

        couponFootView.setFocusable(true);
        couponFootView.setOnClickListener(new CouponFootView.OnFootClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the footer only clears the selection; couponLayout changes when the
                // confirm button is pressed.
                couponAdapter.clearSelected();

            }
        });
        // The footer is added before the adapter is set, which older ListView versions require.
        listview.addFooterView(couponFootView);
        listview.setAdapter(couponAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a coupon unchecks the footer.
                couponAdapter.clickItem(position);
                couponFootView.setChecked(false);
            }
        });
        // A missing "begin" extra gives 0, which formats to the epoch day.
        beginTime = getActivity().getIntent().getLongExtra("begin", 0);
        //设置当前日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        date.setTime(beginTime);
        selectedDate = format.format(date);
        chooseTime.setText(selectedDate);
        // The fields are prepared first, because the two responses write into the views and
        // adapters set up above.
        requestServer();
    }

    private void bindPackage() {
        /**
         * 1.绑定套餐数据
         * 判断出行人类型
         * 2.绑定含有活动标签的数据
         * 判断价格和最小预约数量
         */
        details.setVisibility(newnessPackage != null && newnessPackage.getPackage().size() > 1
                ? View.VISIBLE : View.GONE);
        // Only runs after a detail response; it selects the package at packagePosition, which must
        // be a valid index into the package list.
        if (newnessPackage != null) {
            name.setText(newnessPackage.getTitle());
            packageAdapter.setData(newnessPackage.getPackage());
            // The selection is marked before the adapter is attached, so the grid draws with the
            // item already chosen.
            packageAdapter.clickItem(packagePosition);
            ticketGrid.setAdapter(packageAdapter);
            selectedPackage = packageAdapter.getItem(packagePosition);
            packageId = selectedPackage.getPID();
            // Tabs are refreshed before prices because refreshActivityTabs sets the full-minus
            // fields that the coupon and total calculations read.
            refreshActivityTabs();
            refreshPrices();

            ticketGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps on packages with no stock (repertory 0 or less) are ignored, so the
                    // selection stays where it was.
                    if (packageAdapter.getItem(position).getRepertory() > 0) {
                        packagePosition = position;
                        packageAdapter.clickItem(position);
                        selectedPackage = packageAdapter.getItem(position);
                        packageId = selectedPackage.getPID();
                        refreshActivityTabs();
                        refreshPrices();
                    }
                }
            });
        }
        // For type 3 one row is added, labelled with the adult count in numEdit; numEdit must hold
        // an integer here.
        bookingIdentityType = newnessPackage.getBookingIdentityType();
        if (bookingIdentityType == 1) {
            //无出行人
            travel_info_parent_layout.setVisibility(View.GONE);
        } else if (bookingIdentityType == 2) {
            //单出行人
            addDeviceTab(travel_info_layout, 1);
        } else if (bookingIdentityType == 3) {
            //多出行人
            addDeviceTab(travel_info_layout, Integer.valueOf(numEdit.getText().toString()));
        }
    }

    /**
     * 根据条件设置数据(注意产品数据没有儿童价格)
     */
    private void refreshPrices() {
        //没有儿童价格
        if (selectedPackage.getPriceList().get(0).getChildrenPrice() == 0) {
            child_layout.setVisibility(View.GONE);
            childCount = 0;
            childNumEdit.setText("0");
        } else {
            child_layout.setVisibility(View.VISIBLE);
        }
        //判断套餐是否支持优惠券
        if (selectedPackage.getActivityType() != null && selectedPackage.getActivityType().getIsUseCoupon()) {
            couponLayout.setVisibility(View.VISIBLE);
            getRestMethod().getCouponlListByUseCommodity(commodityType, couponListListener);
        } else {
            couponLayout.setVisibility(View.GONE);
            useCoupon = false;
        }
        // Each entry whose day formats the same as selectedDate sets the unit prices, so the last
        // match wins. With no match, the unit prices from the previous package or date stay.
        for (int i = 0; i < selectedPackage.getPriceList().size(); i++) {
            //判断选择的日期，设置成人，儿童价格
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = new Date();
            date.setTime(beginTime);
            if (selectedDate.equals(format.format(selectedPackage.getPriceList().get(i).getData()))) {
                adultUnitPrice = selectedPackage.getPriceList().get(i).getAdultPrice();
                childUnitPrice = selectedPackage.getPriceList().get(i).getChildrenPrice();

                //根据条件设置数据
                foodWarring.setText(DeviceUtil.getFloat(adultUnitPrice) + "");
                tvPrice.setText(DeviceUtil.getFloat(adultUnitPrice) + "");
                childPrice.setText(DeviceUtil.getFloat(childUnitPrice) + "");
                // The retail price row is hidden when that text is empty.
                tvRealityPrice.setText(selectedPackage.getPriceList().get(i).getRetailPrice() + "");
                lvRealityPrice.setVisibility(TextUtils.isEmpty(selectedPackage.getPriceList().get(i).getRetailPrice())
                        ? View.GONE : View.VISIBLE);
            }
        }
        // Runs even when no day matched, so the totals always reflect the current unit prices.
        refreshCouponView();
        refreshTotal();
    }

    /**
     * 将标签添加到视图
     */
    private void refreshActivityTabs() {
        // Tabs are cleared first so switching packages does not stack the tags of earlier
        // selections.
        activity_layout.removeAllViews();
        if (selectedPackage.getActivityType() != null) {
            // A non-empty universal coupon adds a "送" tag describing the coupon given after
            // purchase.
            if (selectedPackage.getActivityType().getUniversalCoupon() != null
                    && !selectedPackage.getActivityType().getUniversalCoupon().equals("")) {
                addDeviceTab(activity_layout, "送", "购买成功后可获得" + selectedPackage.getActivityType().getUniversalCoupon());
            }
            if (selectedPackage.getActivityType().getFullMinus() != null
                    && selectedPackage.getActivityType().getFullMinus().getName() != null
                    && !selectedPackage.getActivityType().getFullMinus().getName().equals("")) {
                addDeviceTab(activity_layout, "满", selectedPackage.getActivityType().getFullMinus().getName());
                // The full-minus amount, threshold and use type are read here; type 1 subtracts
                // once per order and type 2 once per ticket.
                fullMinusAmount = (float) selectedPackage.getActivityType().getFullMinus().getDecreaseAmount();
                fullMinusProviso = (float) selectedPackage.getActivityType().getFullMinus().getProvisoAmount();
                fullMinusType = selectedPackage.getActivityType().getFullMinus().getUseType();

            } else {
                // With both reset to 0 every total passes the threshold but 0 is subtracted.
                fullMinusAmount = 0;
                fullMinusProviso = 0;
            }
            // Coupon-enabled packages get a "券" tag.
            if (selectedPackage.getActivityType().getIsUseCoupon()) {
                addDeviceTab(activity_layout, "券", "可用券");
            }

        }
    }

    /**
     * 根据条件设置优惠券
     */
    private void refreshCouponView() {
        //按满减后的价格加载可用优惠券
        if (coupons != null && coupons.size() > 0 && couponLayout.getVisibility() == View.VISIBLE) {
            // Example: 2 adults at 100 and 1 child at 50 give 250 for 3 tickets. With a threshold
            // of 200 and an amount of 10, type 2 gives 250 - 3 × 10 = 220 and type 1 gives 240.
            float price = adultUnitPrice * adultCount + childUnitPrice * childCount;
            int num = 0;
            num = childCount + adultCount;
            if (price >= fullMinusProviso) {
                if (fullMinusType == 2) {//按票数减
                    price = adultUnitPrice * adultCount + childUnitPrice * childCount - num * fullMinusAmount;
                } else if (fullMinusType == 1) {//按订单减
                    price = price - fullMinusAmount;
                }
            }
            couponLayout.loadView(coupons, price);
        }
        // The listener is set again on each call. The tapped view's tag holds the coupons usable
        // at that price; an empty or missing list shows a toast instead of the panel.
        couponLayout.setOnClickListener(new PreCouponView.OnCouponClickListener() {
            @Override
            public void onClick(View view) {
                if (view != null) {
                    List<Coupon> list = (List<Coupon>) view.getTag();
                    if (list != null && list.size() > 0) {
                        couponAdapter.setData(list);
                        couponPanel.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(getActivity(), "暂无可用优惠券", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    //刷新总价
    private void refreshTotal() {
        // Example: 250 with a 200 threshold, an amount of 10 and a chosen coupon of 20 gives 250 -
        // 10 - 20 = 220 for type 1, or 250 - 30 - 20 = 200 for type 2 with 3 tickets.
        int num = 0;
        num = childCount + adultCount;
        int discount = 0;
        // The coupon amount counts only while the coupon row is visible; getChoosePrice returns it
        // as an int.
        if (couponLayout.getVisibility() == View.VISIBLE)
            discount = couponLayout.getChoosePrice();
        //当总价达到满减门槛时减去满减和优惠券金额
        totalPrice = adultUnitPrice * adultCount + childUnitPrice * childCount;
        float total = totalPrice;
        if (total >= fullMinusProviso) {
            if (fullMinusType == 2) {//按票数减
                total = total - num * fullMinusAmount - discount;
            } else if (fullMinusType == 1) {//按订单减
                total = total - fullMinusAmount - discount;
            }
        }
        // This text is also what the order listener passes on as the price.
        countPrice.setText(DeviceUtil.getFloat(total));
        //下单明细中的数据
        refreshSummary(num);
    }

    /**
     * 根据条件显示明细中的数据
     */
    private void refreshSummary(int totalCount) {
        //包裹名字
        tvDescName.setText(newnessPackage.getTitle() + "");

        //出行时间
        tvDate.setText(DeviceUtil.getMonth(beginTime) + "月" + DeviceUtil.getDay(beginTime) + "日");

        //成人数
        tvDescNum.setText("x" + adultCount + "份");

        //成人单价
        tvDescMoney.setText(DeviceUtil.getFloat(adultUnitPrice));

        //儿童数量
        lvChildPrice.setVisibility(childCount > 0 ? View.VISIBLE : View.GONE);
        tvChildDescNum.setText("x" + childCount + "份");

        //儿童单价
        tvChildDescMoney.setText(DeviceUtil.getFloat(childUnitPrice));

        //下单立减
        if (fullMinusAmount > 0) {
            lvMinus.setVisibility(View.VISIBLE);
            tvMinus.setText("下单立减" + fullMinusAmount + "元");
            tvMinusDesc.setText("-￥" + fullMinusAmount);
        } else {
            lvMinus.setVisibility(View.GONE);
        }

        //券优惠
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

    @Override
    public void requestServer() {
        //获取新品店产品详情
        getRestMethod().getnovelPlayOrderDetailV2(playOrderId, packageDetailListener);
        //获取联系人列表
        getRestMethod().getShippingAddressList(addressListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.details)
    public void clickDetails(View view) {
        //套餐详情
        Intent intent = new Intent(getActivity(), NewnessPackageDetialActivity.class);
        // The detail screen receives the selected package's name and description plus the price
        // texts currently shown.
        intent.putExtra("extra_name", selectedPackage.getPName());
        intent.putExtra("extra_price", tvPrice.getText().toString());
        intent.putExtra("extra_retailprice", tvRealityPrice.getText().toString());
        intent.putExtra("extra_description", selectedPackage.getDescription());
        startActivity(intent);
    }

    @OnClick(R.id.btn_max)
    public void clickMax(View view) {
        //最多定制张票
        if ((adultCount + childCount) < selectedPackage.getMaxNumber()) {
            adultCount++;
            numEdit.setText("" + adultCount);
            if (bookingIdentityType == 3) {
                // For type 3 a new traveller row is appended, labelled with the new
                // adult-plus-child total.
                addDeviceTab(travel_info_layout, Integer.valueOf(adultCount + childCount));
            }
        } else {
            new CouponDialog(getActivity(), "最多订" + selectedPackage.getMaxNumber() + "张票哦！").show();
        }
        // The refresh also runs when the count did not change.
        refreshCouponView();
        refreshTotal();
    }

    @OnClick(R.id.btn_min)
    public void clickMin(View view) {
        //减少一张票
        if (adultCount > 1) {
            adultCount--;
            numEdit.setText("" + adultCount);
            if (bookingIdentityType == 3) {
                // This removes the last traveller row so the row count follows adultCount.
                // Children never add rows, so the last row is the one removed.
                travel_info_layout.removeViewAt(travel_info_layout.getChildCount() - 1);
            }
        }
        refreshCouponView();
        refreshTotal();
    }

    @OnClick(R.id.btn_child_max)
    public void clickchildMax(View view) {
        //最多定制张票
        if ((adultCount + childCount) < selectedPackage.getMaxNumber()) {
            childCount++;
            childNumEdit.setText("" + childCount);
        } else {
            new CouponDialog(getActivity(), "最多订" + selectedPackage.getMaxNumber() + "张票哦！").show();
        }
        refreshCouponView();
        refreshTotal();
    }

    @OnClick(R.id.btn_child_min)
    public void clickchildMin(View view) {
        //减少一张票
        if (childCount > 0) {
            childCount--;
            childNumEdit.setText("" + childCount);
        }
        refreshCouponView();
        refreshTotal();
    }

    @OnClick(R.id.choose_time_layout)
    public void clickTime(View view) {
        //选择日历
        if (UserSession.isLogin(getActivity())) {
            Intent intent = new Intent(getActivity(), NovelCalendarActivity.class);
            intent.putExtra("extra_id", playOrderId);
            intent.putExtra("position", packagePosition);
            intent.putExtra("begin", beginTime);
            startActivity(intent);
        }
    }

    @OnClick(R.id.lv_favourable_desc)
    public void clickDetailLayout(View view) {
        // Collapses the detail panel and resets the arrow icon.
        lvFavourable.setVisibility(View.GONE);
        detailed_ic.setBackgroundResource(R.drawable.mingxi_arrow1);
    }

    @OnClick(R.id.lv_juan)
    public void clickDetail(View view) {
        //展开或收起明细
        if (lvFavourable.getVisibility() == View.GONE) {
            lvFavourable.setVisibility(View.VISIBLE);
            detailed_ic.setBackgroundResource(R.drawable.mingxi_arrow);
        } else {
            lvFavourable.setVisibility(View.GONE);
            detailed_ic.setBackgroundResource(R.drawable.mingxi_arrow1);
        }

    }

    @OnClick(R.id.coupon_submit)
    public void clickCouponSubmit(View view) {
        //点击优惠券确定按钮
        if (couponAdapter.getResult() != null) {
            couponLayout.setContent(couponAdapter.getResult());
        } else {
            couponLayout.setNonuse();
        }
        refreshTotal();
        couponPanel.setVisibility(View.GONE);
    }

    @OnClick(R.id.submit_btn)
    public void clickSubmit(View view) {
        //点击提交按钮
        if (newnessPackage == null) {
            return;
        }
        //校验用名
        if (!TextUtils.isEmpty(username.getText().toString()) &&
                DeviceUtil.isChinese(username.getText().toString())) {
            if (TextUtils.isEmpty(userPhone.getText().toString())) {
                Toast.makeText(getActivity(), "请填写联系人电话", Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(chooseTime.getText().toString())) {
                Toast.makeText(getActivity(), "请选择时间", Toast.LENGTH_LONG).show();
            } else {
                //校验证件信息
                String couponId = couponLayout.getCoupon() == null ? "" : couponLayout.getCoupon().getId();
                // A null list means a traveller row failed and its toast is already shown, so
                // nothing is sent.
                List<OrderidentityInfo> identityInfos = collectIdentityInfos();
                if (identityInfos != null) {
                    NovelPlayorder novelPlayorder = new NovelPlayorder();
                    novelPlayorder.setAccountId(UserSession.getCurrentAccountId());
                    novelPlayorder.setCouponId(couponId);
                    novelPlayorder.setContactName(username.getText().toString());
                    novelPlayorder.setContactTel(userPhone.getText().toString());
                    novelPlayorder.setEmergencyContactName(user2.getText().toString());
                    novelPlayorder.setEmergencyContactTel(userPhone1.getText().toString());
                    novelPlayorder.setId(newnessPackage.getId());
                    novelPlayorder.setPackageId(packageId);
                    novelPlayorder.setDate(selectedDate);
                    // The counts are taken from adultCount and childCount, which match the priced
                    // total.
                    novelPlayorder.setNumOfAdult(adultCount);
                    novelPlayorder.setNumOfChildren(childCount);
                    novelPlayorder.setIdentityInfoList(identityInfos);
                    novelPlayorder.setRemark(preferential_remark.getText().toString());
                    novelPlayorder.setSource("Android");
                    novelPlayorder.setContactAreaCode(choose_country.getText().toString());
                    novelPlayorder.setEmergencyContactAreaCode(choose_country1.getText().toString());
                    // The order is serialized to JSON and its answer goes to orderSubmitListener.
                    String paramjson = JsonUtils.toJSONString(novelPlayorder);
                    getRestMethod().savenovelPlayorder(paramjson, orderSubmitListener);
                }
            }
        } else {
            Toast.makeText(getActivity(), "请填写正确的中文名", Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeginTime beginTime) {
        // The event parameter hides the field, so this. is needed to store the new day.
        this.beginTime = beginTime.getBegin();
        //选择的日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        date.setTime(this.beginTime);
        selectedDate = format.format(date);
        chooseTime.setText(selectedDate);
        // Repricing for the new day also requests the coupons again when the package allows them.
        refreshPrices();
        //选择完日期后刷新页面数据
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactInfo info) {
        //设置联系人信息
        username.setText(info.getUsername());
        userPhone.setText(info.getTel());
    }

    @OnClick(R.id.ll_user_procotol)
    public void clickProcotol(View view) {
        //系统预约声明
        startActivity(new Intent(getActivity(), ReserveProcotoActivity.class));
    }

    @OnClick(R.id.tv_user_contact)
    public void clickUseContact(View view) {
        //使用联系人
        startActivity(new Intent(getActivity(), MyContactActivity.class));
    }


    @OnClick(R.id.choose_country)
    public void choose_country(View view) {
        //选择国家和地区
        startActivity(new Intent(getActivity(), CountryActivity.class));
    }

    @OnClick(R.id.choose_country1)
    public void choose_country1(View view) {
        //老司乘人
        startActivity(new Intent(getActivity(), TicketCountryActivity.class));
    }

    public void setCode(Country country) {
        // Shows the calling code with a leading "+", and this text is sent as the contact area
        // code.
        choose_country.setText("+" + country.getCallingcode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryHolder bean) {
        // Country picked for the main contact.
        setCode(bean.getCountry());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryRef ref) {
        //老司乘人联系电话
        choose_country1.setText("+" + ref.getCountry().getCallingcode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent event) {
        //关闭当前页面
        getActivity().finish();
    }

    /**
     * 添加下单类型
     *
     * @param type   类型
     * @param text   详情
     */
    public View addDeviceTab(LinearLayout parent, String type, String text) {
        // Inflated without attaching so the parent's layout params apply, then added, so each call
        // appends one tag row.
        View tab = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_grid_item, parent, false);
        parent.addView(tab);
        TextView typetext = (TextView) tab.findViewById(R.id.type);
        TextView detailtext = (TextView) tab.findViewById(R.id.detail);
        typetext.setText(type);
        detailtext.setText(text);
        return tab;
    }

    /**
     * 添加出行人数
     *
     * @param count  出行人
     */
    public View addDeviceTab(LinearLayout parent, int count) {
        // Each call appends one traveller row whose label is "出行人" followed by the count given.
        View tab = LayoutInflater.from(getActivity()).inflate(R.layout.travel_info_item, parent, false);
        parent.addView(tab);
        TextView numtxt = (TextView) tab.findViewById(R.id.travel_people_txt);
        numtxt.setText("出行人" + count);
        return tab;
    }

    /**
     * 获取出行人信息数组
     */
    private List<OrderidentityInfo> collectIdentityInfos() {
        // Reads each row's name and code views in order. The ID number is checked before the name,
        // and the first bad row returns null after its toast. With no rows it returns an empty
        // list.
        identityInfos = new ArrayList<OrderidentityInfo>();
        for (int i = 0; i < travel_info_layout.getChildCount(); i++) {
            View v1 = travel_info_layout.getChildAt(i);
            TextView name = (TextView) v1.findViewById(R.id.name);
            TextView code = (TextView) v1.findViewById(R.id.code);
            OrderidentityInfo orderidentityInfo = new OrderidentityInfo();
            orderidentityInfo.setName(name.getText().toString());
            if (DeviceUtil.isIDCardValidate(code.getText().toString())) {
                if (DeviceUtil.isChinese(name.getText().toString()) &&
                        !TextUtils.isEmpty(name.getText().toString())) {
                    orderidentityInfo.setIdentityCode(code.getText().toString());
                    identityInfos.add(orderidentityInfo);
                } else {
                    showToast("请填写正确的姓名");
                    return null;
                }
            } else {
                showToast("请填写正确的身份证号码");
                return null;
            }
        }
        return identityInfos;
    }

    @Override
    public void onHomeAsUpClick() {
        // Delegates to the base fragment's up handling.
        super.onHomeAsUpClick();
    }
}
