/*
 * Runs a ticket booking form: it loads a commodity's ticket types with their daily prices and the
 * user's addresses, lets the user pick a ticket type, date and count, and builds a price breakdown
 * before creating an order. Prices pass through shared fields. unitPrice times the count gives
 * totalPrice in refreshPrice, and the full-minus values that refreshActivityInfo loads reduce it.
 * A chosen coupon is subtracted only in the shown countPrice. Each change of ticket, count or date
 * clears the coupon, recomputes the price, refilters the usable coupons and rebuilds the detail
 * rows. EventBus events bring in the calendar date, a picked contact, a country and a finish
 * signal, and a created order opens the payment fragment.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.braritor.activity.ReserveProcotoActivity;
import com.braritor.activity.TicketCalendarActivity;
import com.braritor.activity.TicketExplainActivity;
import com.braritor.adapter.MultiSelectGridAdapter;
import com.braritor.event.AddressEvent;
import com.braritor.event.BeginTimestamp;
import com.braritor.event.ContactInfo;
import com.braritor.event.CountryHolder;
import com.braritor.event.FinishEvent;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Coupon;
import com.braritor.bean.CreateLineOrder;
import com.braritor.bean.MyAddress;
import com.braritor.bean.OrderidentityInfo;
import com.braritor.bean.Ticketorder;
import com.braritor.data.OrderDetail;
import com.braritor.model.BookingActivity;
import com.braritor.model.BookingRuleWrapper;
import com.braritor.model.CommodityBooking;
import com.braritor.model.DailyPrice;
import com.braritor.model.TransitTimes;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.CouponDialog;
import com.braritor.views.CouponListFootView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门票预定界面
 */

public class TicketOrderFragment extends BaseEventFragment {


    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.choose_time)
    TextView chooseTime;

    @BindView(R.id.ticket_grid)
    GridView ticketGrid;

    @BindView(R.id.detailed_ic)
    ImageView detailedIc;

    @BindView(R.id.detail_layout)
    View detail_layout;

    @BindView(R.id.detail_tab)
    LinearLayout detail_tab;

    @BindView(R.id.food_warring)
    TextView food_warring;

    @BindView(R.id.coupon)
    TextView coupon;

    @BindView(R.id.coupon_layout)
    View couponLayout;

    @BindView(R.id.coupon_panel)
    FrameLayout couponPanel;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.coupon_submit)
    TextView couponSubmit;

    @BindView(R.id.num_edit)
    EditText numEdit;

    @BindView(R.id.count_price)
    TextView countPrice;

    @BindView(R.id.username)
    EditText username;

    @BindView(R.id.user_phone)
    EditText userPhone;

    @BindView(R.id.ll_user_procotol)
    LinearLayout llUserProcotol;

    @BindView(R.id.use_contact)
    ImageView useContact;

    CouponListFootView couponFootView;

    @BindView(R.id.booking_min_number)
    TextView booking_min_number;
    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.details)
    TextView details;

    @BindView(R.id.more_ic)
    ImageView moreIc;
    @BindView(R.id.preferential_remark)
    EditText preferential_remark;
    @BindView(R.id.travel_info_parent_layout)
    View travel_info_parent_layout;

    @BindView(R.id.travel_info_layout)
    LinearLayout travel_info_layout;

    @BindView(R.id.activity_layout)
    LinearLayout activity_layout;

    /**
     * The ticket type currently chosen in the grid. Most price, count and activity logic reads it,
     * so it must be set before any handler that recomputes prices runs.
     */
    BookingActivity selectedTicket;

    DailyPrice selectedPrice;


    @BindView(R.id.choose_country)
    TextView choose_country;

    /**
     * commodityId comes from the host intent; priceTypeId is the chosen ticket's id and is sent
     * with the order.
     */
    String commodityId;
    String priceTypeId;

    private Long selectedBeginDate;
    /**
     * Date as a yyyy-MM-dd string, matched against each DailyPrice date to pick the unit price.
     */
    String selectedDate;

    /**
     * coupons holds every coupon the server returned; usableCoupons is the subset whose threshold
     * the current total reaches, and it backs the coupon list.
     */
    List<Coupon> coupons;
    List<Coupon> usableCoupons;
    Coupon selectedCoupon;
    com.braritor.adapter.CouponAdapter2 couponAdapter;

    MultiSelectGridAdapter ticketAdapter;
    OrderDetail commodityDetail;

    /**
     * An empty string means no coupon, and it is sent as-is in the order.
     */
    String couponId = "";

    int unitPrice;

    /**
     * Grid position of the chosen ticket, passed to the calendar and used again when its date
     * comes back.
     */
    int selectedPosition = 0;
    /**
     * Full-minus state filled by refreshActivityInfo: decrease amount, threshold, and use type (1
     * subtracts once per order, 2 subtracts per ticket).
     */
    int discountAmount = 0;
    int totalPrice = 0;
    int fullMinusProviso = 0;
    int fullMinusUseType = 0;

    /**
     * Set once a default coupon has been adopted automatically, so later list rebuilds don't
     * auto-select again.
     */
    boolean couponListInitialized;

    List<OrderidentityInfo> identityInfos;



    /**
     * Defaults for the contact phone region, replaced by the CountryHolder event; callingCode goes
     * into the order.
     */
    String countryCode = "CN";
    String callingCode = "86";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.ticket_order_edit,container,false);
        // Binding must run before any @BindView field is used; everything in onActivityCreated
        // depends on it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("订单填写");
        // Pan mode scrolls the window so the focused edit field stays visible above the soft
        // keyboard.
        getSupportActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        commodityId=getActivity().getIntent().getStringExtra("extra_id");
        couponFootView = new CouponListFootView(getActivity());
        // The footer is added before any adapter is set, so it sits at position
        // usableCoupons.size(), right after the last coupon row; the click handler below depends
        // on that index.
        listview.addFooterView(couponFootView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the footer means "no coupon": the adapter's selection is cleared and the
                // footer checked, so deviceTab leaves out the coupon row when it rebuilds the
                // details.
                if (position == usableCoupons.size()) {
                    couponAdapter.clearSelected();
                    couponFootView.setChecked();
                    deviceTab();
                    setCoupons();
                } else {
                    // Any other row only marks that coupon in the adapter; the choice is read back
                    // from the adapter when the panel's submit button is pressed.
                    couponAdapter.clickItem(position);
                    couponFootView.setUnChecked();
                }
            }
        });
        // The price request and the address request go out together; their results arrive in
        // ticketPriceListener and addressListListener.
        requestServer();
    }

    /**
     * Builds the form once the commodity detail has arrived, preselecting the first ticket type.
     * It reads index 0 of the ticket list and of that ticket's prices, so it expects at least one
     * of each, and it starts the date on the first price's date.
     */
    private void showCommodityDetail(){
        if(commodityDetail!=null) {
            name.setText(commodityDetail.getCommodity().getName());
            if(commodityDetail.getTicketPriceInfo()!=null&&commodityDetail.getTicketPriceInfo().size()>0) {
                price.setText(commodityDetail.getTicketPriceInfo().get(0).getPrices().get(0).getPrice() + "");
            }

            ticketAdapter = new MultiSelectGridAdapter(getActivity());
            ticketGrid.setAdapter(ticketAdapter);
            ticketAdapter.setData(commodityDetail.getTicketPriceInfo());
            ticketAdapter.clickItem(0);//设置第一个默认选中
            selectedTicket = ticketAdapter.getItem(0);//选中上面价格
            selectedPrice = selectedTicket.getPrices().get(0);

            // With no activity type, or one that forbids coupons, the coupon row is hidden and
            // couponUsable is set false. setCoupons then ignores any selected coupon and deviceTab
            // omits the coupon line.
            if ((selectedTicket.getActivityType() == null) || (!selectedTicket.getActivityType().getIsUseCoupon())) {
                couponUsable = false;
                couponLayout.setVisibility(View.GONE);
            }
            priceTypeId = selectedTicket.getId();
            // unitPrice starts from the first daily price, for example 50, and the refreshPrice
            // call below multiplies it by the count.
            unitPrice = Integer.valueOf(selectedTicket.getPrices().get(0).getPrice());
            price.setText(unitPrice + "");
            ticketGrid.requestFocus();
            food_warring.setText(getString(R.string.order_max_number, selectedTicket.getMaxNumber()));
            selectedDate = selectedTicket.getPrices().get(0).getDate();//默认日期选择门票上面的第一个的日期
            chooseTime.setText(selectedDate);
            // The starting count is the ticket's minimum when that is non-zero, otherwise 1; for
            // example, a minimum of 2 puts "2" in the count field.
            if (selectedTicket.getMinNumber() != 0) {//起订量不为0时，最小数就是起订的量booking_min_number
                booking_min_number.setVisibility(View.VISIBLE);
                numEdit.setText(selectedTicket.getMinNumber() + "");
                booking_min_number.setText(selectedTicket.getMinRemark());
            } else {//起订量为0时 启定量最小就是1
                numEdit.setText("1");
            }
            // refreshPrice must run before setCouponList, because coupons are filtered against the
            // totalPrice that refreshPrice sets.
            refreshPrice();
            setCouponList();
            ticketGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position is kept so that the calendar screen and the BeginTimestamp
                    // handler refer to the same ticket type.
                    selectedPosition = position;
                    // Coupon and full-minus state is cleared; refreshActivityInfo, run inside
                    // refreshPrice, loads the discount values again if the new ticket has a named
                    // full-minus.
                    selectedCoupon = null;
                    discountAmount = 0;
                    fullMinusProviso = 0;
                    ticketAdapter.clickItem(position);
                    selectedTicket = ticketAdapter.getItem(position);
                    priceTypeId = selectedTicket.getId();
                    // Price and date show as unset until one of the new ticket's daily prices
                    // matches the date already chosen.
                    price.setText("0");
                    chooseTime.setText("请选择时间");

                    food_warring.setText(getString(R.string.order_max_number, selectedTicket.getMaxNumber()));
                    if (selectedTicket.getMinNumber() != 0) {
                        booking_min_number.setVisibility(View.VISIBLE);
                        numEdit.setText(selectedTicket.getMinNumber() + "");
                    } else {
                        booking_min_number.setVisibility(View.GONE);
                        numEdit.setText("1");
                    }
                    booking_min_number.setText(selectedTicket.getMinRemark());
                    // The count was just reset, so the traveller rows are rebuilt to match it;
                    // anything typed in the old rows is lost.
                    refreshTravelInfo();
                    // Keeps the last daily price whose date equals selectedDate. If none matches,
                    // unitPrice keeps the previous ticket's value and the date label keeps its
                    // placeholder, which clickSubmit treats as no date chosen.
                    for (DailyPrice p : selectedTicket.getPrices()) {
                        String date = p.getDate();
                        if (selectedDate.equals(date)) {
                            selectedPrice = p;
                            chooseTime.setText(selectedDate);
                            unitPrice = Integer.valueOf(p.getPrice());//选中门票后有默认的门票价格在下面
                        }
                    }
                    price.setText(unitPrice + "");
                    if ((selectedTicket.getActivityType() != null) && (selectedTicket.getActivityType().getIsUseCoupon())) {
                        couponUsable = true;
                        couponLayout.setVisibility(View.VISIBLE);
                    } else {
                        couponUsable = false;
                        couponLayout.setVisibility(View.GONE);
                        deviceTab();
                    }

                    // The "no coupon" choice is dropped so it does not carry over to the new
                    // ticket.
                    if (couponFootView.getChecked()) {//不使用优惠券按钮存在
                        couponFootView.setUnChecked();//使之不可见重新选择
                    }
                    refreshPrice();
                    setCouponList();
                    deviceTab();
                    // The refiltered adapter may hold a default coupon. It is adopted if present;
                    // otherwise the total is shown with no coupon applied.
                    if (couponAdapter != null) {
                        if (couponAdapter.getCoupon() != null) {
                            selectedCoupon = couponAdapter.getCoupon();//选中优惠券
                            setCoupons();
                        } else {
                            coupon.setText("");
                            countPrice.setText(totalPrice + "");
                        }
                    } else {
                        coupon.setText("");
                        countPrice.setText(totalPrice + "");
                    }
                }
            });
        }
        deviceTab();
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel opens only when at least one coupon is usable at the current total.
                if(usableCoupons==null||usableCoupons.size()==0){
                    Toast.makeText(getActivity(),"暂无可用的优惠券",Toast.LENGTH_LONG).show();
                    return;
                }
                couponPanel.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the panel's background closes it without changing the coupon choice.
        couponPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponPanel.setVisibility(View.GONE);
            }
        });

        // Runs after the count field has its starting value, because type 3 creates one row per
        // ticket.
        refreshTravelInfo();
    }

    /**
     * Rows depend on the commodity's booking identity type. Type 1 hides the section, type 2 adds
     * a single row numbered 1, and type 3 adds one row per ticket, so a count of 3 gives rows 1, 2
     * and 3. Any other type leaves the section empty. The layout is cleared first so repeated
     * calls don't stack rows, and type 3 needs a numeric count field.
     */
    private void refreshTravelInfo(){
        travel_info_layout.removeAllViews();
        if(commodityDetail.getCommodity().getBookingIdentityType()==1) {//不需要实名制
            travel_info_parent_layout.setVisibility(View.GONE);
        }else if(commodityDetail.getCommodity().getBookingIdentityType()==2) {//按单选择
            addDeviceTab(travel_info_layout,Integer.valueOf(1));
        }else if(commodityDetail.getCommodity().getBookingIdentityType()==3) {//按人选择
            for(int i=1;i<=Integer.valueOf(numEdit.getText().toString());i++) {
                addDeviceTab(travel_info_layout,i);
            }
        }
    }

    @Override
    public void requestServer() {
        // Asks for prices from today through two calendar months later, with both dates formatted
        // as yyyy-MM-dd and carried in the ETA and ETD fields. The whole request is wrapped in
        // BookingRuleWrapper and sent as JSON.
        CommodityBooking booking = new CommodityBooking();
        TransitTimes transitTimes = new TransitTimes();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = GregorianCalendar.getInstance();
        String start = dateFormat.format(calendar.getTime());
        calendar.add(Calendar.MONTH, 2);
        String end = dateFormat.format(calendar.getTime());

        transitTimes.setETA(start);
        transitTimes.setETD(end);

        booking.setCommodityId(commodityId + "");
        booking.setBookingDate(transitTimes);
        BookingRuleWrapper wrapper = new BookingRuleWrapper();
        wrapper.setBookingRule(booking);

        String json = JsonUtils.toJSONString(wrapper);
        getRestMethod().getTicketPrice(json, ticketPriceListener);
        getRestMethod().getShippingAddressList(addressListListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.add)
    public void clickMax(View view) {
        // Raising the count is capped at the ticket's max; at the cap a dialog is shown and the
        // count is left unchanged. An emptied count field goes back to the starting count.
        if (TextUtils.isEmpty(numEdit.getText())) {
            numEdit.setText(Math.max(selectedTicket.getMinNumber(), 1) + "");
        }
        // The field must hold digits at this point; Integer.valueOf throws on any other text.
        int num = Integer.valueOf(numEdit.getText().toString());
        if (num < selectedTicket.getMaxNumber()) {
            numEdit.setText((++num) + "");
            // Per-person booking gets one new traveller row numbered with the new count, so going
            // from 2 to 3 adds row 3.
            if(commodityDetail.getCommodity().getBookingIdentityType()==3) {
                addDeviceTab(travel_info_layout, Integer.valueOf(numEdit.getText().toString()));//动态添加控件
            }
        } else {
            CouponDialog dialog = new CouponDialog(getActivity(), "该票最多预订" + selectedTicket.getMaxNumber() + "份");
            dialog.show();
        }
        // The coupon is reset even when the cap was hit, since both branches share this recompute.
        // The adapter's default coupon, if any, is then adopted again.
        selectedCoupon = null;
        refreshPrice();
        setCouponList();
        deviceTab();
        if (couponAdapter != null) {
            if (couponAdapter.getCoupon() != null) {
                selectedCoupon = couponAdapter.getCoupon();
                setCoupons();
            } else {
                coupon.setText("");
                countPrice.setText(totalPrice + "");
            }
        } else {
            coupon.setText("");
            countPrice.setText(totalPrice + "");
        }
    }

    @OnClick(R.id.minus)
    public void clickMin(View view) {
        // An emptied count field goes back to the starting count.
        if (TextUtils.isEmpty(numEdit.getText())) {
            numEdit.setText(Math.max(selectedTicket.getMinNumber(), 1) + "");
        }
        int num = Integer.valueOf(numEdit.getText().toString());
        // The count never drops below the ticket's minimum; with a minimum of 0 it can reach 0,
        // and deviceTab then leaves out the base row.
        if (num > selectedTicket.getMinNumber()) {
            numEdit.setText((--num) + "");
            if(commodityDetail.getCommodity().getBookingIdentityType()==3) {
                // After the decrement, num equals the index of the last traveller row; a count of
                // 3 becomes 2 and removes the row at index 2, keeping one row per ticket.
                travel_info_layout.removeViewAt(num);
            }
        }
        selectedCoupon = null;
        refreshPrice();
        setCouponList();
        deviceTab();
        if (couponAdapter != null) {
            if (couponAdapter.getCoupon() != null) {
                selectedCoupon = couponAdapter.getCoupon();
                setCoupons();
            } else {
                coupon.setText("");
                countPrice.setText(totalPrice + "");
            }
        } else {
            coupon.setText("");
            countPrice.setText(totalPrice + "");
        }
    }

    @OnClick(R.id.details)
    public void clickDetails(View view) {
        Intent intent = new Intent(getActivity(), TicketExplainActivity.class);
        // The explanation screen gets both the commodity id and the chosen ticket type's id.
        intent.putExtra(TicketExplainActivity.EXTRA_COMMODITY_ID, commodityDetail.getCommodity().getCommodityId());
        intent.putExtra(TicketExplainActivity.EXTRA_PRICE_TYPE_ID, selectedTicket.getId());
        startActivity(intent);
    }

    @OnClick(R.id.detail_tab)
    public void clickDetail(View view) {
        // Toggles the breakdown panel and swaps the arrow icon to match; a view in the INVISIBLE
        // state is left unchanged.
        if (detail_layout.getVisibility() == View.GONE) {
            detail_layout.setVisibility(View.VISIBLE);
            detailedIc.setBackgroundResource(R.drawable.mingxi_arrow);
        } else if (detail_layout.getVisibility() == View.VISIBLE) {
            detail_layout.setVisibility(View.GONE);
            detailedIc.setBackgroundResource(R.drawable.mingxi_arrow1);
        }
    }

    @OnClick(R.id.total_layout)
    public void clickDetailsLayout(View view) {
        // Tapping the total line always collapses the breakdown.
        detail_layout.setVisibility(View.GONE);
        detailedIc.setBackgroundResource(R.drawable.mingxi_arrow1);
    }

    @OnClick(R.id.coupon_submit)
    public void clickCouponSubmit(View viwe) {
        // The panel closes first. When the ticket grid adapter reports a result, the coupon
        // adapter's result becomes the selected coupon and the totals are recomputed. Otherwise,
        // if the footer is checked, the coupon is cleared, the label shows the no-coupon text and
        // the footer is reset.
        couponPanel.setVisibility(View.GONE);
        if (ticketAdapter.getResult() != null) {
            selectedCoupon = couponAdapter.getResult();
            setCoupons();
        } else if (couponFootView.getChecked()) {
            // refreshPrice sets totalPrice, so it has to run before the total is shown.
            refreshPrice();
            countPrice.setText(totalPrice + "");
            selectedCoupon = null;
            couponId = "";
            coupon.setText("不使用");
            couponFootView.setUnChecked();
        }
    }

    /**
     * Inflates one breakdown row, fills its name, count and amount, and returns it. It inflates
     * without attaching and then calls addView, so the row gets the parent's layout params. The
     * four ints are drawable resource ids for the name's left, top, right and bottom; 0 means no
     * drawable.
     */
    public View addDeviceTab(LinearLayout layout, String name, String number, String price, int left, int top, int right, int bottom) {
        View node = LayoutInflater.from(getActivity()).inflate(R.layout.newness_details_item, layout, false);

        layout.addView(node);

        TextView name_txt = (TextView) node.findViewById(R.id.name);
        name_txt.setText(name);
        TextView num_txt = (TextView) node.findViewById(R.id.num);
        num_txt.setText(number);
        TextView price_txt = (TextView) node.findViewById(R.id.price);
        price_txt.setText(price);
        name_txt.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);



        return node;

    }

    /**
     * 清空控件
     */
    public void deviceTab() {
        /**
         * 清空，重新add
         */
        detail_tab.removeAllViews();
        // Rebuilds the breakdown from the current state, and needs a numeric count field. Base
        // row: unitPrice 50 and count 3 give "3份" and "￥150".
        int num = Integer.valueOf(numEdit.getText().toString());
        if (num > 0) {
            addDeviceTab(detail_tab, name.getText().toString(), num + "份", "￥" + unitPrice * num, 0, 0, 0, 0);
        }
        // The full-minus row appears only for a named full-minus whose threshold the undiscounted
        // subtotal reaches. With a threshold of 100, 50×3 = 150 qualifies. Use type 1 shows a
        // single decrease; use type 2 shows the decrease times the count, for example 10×3 = 30.
        if (selectedTicket.getActivityType() != null && selectedTicket.getActivityType().getFullMinus() != null && !TextUtils.isEmpty(selectedTicket.getActivityType().getFullMinus().getName())) {
            if(selectedTicket.getActivityType().getFullMinus().getProvisoAmount() <= unitPrice * Integer.valueOf(numEdit.getText().toString())){
                if(selectedTicket.getActivityType().getFullMinus().getUseType()==1) {
                    addDeviceTab(detail_tab, selectedTicket.getActivityType().getFullMinus().getName(), "", "-￥" + selectedTicket.getActivityType().getFullMinus().getDecreaseAmount(), R.drawable.jian, 0, 0, 0);
                }else if(selectedTicket.getActivityType().getFullMinus().getUseType()==2){
                    addDeviceTab(detail_tab, selectedTicket.getActivityType().getFullMinus().getName(), num + "份", "-￥" + selectedTicket.getActivityType().getFullMinus().getDecreaseAmount()*num, R.drawable.jian, 0, 0, 0);
                }
            }
        }

        // The coupon line reuses the coupon label's text and appears only when a coupon is
        // selected, coupons are allowed and the "no coupon" footer is unchecked.
        if (selectedCoupon != null && couponUsable && !couponFootView.getChecked()) {
            addDeviceTab(detail_tab, coupon.getText().toString(), "", "-￥" + selectedCoupon.getDiscountAmounts(), R.drawable.ic_coupon, 0
                    , 0, 0);
        }

    }

    /**
     * Set to false when the chosen ticket does not allow coupons; setCoupons and deviceTab both
     * check it.
     */
    private boolean couponUsable = true;
    /**
     * Rebuilds the usable list, keeping coupons whose useAmounts is at most totalPrice; a total of
     * 120 keeps a coupon that needs 100 and drops one that needs 200. A new adapter is created
     * each time, which drops the previous selection. Until coupons load, only the totals are
     * refreshed.
     */
    public void setCouponList() {
        if (coupons != null) {
            if (couponFootView.getChecked()) {
                couponFootView.setUnChecked();
            }
            usableCoupons = new ArrayList<Coupon>();
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).getUseAmounts() <= totalPrice) {
                    usableCoupons.add(coupons.get(i));
                }
            }
            couponAdapter = new com.braritor.adapter.CouponAdapter2(getActivity(), usableCoupons);
            listview.setAdapter(couponAdapter);
            // The adapter's default coupon is adopted only once. The flag is set only when a
            // default exists, so later calls keep trying until one appears.
            if (!couponListInitialized) {
                if ((couponAdapter != null) && (couponAdapter.getCoupon() != null)) {//默认选中优惠券
                    selectedCoupon = couponAdapter.getCoupon();
                    setCoupons();
                    couponListInitialized = true;
                }
            }
        } else {
            refreshPrice();
            countPrice.setText(totalPrice + "");
        }

    }

    /**
     * Shows the coupon label and records couponId. countPrice is set to totalPrice minus the
     * coupon's discount, floored at 0: 120 − 20 shows 100, and 120 − 150 shows 0. totalPrice
     * itself is not reduced, so any later code that writes totalPrice into countPrice shows the
     * amount without the coupon.
     */
    public void setCoupons() {
        if (selectedCoupon != null) {
            if (couponUsable) {
                SpannableString span = new SpannableString(String.valueOf(selectedCoupon.getDiscountAmounts()) + "元");
                span.setSpan(new ForegroundColorSpan(0xFFFF8400), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                coupon.setText("抵");

                coupon.append(span);
                coupon.append(",满" + selectedCoupon.getUseAmounts() + "可用");
                couponId = selectedCoupon.getId();
                // The total must be recomputed before the coupon is subtracted from it, and the
                // breakdown rebuilt so the coupon line reflects the new label.
                refreshPrice();
                deviceTab();
                int total = Integer.valueOf(totalPrice - selectedCoupon.getDiscountAmounts());
                if (total < 0) {
                    countPrice.setText("0");
                } else {
                    countPrice.setText(total + "");
                }
            } else {
                // When coupons are not allowed, both the label and couponId are cleared, so the
                // order carries no coupon.
                refreshPrice();
                coupon.setText("");
                couponId = "";
                countPrice.setText(totalPrice + "");
            }
        } else {
            refreshPrice();
            coupon.setText("");
            couponId = "";
            countPrice.setText(totalPrice + "");
        }
    }


    @OnClick(R.id.submit)
    public void clickSubmit(View view) {

        // The date label still showing its placeholder means the ticket switch found no matching
        // price, so the date counts as missing.
        if (chooseTime.getText().toString().equals("请选择时间")) {
            selectedDate = "";
        }
        // The checks run in order: name (non-empty and passing isChinese), phone, date, then
        // count. The first failure shows a toast and returns before any request is sent.
        if (TextUtils.isEmpty(username.getText().toString())||!DeviceUtil.isChinese(username.getText().toString())) {
            Toast.makeText(getActivity(), "请填写正确的中文名", Toast.LENGTH_LONG).show();
            return;

        }
        if (TextUtils.isEmpty(userPhone.getText().toString())) {
            Toast.makeText(getActivity(), "请填写联系人电话", Toast.LENGTH_LONG).show();
            return;

        }

        if (TextUtils.isEmpty(selectedDate)) {
            Toast.makeText(getActivity(), "请选择时间", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(numEdit.getText())) {
            Toast.makeText(getActivity(), "请输入数量", Toast.LENGTH_LONG).show();
            return;
        }
        // Traveller rows are checked last; a null result means collectIdentityInfo has already
        // shown the matching toast.
        List<OrderidentityInfo> travelInfo=collectIdentityInfo();

        if(travelInfo!=null) {//经过我的toast提示，travelInfo==null说明身份证姓名有误
            CreateLineOrder order = new CreateLineOrder();
            order.setPriceTypeId(priceTypeId);
            order.setDate(selectedDate);
            order.setAccountId(UserSession.getCurrentAccountId());
            // The count must be numeric here as well; the earlier check only rejects an empty
            // field.
            order.setNumber(Integer.valueOf(numEdit.getText().toString()));
            order.setLinkName(username.getText().toString());
            order.setLinkTel(userPhone.getText().toString());
            order.setCouponId(couponId);
            order.setIdentityInfo(travelInfo);
            // callingCode is the default or the value last set by the CountryHolder event.
            order.setContactPhoneAreaCode(callingCode);
            order.setUserRemark(preferential_remark.getText().toString());
            order.setIdentityInfo(collectIdentityInfo());
            order.setSource("Android");
            String json = JsonUtils.toJSONString(order);
            // The server's answer is handled by orderCreateListener.
            getRestMethod().commodityOrderCreateOrder(json, orderCreateListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeginTimestamp stamp) {

        selectedCoupon = null;
        discountAmount = 0;
        fullMinusProviso = 0;
        selectedBeginDate = stamp.getBegin();
        dateSelected = true;
        Date date = new Date();
        date.setTime(selectedBeginDate);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        selectedDate = dateFormat.format(date);
        chooseTime.setText(selectedDate);
        selectedTicket=ticketAdapter.getItem(selectedPosition);
        priceTypeId = selectedTicket.getId();
        for(DailyPrice p : selectedTicket.getPrices()){
            String d = p.getDate();
            if(selectedDate.equals(d)){
                selectedPrice = p;
                unitPrice = Integer.valueOf(p.getPrice());//重新设置选中门票价格
            }
        }
        price.setText(unitPrice+"");

        refreshPrice();
        setCouponList();

        if (couponAdapter != null) {//选择的是可用优惠券
            if (couponAdapter.getCoupon() != null) {
                selectedCoupon = couponAdapter.getCoupon();//选中优惠券
                setCoupons();
            } else {
                coupon.setText("");
                selectedCoupon = null;
                couponId = "";
                countPrice.setText(totalPrice + "");
            }
        } else {
            coupon.setText("");
            selectedCoupon = null;
            couponId = "";
            countPrice.setText(totalPrice + "");
        }
        deviceTab();
    }



    //獲取活動信息
    private void refreshActivityInfo() {//添加活动的控件信息，满减不满减。。。
        // Rebuilds the activity badges and loads the full-minus values that refreshPrice uses.
        // When the ticket has no named full-minus, discountAmount and fullMinusProviso keep their
        // earlier values, which the ticket switch and date handlers reset to 0.
        activity_layout.removeAllViews();
        if (selectedTicket.getActivityType() != null) {

            if ((selectedTicket.getActivityType().getUniversalCoupon() != null) && (!selectedTicket.getActivityType().getUniversalCoupon().equals(""))) {
                addDeviceTab(activity_layout, "送", "购买成功后可获得" + selectedTicket.getActivityType().getUniversalCoupon());
            }
            if (selectedTicket.getActivityType().getFullMinus() != null && selectedTicket.getActivityType().getFullMinus().getName() != null && !selectedTicket.getActivityType().getFullMinus().getName().equals("")) {
                addDeviceTab(activity_layout, "满", selectedTicket.getActivityType().getFullMinus().getName());
                // The int casts drop any fractional part of the decrease and threshold before they
                // are used in the integer price math.
                discountAmount = (int) selectedTicket.getActivityType().getFullMinus().getDecreaseAmount();
                fullMinusProviso = (int) selectedTicket.getActivityType().getFullMinus().getProvisoAmount();
                fullMinusUseType = selectedTicket.getActivityType().getFullMinus().getUseType();
            }
            if (selectedTicket.getActivityType().getIsUseCoupon()) {
                addDeviceTab(activity_layout, "券", "可用券");
            }
        }
    }

    /**
     * Worked example: unitPrice 50 and count 3 give 150. With a threshold of 100 and a decrease of
     * 10, use type 2 gives 150 − 3×10 = 120, and use type 1 gives 150 − 10 = 140. Coupons are not
     * applied here.
     */
    private void refreshPrice() {//刷新价格
        refreshActivityInfo();
        totalPrice= unitPrice * Integer.valueOf(numEdit.getText().toString());
        // When no full-minus was loaded, the threshold and decrease are both 0, so this branch
        // runs but subtracts nothing.
        if (totalPrice >= fullMinusProviso) {//满减满足时
            if(fullMinusUseType==2) {
                totalPrice = totalPrice - (Integer.valueOf(numEdit.getText().toString()) * discountAmount);//按份减
            }else if(fullMinusUseType==1){
                totalPrice = totalPrice - discountAmount;//整单减一次
            }
            // A decrease larger than the subtotal can't make the total negative.
            if (totalPrice < 0) {
                totalPrice = 0;
            }
        }
        countPrice.setText(totalPrice+"");
        // The breakdown is rebuilt so its rows match the new total.
        deviceTab();
    }




    @OnClick(value = {R.id.ll_user_procotol})
    public void clickProcotol(View view) {
        Intent intent = new Intent(getActivity(), ReserveProcotoActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactInfo response) {
        // Fills the contact fields from a contact picked on the contacts screen.
        username.setText(response.getUsername());
        userPhone.setText(response.getTel());
    }

    @OnClick(value = {R.id.use_contact})
    public void clickUseContact(View view) {
        Intent intent = new Intent(getActivity(), MyContactActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.chooseTime)
    public void clicktime(View view) {
        // Opens the calendar for this commodity and the chosen grid position; the picked date
        // comes back through the BeginTimestamp event.
        Intent intent = new Intent(getActivity(), TicketCalendarActivity.class);
        intent.putExtra("extra_id", commodityId);
        intent.putExtra("packageId", selectedPosition);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent finishEvent) {
        // Closes the host activity when a finish event is posted.
        getActivity().finish();
    }

    OnRestCompletedListener orderCreateListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse res) {
            requestDone();
            // An error code above 0 is shown to the user. Otherwise the order id opens the payment
            // fragment. The price passed along is the shown countPrice text, which includes any
            // coupon. The contact name and phone are then saved as a shipping address, along with
            // the chosen country text.
            if (res.getError() > 0) {
                showToast(res.getMessage());
            } else {
                Ticketorder order = JsonUtils.parseObject(res.getVal(), Ticketorder.class);

                PreferentialPayFragment fragment = new PreferentialPayFragment();
                Bundle args = new Bundle();
                args.putString(PreferentialPayFragment.EXTRA_ID, order.getOrderId());
                args.putString(PreferentialPayFragment.EXTRA_NAME, name.getText().toString());
                args.putString(PreferentialPayFragment.EXTRA_PRICE, countPrice.getText().toString());
                args.putString(PreferentialPayFragment.EXTRA_TYPE, "Commodity");

                fragment.setArguments(args);
                toNewFragment(fragment);
                getRestMethod().addShippingAddress(getActivity(), AddressEvent.class.getName(), username.getText().toString(), userPhone.getText().toString()
                        , "", choose_country.getText().toString(), "", 0);
            }
        }
    };

    OnRestCompletedListener addressListListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse res) {
            requestDone();
            // Errors are only logged. On success, the default address supplies the contact name
            // and phone; if it lacks either one, only the phone is filled, from the session's user
            // detail. Non-default addresses are ignored, and if several are marked default, the
            // last one wins.
            if (res.getError() > 0) {
                LogUtil.d("code: " + res.getError() + " msg: " + res.getMessage());

            } else {
                List<MyAddress> addressList = JSON.parseArray(res.getVal(), MyAddress.class);
                for (MyAddress address : addressList) {
                    if (address.isDefault()) {
                        if (!TextUtils.isEmpty(address.getName()) && !TextUtils.isEmpty(address.getTel())) {
                            username.setText(address.getName());
                            userPhone.setText(address.getTel());
                        } else {
                            userPhone.setText(UserSession.getCurrentUserDetail(getActivity()).getUserDetail().getPhoneNum());
                        }
                    }
                }
            }
        }
    };


    /**
     * Inflates an activity badge row with a short type label and its detail text, then appends it
     * to the layout.
     */
    public View addDeviceTab(LinearLayout layout, String typeText, String detailText) {
        View node = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_grid_item, layout, false);

        layout.addView(node);

        TextView type_txt = (TextView) node.findViewById(R.id.type);
        TextView detail_txt = (TextView) node.findViewById(R.id.detail);

        type_txt.setText(typeText);
        detail_txt.setText(detailText);

        return node;

    }

    public View addDeviceTab(LinearLayout layout, int travellerNumber) {
        // Adds a traveller row labelled with its number; collectIdentityInfo later reads the name
        // and code fields inside each row.
        View node = LayoutInflater.from(getActivity()).inflate(R.layout.travel_info_item, layout, false);
        layout.addView(node);
        TextView type_txt = (TextView) node.findViewById(R.id.travel_people_txt);
        type_txt.setText("出行人" + travellerNumber);
        return node;
    }

    OnRestCompletedListener couponListListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse res) {
            requestDone();
            // On success the coupons are stored and filtered against the current total; on failure
            // coupons stays null, so setCouponList only refreshes the totals.
            if (res.getError() <= 0) {
                coupons = JSON.parseArray(res.getVal(), Coupon.class);
                setCouponList();

            }
        }
    };


    /**
     * Passed unchanged as the type argument of the coupon request.
     */
    private String type = "2";
    OnRestCompletedListener ticketPriceListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse res) {
            requestDone();
            // The detail is parsed and stored before the coupon request is sent and the form is
            // built, because both setCouponList and showCommodityDetail read it.
            if (res.getError() <= 0) {
                commodityDetail = JSON.parseObject(res.getVal(), OrderDetail.class);
                getRestMethod().getCouponlListByUseCommodity(type, couponListListener);
                showCommodityDetail();
            }
        }
    };

    private boolean dateSelected = false;

    /**
     * Walks the traveller rows in order, checking the ID code before the name. The first bad row
     * shows a toast and returns null. No rows gives an empty list. A new list replaces
     * identityInfos on every call.
     */
    private List<OrderidentityInfo> collectIdentityInfo(){
        identityInfos=new ArrayList<>();
        for(int i=0;i<travel_info_layout.getChildCount();i++){
            View view=travel_info_layout.getChildAt(i);
            TextView nameText=(TextView)view.findViewById(R.id.name);
            TextView codeText=(TextView)view.findViewById(R.id.code);
            OrderidentityInfo identity=new OrderidentityInfo();
            if (DeviceUtil.isIDCardValidate(codeText.getText().toString())) {//校验身份证合法性
                if (DeviceUtil.isChinese(nameText.getText().toString())&&!TextUtils.isEmpty(nameText.getText().toString())) {//这样能防止姓名是英文或数字
                    identity.setName(nameText.getText().toString());
                    identity.setIdentityCode(codeText.getText().toString());
                    identityInfos.add(identity);
                } else {
                    showToast("请填写正确的姓名");
                    return null;
                }
            }else{
                showToast("请填写正确的身份证号码");
                return null;
            }
        }
        return identityInfos;
    }





    @OnClick(value = {R.id.choose_country})
    public void clickChooseCountry(View view){
        // Opens the country picker; the choice comes back through the CountryHolder event.
        Intent intent = new Intent(getActivity(), CountryActivity.class);
        startActivity(intent);
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryHolder event) {
        // Shows the calling code with a leading plus sign and keeps both the country code and the
        // calling code; callingCode is sent as the contact's phone area code.
        choose_country.setText("+" + event.getCountry().getCallingcode());
        countryCode = event.getCountry().getCca2();
        callingCode = event.getCountry().getCallingcode();
    }



}
