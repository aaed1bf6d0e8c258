/*
 * Drives a hotel order form. On start it loads the room's details and the user's saved addresses,
 * and it lays out the nightly prices for the chosen stay. It applies a threshold discount and an
 * optional coupon to a running total, then submits the order. Once roomDetailCallback has set
 * roomDetail, refreshPrices recomputes the nights, the per-night rows and the price range, and
 * recalculateTotal and setCoupons derive the amount due while deviceTab lists the deductions. The
 * room count buttons, the coupon panel and EventBus events for dates, contacts and country all go
 * back through this same path. Submission checks the dates, guest names and phone before creating
 * the order, and orderCallback then opens either payment or a reservation screen.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.UserSession;
import com.braritor.activity.CountryActivity;
import com.braritor.activity.HotelChooseActivity;
import com.braritor.activity.HotelDetailsActivity;
import com.braritor.activity.HotelReserveActivity;
import com.braritor.activity.MyContactActivity;
import com.braritor.activity.ReserveProcotoActivity;
import com.braritor.adapter.CouponAdapter2;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Coupon;
import com.braritor.bean.HotelRoomDetail;
import com.braritor.bean.MyAddress;
import com.braritor.bean.Order;
import com.braritor.event.BeginEnd;
import com.braritor.event.ContactInfo;
import com.braritor.event.CountryHolder;
import com.braritor.event.ShippingAddressEvent;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.StringValidator;
import com.braritor.views.CouponDialog;
import com.braritor.views.CouponListFootView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelOrderFragment extends BaseEventFragment {

    @BindView(R.id.order_text)
    TextView order_text;
    @BindView(R.id.detail_layout)
    FrameLayout detail_layout;
    @BindView(R.id.detailed_ic)
    ImageView detailed_ic;
    @BindView(R.id.room_tab)
    LinearLayout room_tab;
    @BindView(R.id.detail_tab)
    LinearLayout detail_tab;
    @BindView(R.id.time_text_day)
    TextView time_text_day;
    @BindView(R.id.num_edit)
    EditText num_edit;
    @BindView(R.id.submit_text)
    TextView submit_text;
    @BindView(R.id.reserve_service)
    TextView reserve_service;
    @BindView(R.id.submit)
    View submit;
    @BindView(R.id.coupon_layout)
    View coupon_layout;
    @BindView(R.id.preferential_remark)
    EditText preferential_remark;
    @BindView(R.id.count_price)
    TextView count_price;
    @BindView(R.id.tv_maxprice)
    TextView tv_maxprice;
    @BindView(R.id.tv_max_sign)
    TextView tv_max_sign;
    @BindView(R.id.tv_minprice)
    TextView tv_minprice;
    @BindView(R.id.tv_price_bet)
    TextView tv_price_bet;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.coupon)
    TextView coupon;

    /**
     * Sum of the nightly prices for one room over the stay. Each refreshPrices call rebuilds it
     * from zero, and recalculateTotal multiplies it by the room count.
     */
    int dailyPriceSum = 0;
    /**
     * Night count set by refreshPrices. A same-day span and a one-day span both count as one
     * night.
     */
    int nights = 0;
    @BindView(R.id.user_1)
    EditText user_name1;
    @BindView(R.id.user_2)
    EditText user_name2;
    @BindView(R.id.user_3)
    EditText user_name3;
    @BindView(R.id.user_phone)
    EditText user_phone;
    @BindView(R.id.choose_country)
    TextView choose_country;
    @BindView(R.id.activity_layout)
    LinearLayout activity_layout;
    /**
     * Defaults until a CountryHolder event replaces them; callingCode is sent with the order
     * request.
     */
    String countryCode = "CN";
    String callingCode = "86";
    /**
     * Passed unchanged to the coupon list query when the room allows coupons.
     */
    String commodityId = "6";
    /**
     * Empty means no coupon. setCoupons fills it from the selected coupon, and the no-coupon and
     * failed-threshold paths reset it to empty.
     */
    String couponId = "";
    String productId;
    String roomDetailJson;
    String guestNames;
    /**
     * Stay bounds in epoch milliseconds, read from the launching intent and replaced by BeginEnd
     * events.
     */
    private Long beginTime;
    private Long endTime;
    /**
     * Threshold-discount parameters loaded by updateActivityTabs. Once the subtotal reaches
     * reduceProviso, reduceAmount comes off once when reduceUseType is 1, or once per room when it
     * is 2; any other type takes nothing off.
     */
    int reduceAmount = 0;
    int reduceProviso = 0;
    /**
     * Amount after the threshold discount but before any coupon; it is also the figure coupons are
     * filtered against.
     */
    int totalPrice = 0;
    /**
     * Cleared when the room does not allow coupons, which keeps the coupon row out of the
     * deduction list.
     */
    boolean couponEnabled = true;
    int reduceUseType = 0;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.coupon_panel)
    View coupon_panel;
    @BindView(R.id.btn_min)
    TextView btn_min;
    @BindView(R.id.btn_max)
    TextView btn_max;
    @BindView(R.id.coupon_submit)
    TextView coupon_submit;
    @BindView(R.id.user_layout2)
    View user2;
    @BindView(R.id.user_layout3)
    View user3;
    CouponAdapter2 couponAdapter;
    CouponListFootView couponFootView;
    /**
     * coupons holds every coupon the server returned. availableCoupons is the subset whose usage
     * threshold the current total meets, rebuilt by setCouponList. couponInitialized lets the
     * adapter's preselected coupon be adopted only on the first list build.
     */
    List<Coupon> coupons;
    List<Coupon> availableCoupons;
    Coupon selectedCoupon;
    boolean couponInitialized;

    /**
     * Handles the create-order response. A positive error code means the server refused the order,
     * so only its message is shown.
     */
    OnRestCompletedListener orderCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            if (response.getError() > 0) {
                Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_LONG)
                        .show();
                LogUtil.d("code: " + response.getError() + " msg: " + response.getMessage());
            } else {
                // 无需确认空房时直接进入支付
                if (!roomDetail.isVacancyRoomConfirm()) {
                    // The parsed order's id, name and amount are passed to the payment screen as
                    // arguments.
                    Order order = JsonUtils.parseObject(response.getVal(), Order.class);
                    PreferentialPayFragment preferentialPayFragment = new PreferentialPayFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(PreferentialPayFragment.EXTRA_ID, order.getOrderId());
                    bundle.putString(PreferentialPayFragment.EXTRA_NAME, order.getOrderName());
                    bundle.putString(PreferentialPayFragment.EXTRA_PRICE, order.getOrderAmount());
                    bundle.putString(PreferentialPayFragment.EXTRA_TYPE, "Hotel");
                    preferentialPayFragment.setArguments(bundle);
                    toNewFragment(preferentialPayFragment);
                } else {
                    // Rooms that need vacancy confirmation go to the reservation screen instead of
                    // payment. Either way, the first guest's name, the phone and the country label
                    // are then saved as an address.
                    startActivity(new Intent(getActivity(), HotelReserveActivity.class));
                }
                // 添加地址到联系人
                getRestMethod().addShippingAddress(getActivity(), ShippingAddressEvent.class.getName(),
                        user_name1.getText().toString(), user_phone.getText().toString()
                        , "", choose_country.getText().toString()
                        , "", 0);
            }
        }
    };

    /**
     * Stores the full coupon list and filters it against the current total. requestDone runs
     * first, so it runs whether the request succeeded or failed.
     */
    OnRestCompletedListener couponListCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            if (response.getError() > 0) {
                LogUtil.d("code: " + response.getError() + " msg: " + response.getMessage());
            } else {
                coupons = JSON.parseArray(response.getVal(), Coupon.class);
                setCouponList();
            }
        }
    };

    /**
     * Fills the contact fields from the default address. If that address lacks a name or phone,
     * only the phone is filled, from the signed-in account. The loop does not stop at the first
     * match, so with several default entries the last one wins.
     */
    OnRestCompletedListener addressCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            showProgress(false);
            requestDone();
            if (response.getError() > 0) {
                LogUtil.d("code: " + response.getError() + " msg: " + response.getMessage());
            } else {
                List<MyAddress> addresses = JSON.parseArray(response.getVal(),
                        MyAddress.class);
                for (int i = 0; i < addresses.size(); i++) {
                    MyAddress address = addresses.get(i);
                    if (address.isDefault()) {
                        if (TextUtils.isEmpty(address.getName()) || TextUtils.isEmpty(address.getTel())) {
                            // 没有联系人时，使用当前用户为联系人
                            user_phone.setText(UserSession.getCurrentUser(getActivity()).getAccount().getPhone());
                        } else {
                            user_name1.setText(address.getName());
                            user_phone.setText(address.getTel());
                        }
                    }
                }
            }
        }
    };

    HotelRoomDetail roomDetail;

    /**
     * Must complete before any price refresh or room-count change, because refreshPrices,
     * deviceTab and the plus button all read roomDetail.
     */
    OnRestCompletedListener roomDetailCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            showProgress(false);
            if (response.getError() > 0) {
                LogUtil.d("code: " + response.getError() + " msg: " + response.getMessage());
            } else {
                // The raw JSON is kept so the details screen can be opened with it later.
                roomDetailJson = response.getVal();
                roomDetail = JsonUtils.parseObject(response.getVal(), HotelRoomDetail.class);
                order_text.setText(roomDetail.getName());
                // Prices are laid out before the coupon list is requested, so the filter in
                // setCouponList sees a computed total.
                refreshPrices();
                if (roomDetail.getActivityType().getIsUseCoupon()) {
                    // 获取可用优惠券列表
                    getRestMethod().getCouponlListByUseCommodity(commodityId, couponListCallback);
                } else {
                    // With coupons disabled, the coupon row is hidden and the coupon list is never
                    // fetched.
                    couponEnabled = false;
                    coupon_layout.setVisibility(View.GONE);
                }
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_order_edit, container, false);
        // Binding must happen here, so that the bound fields are set before onActivityCreated uses
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("填写订单");
        showProgress(true);
        // Reset so that the first coupon list built for this view may auto-select a coupon.
        couponInitialized = false;
        productId = getActivity().getIntent().getStringExtra("extra_id");
        // Missing extras give 0, the epoch, as the stay bounds.
        beginTime = getActivity().getIntent().getLongExtra("begin", 0);
        endTime = getActivity().getIntent().getLongExtra("end", 0);
        // Both queries run in the background, and their results arrive through roomDetailCallback
        // and addressCallback.
        requestServer();
        reserve_service.setOnClickListener(clickListener);
        couponFootView = new CouponListFootView(getActivity());
        // The footer row is the no-coupon choice and sits after the coupon rows.
        listview.addFooterView(couponFootView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the coupon count is the footer: it clears the adapter
                // selection and checks the footer. Any other row selects that coupon and unchecks
                // the footer. Nothing applies until coupon_submit is pressed.
                if (position == availableCoupons.size()) {
                    couponAdapter.clearSelected();
                    couponFootView.setChecked();
                } else {
                    couponAdapter.clickItem(position);
                    couponFootView.setUnChecked();
                }

            }
        });
        coupon_submit.setOnClickListener(clickListener);
        btn_min.setOnClickListener(clickListener);
        btn_max.setOnClickListener(clickListener);
        submit.setOnClickListener(clickListener);
        coupon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel opens only if the current total qualifies for at least one coupon.
                if (availableCoupons == null || availableCoupons.size() == 0) {
                    Toast.makeText(getActivity(), "暂无可用的优惠券", Toast.LENGTH_LONG).show();
                } else {
                    coupon_panel.setVisibility(View.VISIBLE);
                }
            }
        });
        // Clicking the panel view itself hides it without applying the pending choice.
        coupon_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coupon_panel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The two requests are independent: one fills the price fields and the other fills the contact
     * fields.
     */
    @Override
    public void requestServer() {
        // 获取房型详情
        RestClient.getRestMethod().getHotelRoomDetails(productId, roomDetailCallback);
        // 获取联系人地址列表
        RestClient.getRestMethod().getShippingAddressList(addressCallback);
    }

    /**
     * New dates from the picker. The price rows, total and coupon eligibility are all recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeginEnd beginEnd) {
        beginTime = beginEnd.getBegin();
        endTime = beginEnd.getEnd();
        refreshPrices();
    }

    /**
     * Recomputes the stay and every amount derived from it. It needs roomDetail loaded and
     * num_edit holding digits, since Integer.valueOf throws on empty text.
     */
    private void refreshPrices() {
        if (roomDetail.isVacancyRoomConfirm()) {
            submit_text.setText("预订");
        }
        // Reset because the inner loop below adds to it.
        dailyPriceSum = 0;
        // Only month and day are formatted, so dates are matched on month and day alone, not year.
        DateFormat df = new SimpleDateFormat("M月dd日", Locale.getDefault());
        Date date = new Date();
        date.setTime(beginTime);
        String begin = df.format(date);
        date.setTime(endTime);
        String end = df.format(date);
        // Counts days from check-in through the end of the checkout day. Check-in Monday and
        // checkout Wednesday gives (2 + 1) days / 1 day = 3, cut to 2 below. Checkout Tuesday
        // gives 2, cut to 1. Checkout equal to check-in gives 1, which is kept.
        nights = (int) ((getEndTimePlusDay() - beginTime) / (1000 * 60 * 60 * 24));
        // When both bounds fall on the same day, the checkout label shows the next day, so a
        // one-night stay shows two different dates.
        if (begin.equals(end)) {
            date.setTime(endTime + (1000 * 60 * 60 * 24));
            end = df.format(date);
        }
        start_time.setText(begin);
        end_time.setText(end);
        if (nights != 1) {
            nights = nights - 1;
        }
        time_text_day.setText("" + nights);
        int roomNum = Integer.valueOf(num_edit.getText().toString());
        // Rows are rebuilt from scratch on each refresh, so repeated calls do not stack them.
        room_tab.removeAllViews();
        // Finds the price entry dated on the check-in day; from there the inner loop uses one
        // entry per night. The list must hold consecutive nightly entries from check-in onward, or
        // get throws IndexOutOfBoundsException.
        for (int i = 0; i < roomDetail.getPrices().size(); i++) {
            date.setTime(Long.valueOf(roomDetail.getPrices().get(i).getTimeStamp()));
            if (begin.equals(df.format(date))) {
                int min = Integer.valueOf(roomDetail.getPrices().get(i).getPrice());
                int max = min;
                // 从入住当天起逐晚累加房价，i 随之后移
                for (int night = 1; night <= nights; night++, i++) {
                    dailyPriceSum += Integer.valueOf(roomDetail.getPrices().get(i).getPrice());
                    // Tracks the lowest and highest nightly price for the range label. For
                    // example, nights at 200, 260 and 200 give a sum of 660, a min of 200 and a
                    // max of 260.
                    min = Integer.valueOf(roomDetail.getPrices().get(i).getPrice()) < min ? Integer.valueOf(roomDetail.getPrices().get(i).getPrice()) : min;
                    max = Integer.valueOf(roomDetail.getPrices().get(i).getPrice()) > max ? Integer.valueOf(roomDetail.getPrices().get(i).getPrice()) : max;
                    date.setTime(roomDetail.getPrices().get(i).getTimeStamp());
                    addRoomTab(room_tab, roomDetail.getName(), df.format(date), "x" + roomNum + "间", roomDetail.getPrices().get(i).getPrice());
                }
                // One night, or equal prices across nights, shows a single price; otherwise a
                // min-to-max range is shown.
                if (nights == 1) {
                    tv_minprice.setText(String.valueOf(min));
                    tv_price_bet.setVisibility(View.GONE);
                    tv_max_sign.setVisibility(View.GONE);
                    tv_maxprice.setVisibility(View.GONE);
                } else if (min == max) {
                    tv_minprice.setText(String.valueOf(min));
                    tv_price_bet.setVisibility(View.GONE);
                    tv_max_sign.setVisibility(View.GONE);
                    tv_maxprice.setVisibility(View.GONE);
                } else {
                    tv_minprice.setText(String.valueOf(min));
                    tv_maxprice.setText(String.valueOf(max));
                    tv_price_bet.setVisibility(View.VISIBLE);
                    tv_max_sign.setVisibility(View.VISIBLE);
                    tv_maxprice.setVisibility(View.VISIBLE);
                }
            }
        }
        // Sets totalPrice for the new dates and room count before coupon eligibility is checked
        // against it.
        recalculateTotal();
        // A selected coupon whose threshold the new total no longer meets is dropped, and the
        // deduction list is redrawn without it. For example, a coupon usable from 500 is cleared
        // when the total falls to 400.
        if (selectedCoupon != null && selectedCoupon.getUseAmounts() > totalPrice) {
            selectedCoupon = null;
            couponId = "";
            coupon.setText("");
            deviceTab();
        }
        // The coupon list is filtered again against the new total.
        setCouponList();
        // With no coupon the total is shown as is; otherwise setCoupons subtracts the discount and
        // shows the result.
        if (selectedCoupon == null) {
            count_price.setText(totalPrice + "");
        } else {
            setCoupons();
        }
    }

    /**
     * Redraws the promotion badges and also loads the threshold-discount parameters; the int casts
     * drop any fractional part. If the room has no threshold promotion, the fields keep their
     * earlier values, which start at zero.
     */
    private void updateActivityTabs() {
        activity_layout.removeAllViews();
        if (roomDetail.getActivityType() != null) {
            if (roomDetail.getActivityType().getUniversalCoupon() != null && !roomDetail.getActivityType().getUniversalCoupon().equals("")) {
                addDeviceTab(activity_layout, "送", "购买成功后可获得" + roomDetail.getActivityType().getUniversalCoupon());
            }
            if (roomDetail.getActivityType().getFullMinus() != null && roomDetail.getActivityType().getFullMinus().getName() != null && !roomDetail.getActivityType().getFullMinus().getName().equals("")) {
                addDeviceTab(activity_layout, "满", roomDetail.getActivityType().getFullMinus().getName());
                reduceAmount = (int) roomDetail.getActivityType().getFullMinus().getDecreaseAmount();
                reduceProviso = (int) roomDetail.getActivityType().getFullMinus().getProvisoAmount();
                reduceUseType = roomDetail.getActivityType().getFullMinus().getUseType();
            }
            if (roomDetail.getActivityType().getIsUseCoupon()) {
                addDeviceTab(activity_layout, "券", "可用券");
            }
        }
    }

    /**
     * Example: a nightly sum of 300 and 2 rooms give 600. With a threshold of 500, an amount of 50
     * and type 2, the total is 600 - 50 x 2 = 500. A total below the threshold gets no discount,
     * and a discount larger than the total gives 0.
     */
    private void recalculateTotal() {
        updateActivityTabs();
        totalPrice = dailyPriceSum * Integer.valueOf(num_edit.getText().toString());
        if (totalPrice >= reduceProviso) {
            if (reduceUseType == 1) {
                totalPrice -= reduceAmount;
            } else if (reduceUseType == 2) {
                totalPrice -= reduceAmount * Integer.valueOf(num_edit.getText().toString());
            }
            if (totalPrice < 0) totalPrice = 0;
        }
        // Callers overwrite this placeholder with the final amount after the coupon step.
        count_price.setText("0");
        // Redraws the deduction list to match the new subtotal.
        deviceTab();
    }

    /**
     * Inflates one promotion badge, with a short type label and its text, and appends it to the
     * given layout.
     */
    public View addDeviceTab(LinearLayout linearLayout, String type, String name) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        View rootView = mLayoutInflater.inflate(R.layout.hotel_grid_item, linearLayout, false);
        linearLayout.addView(rootView);
        TextView view_type = (TextView) rootView.findViewById(R.id.type);
        TextView view_name = (TextView) rootView.findViewById(R.id.detail);
        view_type.setText(type);
        view_name.setText(name);
        return rootView;
    }

    /**
     * Adds one day (86,400,000 ms) to the end time, so the night count includes the end day
     * itself.
     */
    private long getEndTimePlusDay() {
        return endTime + 1000 * 60 * 60 * 24;
    }

    /**
     * Does nothing until the coupon list has arrived. Eligibility uses the total after the
     * threshold discount, so a coupon usable from 500 appears for a total of 500 but not 499.
     */
    public void setCouponList() {
        if (coupons != null) {
            availableCoupons = new ArrayList<>();
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).getUseAmounts() <= totalPrice) {
                    availableCoupons.add(coupons.get(i));
                }
            }
            couponAdapter = new CouponAdapter2
                    (getActivity(), availableCoupons);
            listview.setAdapter(couponAdapter);
            // Only the first build may adopt the adapter's preselected coupon. Later builds, after
            // date or room changes, keep whatever the user chose.
            if (!couponInitialized)
                if (couponAdapter != null && couponAdapter.getCoupon() != null) {
                    selectedCoupon = couponAdapter.getCoupon();
                    setCoupons();
                    couponInitialized = true;
                }
        }
    }

    /**
     * Shows the selected coupon's label and the amount due. The label is set before
     * recalculateTotal because deviceTab copies coupon's text into the deduction row. Example: a
     * total of 500 with a discount of 30 shows 470; a discount above the total shows 0.
     */
    public void setCoupons() {
        if (selectedCoupon != null) {
            SpannableString ss = new SpannableString(String.valueOf(selectedCoupon.getDiscountAmounts()) + "元");
            // Only the amount part of the label gets the color span.
            ss.setSpan(new ForegroundColorSpan(0xFFFF8400), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            coupon.setText("抵");
            coupon.append(ss);
            coupon.append(",满" + selectedCoupon.getUseAmounts() + "可用");
            // This id is what the submit path sends with the order.
            couponId = selectedCoupon.getId();
            recalculateTotal();
            int coupontotal = totalPrice - selectedCoupon.getDiscountAmounts();
            if (coupontotal < 0) count_price.setText("0");
            else count_price.setText("" + (coupontotal));
        } else {
            coupon.setText("");
        }
    }

    /**
     * Tapping the open panel itself closes it and resets the arrow icon.
     */
    @OnClick(R.id.detail_layout)
    public void clickDetailLayout(View v) {
        if (detail_layout.getVisibility() == View.VISIBLE) {
            detail_layout.setVisibility(View.GONE);
            detailed_ic.setBackgroundResource(R.drawable.mingxi_arrow1);
        }
    }

    /**
     * Tapping the outer frame always closes the panel, whatever its state.
     */
    @OnClick(R.id.frame_layout)
    public void clickDetailScrollLayout(View v) {
        detail_layout.setVisibility(View.GONE);
        detailed_ic.setBackgroundResource(R.drawable.mingxi_arrow1);
    }

    /**
     * Toggles the price breakdown panel and switches the arrow icon to match.
     */
    @OnClick(R.id.detailed)
    public void clickDetail(View v) {
        if (detail_layout.getVisibility() == View.GONE) {
            detail_layout.setVisibility(View.VISIBLE);
            detailed_ic.setBackgroundResource(R.drawable.mingxi_arrow);
        } else {
            detail_layout.setVisibility(View.GONE);
            detailed_ic.setBackgroundResource(R.drawable.mingxi_arrow1);
        }
    }

    /**
     * Rebuilds the deduction list from scratch, and needs getActivityType() to be non-null. The
     * threshold row appears only when the subtotal before discounts meets the threshold. Type 2
     * shows the room count and the amount times the rooms, so 2 rooms at 50 off each show 100 off.
     */
    public void deviceTab() {
        detail_tab.removeAllViews();
        int roomNum = Integer.valueOf(num_edit.getText().toString());
        if (roomDetail.getActivityType().getFullMinus() != null && roomDetail.getActivityType().getFullMinus().getName() != null && !roomDetail.getActivityType().getFullMinus().getName().equals("")) {
            if (roomDetail.getActivityType().getFullMinus().getProvisoAmount() <= dailyPriceSum * roomNum) {
                if (roomDetail.getActivityType().getFullMinus().getUseType() == 1) {
                    addDeviceTab(detail_tab, "减", roomDetail.getActivityType().getFullMinus().getName(), "", "-￥" + roomDetail.getActivityType().getFullMinus().getDecreaseAmount());
                } else if (roomDetail.getActivityType().getFullMinus().getUseType() == 2) {
                    addDeviceTab(detail_tab, "减", roomDetail.getActivityType().getFullMinus().getName(), roomNum + "份", "-￥" + roomNum * roomDetail.getActivityType().getFullMinus().getDecreaseAmount());
                }
            }
        }
        // The coupon row appears only when a coupon is selected, coupons are allowed and the
        // footer's no-coupon choice is unchecked.
        if (selectedCoupon != null && couponEnabled && !couponFootView.getChecked()) {
            addDeviceTab(detail_tab, "券", coupon.getText().toString(), "", "-￥" + selectedCoupon.getDiscountAmounts());
        }
    }

    /**
     * Inflates a deduction row, with type, name, count and amount columns, into the given layout.
     */
    public View addDeviceTab(LinearLayout linearLayout, String type, String name, String num, String price) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        View rootView = mLayoutInflater.inflate(R.layout.hotel_details_activity_item, linearLayout, false);
        linearLayout.addView(rootView);
        TextView view_type = (TextView) rootView.findViewById(R.id.type);
        TextView view_name = (TextView) rootView.findViewById(R.id.name);
        TextView view_num = (TextView) rootView.findViewById(R.id.num);
        TextView view_price = (TextView) rootView.findViewById(R.id.price);
        view_type.setText(type);
        view_name.setText(name);
        view_num.setText(num);
        view_price.setText(price);
        return rootView;
    }

    /**
     * Inflates one row per night, with room name, date, room count and that night's price.
     */
    public View addRoomTab(LinearLayout linearLayout, String name, String date, String num, String price) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        View rootView = mLayoutInflater.inflate(R.layout.hotel_details_item, linearLayout, false);
        linearLayout.addView(rootView);
        TextView view_name = (TextView) rootView.findViewById(R.id.name);
        TextView view_date = (TextView) rootView.findViewById(R.id.date);
        TextView view_num = (TextView) rootView.findViewById(R.id.num);
        TextView view_price = (TextView) rootView.findViewById(R.id.price);
        view_name.setText(name);
        view_date.setText(date);
        view_num.setText(num);
        view_price.setText(price);
        return rootView;
    }

    /**
     * One listener serves the coupon confirm, minus, plus, service terms and submit views, told
     * apart by view id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.coupon_submit:
                    // An adapter selection takes priority over the footer. With neither, the panel
                    // just closes and nothing changes.
                    coupon_panel.setVisibility(View.GONE);
                    //可用券
                    if (couponAdapter.getResult() != null) {
                        selectedCoupon = couponAdapter.getResult();
                        setCoupons();
                    }
                    //不使用券
                    else if (couponFootView.getChecked()) {
                        // No-coupon path: the total is recomputed without a discount, and the
                        // footer is unchecked again.
                        recalculateTotal();
                        count_price.setText("" + totalPrice);
                        selectedCoupon = null;
                        couponId = "";
                        coupon.setText("不使用");
                        couponFootView.setUnChecked();
                    }
                    break;
                case R.id.btn_min:
                    // Empty text counts as 1, and the count never drops below 1. Guest name rows
                    // beyond the new count are hidden.
                    int num1 = TextUtils.isEmpty(num_edit.getText()) ? 1 : Integer.valueOf(num_edit.getText().toString());
                    if (num1 > 1) {
                        num1 -= 1;
                    }
                    if (num1 == 2) {
                        user3.setVisibility(View.GONE);
                    } else if (num1 == 1) {
                        user2.setVisibility(View.GONE);
                        user3.setVisibility(View.GONE);
                    }

                    num_edit.setText(num1 + "");
                    refreshPrices();
                    break;
                case R.id.btn_max:
                    // Empty counts as 0. The cap is the lower of the room's maxNumber and 3, the
                    // number of guest name rows. At the cap, a dialog states the limit and the
                    // count stays, so maxNumber 2 with a count of 2 shows the two-room message.
                    int num2 = TextUtils.isEmpty(num_edit.getText()) ? 0 : Integer.valueOf(num_edit.getText().toString());
                    if (num2 < roomDetail.getMaxNumber() && num2 < 3) {
                        num2 += 1;
                    } else {
                        if (roomDetail.getMaxNumber() < 3) {
                            CouponDialog cd1 = new CouponDialog(getActivity(), "该房型一个用户只能预订" + roomDetail.getMaxNumber() + "间");
                            cd1.show();
                        } else {
                            CouponDialog cd2 = new CouponDialog(getActivity(), "该房型一个用户只能预订3间");
                            cd2.show();
                        }
                    }
                    // Reveals a guest name row for each room now booked.
                    if (num2 == 2) {
                        user2.setVisibility(View.VISIBLE);
                    } else if (num2 == 3) {
                        user2.setVisibility(View.VISIBLE);
                        user3.setVisibility(View.VISIBLE);
                    }
                    num_edit.setText(num2 + "");
                    refreshPrices();
                    break;
                case R.id.reserve_service:
                    startActivity(new Intent(getActivity(), ReserveProcotoActivity.class));
                    break;
                case R.id.submit:
                    // Checked first because Integer.valueOf below would throw on empty text.
                    if (TextUtils.isEmpty(num_edit.getText())) {
                        Toast.makeText(getActivity(), "请输入数量", Toast.LENGTH_LONG).show();
                        return;
                    }
                    int num = Integer.valueOf(num_edit.getText().toString());
                    // Reset so that a failed check leaves it null, which the emptiness test below
                    // rejects. Each of the first num names must pass DeviceUtil.isChinese and be
                    // non-empty, and they are joined with commas.
                    guestNames = null;
                    if (num == 3) {
                        if (DeviceUtil.isChinese(user_name1.getText().toString()) && DeviceUtil.isChinese(user_name2.getText().toString()) &&
                                DeviceUtil.isChinese(user_name3.getText().toString())) {
                            if (!TextUtils.isEmpty(user_name1.getText().toString()) && !TextUtils.isEmpty(user_name2.getText().toString()) && !TextUtils.isEmpty(user_name3.getText().toString()))
                                guestNames = user_name1.getText().toString() + "," + user_name2.getText().toString() + "," + user_name3.getText().toString();
                        }
                    } else if (num == 2) {
                        if (DeviceUtil.isChinese(user_name1.getText().toString()) && DeviceUtil.isChinese(user_name2.getText().toString())) {
                            if (!TextUtils.isEmpty(user_name1.getText().toString()) && !TextUtils.isEmpty(user_name2.getText().toString()))
                                guestNames = user_name1.getText().toString() + "," + user_name2.getText().toString();
                        }
                    } else {
                        // Any count other than 2 or 3 uses the first name only.
                        if (DeviceUtil.isChinese(user_name1.getText().toString())) {
                            if (!TextUtils.isEmpty(user_name1.getText().toString()))
                                guestNames = user_name1.getText().toString();
                        }
                    }
                    String phone = user_phone.getText().toString();
                    // Only a stay with both bounds missing is rejected here.
                    if (beginTime == null && endTime == null) {
                        Toast.makeText(getActivity(), "请选择入住时间", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(guestNames)) {
                        Toast.makeText(getActivity(), "请填写正确的入住人姓名", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (!StringValidator.isPhone(phone)) {
                        Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // couponId is empty when no coupon was chosen, and the server's reply goes to
                    // orderCallback.
                    RestClient.getRestMethod().createHotelOrder(productId, beginTime, endTime, guestNames,
                            phone, false, couponId, "", "", "", "",preferential_remark.getText().toString(),
                            "Android",callingCode, orderCallback);
                    break;
            }


        }
    };

    /**
     * Opens the contact picker; the chosen contact comes back as a ContactInfo event.
     */
    @OnClick({R.id.user_layout1})
    public void clickUseContact(View v) {
        startActivity(new Intent(getActivity(), MyContactActivity.class));
    }

    /**
     * Fills only the first guest name and the phone; the other name rows are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactInfo contactInfo) {
        user_name1.setText(contactInfo.getUsername());
        user_phone.setText(contactInfo.getTel());
    }

    /**
     * Passes the stored room JSON, which is still null if the room details have not loaded.
     */
    @OnClick(R.id.roomDetails)
    public void clickDetails(View v) {
        Intent intent = new Intent(getActivity(), HotelDetailsActivity.class);
        intent.putExtra("json", roomDetailJson);
        startActivity(intent);
    }

    /**
     * The date picker gets the current bounds and the product, and this fragment takes the new
     * dates from BeginEnd events.
     */
    @OnClick(R.id.time_select)
    public void clickChooseTime(View v) {
        Intent intent = new Intent(getActivity(), HotelChooseActivity.class);
        intent.putExtra("name", order_text.getText().toString());
        intent.putExtra("begin", beginTime);
        intent.putExtra("end", endTime);
        intent.putExtra("extra_id", productId);
        startActivity(intent);
    }

    /**
     * Same picker launch as the check-in row, with the same extras.
     */
    @OnClick(R.id.end_time_select)
    public void clickEndTime(View v) {
        Intent intent = new Intent(getActivity(), HotelChooseActivity.class);
        intent.putExtra("name", order_text.getText().toString());
        intent.putExtra("begin", beginTime);
        intent.putExtra("end", endTime);
        intent.putExtra("extra_id", productId);
        startActivity(intent);
    }


    /**
     * The chosen country comes back as a CountryHolder event.
     */
    @OnClick(R.id.country_select)
    public void clickChooseCountry(View v) {
        startActivity(new Intent(getActivity(), CountryActivity.class));
    }

    /**
     * The label shows a plus sign before the calling code. countryCode and callingCode are both
     * stored, and callingCode is sent with the order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryHolder countryHolder) {
        choose_country.setText("+" + countryHolder.getCountry().getCallingcode());
        countryCode = countryHolder.getCountry().getCca2();
        callingCode = countryHolder.getCountry().getCallingcode();
    }

    @Override
    public void onHomeAsUpClick() {
        super.onHomeAsUpClick();

    }
}
