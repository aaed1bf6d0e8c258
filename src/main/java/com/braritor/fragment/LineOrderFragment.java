/*
 * Builds an order for one package of a travel line. onActivityCreated reads the line id, package
 * index and start time from the host intent, then starts three requests: package info, the line
 * detail for the notes, and the address list for a default contact. The package reply selects the
 * package at the stored index. refreshPrice recomputes the unit price, total and detail row
 * whenever the package, day or head count changes. clickSubmit checks the form in order, stops
 * with a toast at the first failed check, and sends the order as JSON; a successful reply moves to
 * LinePayFragment.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braritor.UserSession;
import com.braritor.activity.CountryActivity;
import com.braritor.activity.LineCalendarActivity;
import com.braritor.activity.MyContactActivity;
import com.braritor.activity.ReserveProcotoActivity;
import com.braritor.adapter.LinePackageAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.CreateLineOrder;
import com.braritor.bean.LinePackage;
import com.braritor.bean.LinePrices;
import com.braritor.bean.MyAddress;
import com.braritor.bean.Order;
import com.braritor.bean.OrderidentityInfo;
import com.braritor.event.BeginTime;
import com.braritor.event.ContactInfo;
import com.braritor.event.CountryHolder;
import com.braritor.event.PayPageCloseEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.CouponDialog;
import com.braritor.views.PreCouponView;
import com.priralor.okrest.OnRestCompletedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 线路下单: the packages of the line of the intent's "extra_id" (GetLinePackageInfo), the one at
 * "position" chosen, priced on the day "begin" picked in the line calendar. The order is sent with
 * createLineOrder and opens LinePayFragment.
 */
public class LineOrderFragment extends BaseEventFragment {

    TextView name;
    TextView details;
    TextView price;
    GridView ticketGrid;
    ImageView moreIc;
    EditText numEdit;
    ImageView useContact;
    EditText username;
    EditText userPhone;
    TextView food_warring;
    LinearLayout llUserProcotol;
    TextView countPrice;
    ImageView detailedIc;
    TextView couponSubmit;
    FrameLayout couponPanel;
    PreCouponView couponLayout;
    ListView listview;
    LinearLayout detail_tab;
    View details_layout;
    View detail_layout;
    TextView chooseTime;
    TextView yuding_txt;
    TextView chanpin_txt;
    TextView chanpin;
    TextView yuding;
    LinearLayout activity_layout;
    CheckBox notice_checkbox;
    LinearLayout travel_info_layout;
    View travel_info_parent_layout;
    TextView choose_country;
    EditText preferential_remark;

    /** 每单最多人数 */
    private static final int MAX_NUMBER = 9;

    String lineId;
    /**
     * Index into the package list; it starts from the intent's "position" (0 if absent) and
     * follows each grid tap.
     */
    int packagePosition;
    /**
     * Start day in epoch milliseconds; 0 means no day has been picked.
     */
    long beginTime;
    /**
     * The start day as yyyy-MM-dd in the default locale, or "" when beginTime is 0; refreshPrice
     * matches price entries against this string.
     */
    String selectedDate;
    /**
     * Phone area code sent with the order; it is "86" until a CountryHolder event replaces it.
     */
    String callingCode = "86";
    LinePackageAdapter packageAdapter;
    /**
     * Null until the package reply arrives, so refreshPrice and clickSubmit return early before
     * then.
     */
    LinePackage.Package selectedPackage;
    /** The price of the selected package on the picked day; 0 when it has none that day. */
    float unitPrice;

    OnRestCompletedListener packageListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            if (response.getError() > 0) {
                LogUtil.d("code: " + response.getError() + " msg: " + response.getMessage());
                return;
            }
            LinePackage linePackage = JSON.parseObject(response.getVal(), LinePackage.class);
            packageAdapter.setData(linePackage.getPackage());
            // The stored index is applied only after the adapter has its data, because
            // selectPackage reads the package back from the adapter.
            selectPackage(packagePosition);
        }
    };

    OnRestCompletedListener detailListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            // The notes are filled only on success; a missing or empty string becomes "", so
            // Html.fromHtml never gets null.
            if (response.getError() <= 0) {
                JSONObject line = JSON.parseObject(response.getVal());
                chanpin_txt.setText(Html.fromHtml(TextUtils.isEmpty(line.getString("introduce")) ? "" : line.getString("introduce")));
                yuding_txt.setText(Html.fromHtml(TextUtils.isEmpty(line.getString("reserveNotice")) ? "" : line.getString("reserveNotice")));
            }
        }
    };

    OnRestCompletedListener addressListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            if (response.getError() > 0) {
                return;
            }
            // Each default address with both a name and a phone is copied in turn, so if several
            // match, the last one wins.
            for (MyAddress address : JSON.parseArray(response.getVal(), MyAddress.class)) {
                if (address.isDefault() && !TextUtils.isEmpty(address.getName()) && !TextUtils.isEmpty(address.getTel())) {
                    username.setText(address.getName());
                    userPhone.setText(address.getTel());
                }
            }
        }
    };

    OnRestCompletedListener orderListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            // On error, the server's message is shown as a toast and the form stays open.
            if (response.getError() > 0) {
                showToast(response.getMessage());
                return;
            }
            Order order = JsonUtils.parseObject(response.getVal(), Order.class);
            // The pay fragment gets the order's id, name and amount under the keys "id", "name"
            // and "price".
            LinePayFragment fragment = new LinePayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", order.getOrderId());
            bundle.putString("name", order.getOrderName());
            bundle.putString("price", order.getOrderAmount());
            fragment.setArguments(bundle);
            toNewFragment(fragment);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.line_order_edit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("填写订单");
        lineId = getActivity().getIntent().getStringExtra("extra_id");
        packagePosition = getActivity().getIntent().getIntExtra("position", 0);
        // Runs after binding, because setBeginTime writes to chooseTime.
        setBeginTime(getActivity().getIntent().getLongExtra("begin", 0));
        // 线路无出行人信息与优惠券
        travel_info_parent_layout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);
        packageAdapter = new LinePackageAdapter(getActivity());
        ticketGrid.setAdapter(packageAdapter);
        ticketGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPackage(position);
            }
        });
        // Of the three independent replies, only the package reply touches the selection and
        // prices, so their arrival order does not change the result.
        requestServer();
    }

    @Override
    public void requestServer() {
        getRestMethod().getLinePackageInfo(lineId, packageListener);
        getRestMethod().getLineDetail(lineId, detailListener);
        getRestMethod().getShippingAddressList(addressListener);
    }

    private void setBeginTime(long begin) {
        beginTime = begin;
        // A begin of 0 gives "" and the label 请选择时间; any other value is formatted in the device's
        // time zone.
        selectedDate = begin == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(begin));
        chooseTime.setText(begin == 0 ? "请选择时间" : selectedDate);
    }

    private void selectPackage(int position) {
        packagePosition = position;
        // clickItem marks the row in the adapter before the package is read back from it.
        packageAdapter.clickItem(position);
        selectedPackage = packageAdapter.getItem(position);
        name.setText(selectedPackage.getPName());
        refreshPrice();
    }

    /**
     * The price of the picked day, and the total for the number of people.
     */
    private void refreshPrice() {
        if (selectedPackage == null) {
            return;
        }
        // Reset first, so a day with no price entry leaves 0, which clickSubmit rejects.
        unitPrice = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Each price entry's date is formatted the same way as selectedDate and compared as text;
        // if several match, the last one wins.
        for (LinePrices p : selectedPackage.getPriceList()) {
            if (format.format(new Date(p.getData())).equals(selectedDate)) {
                unitPrice = p.getPrice();
            }
        }
        price.setText(DeviceUtil.getFloat(unitPrice));
        int number = getNumber();
        // The total is the unit price times the head count; for example, 199.5 and 2 people give
        // 399, and an empty count gives 0.
        countPrice.setText(DeviceUtil.getFloat(unitPrice * number));
        food_warring.setText("每单最多" + MAX_NUMBER + "人");
        // The detail box holds a single row, rebuilt on every refresh.
        detail_tab.removeAllViews();
        View row = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_details_item, detail_tab, false);
        ((TextView) row.findViewById(R.id.name)).setText(selectedPackage.getPName());
        ((TextView) row.findViewById(R.id.date)).setText(selectedDate);
        ((TextView) row.findViewById(R.id.num)).setText("x" + number);
        ((TextView) row.findViewById(R.id.price)).setText(DeviceUtil.getFloat(unitPrice));
        detail_tab.addView(row);
    }

    /** The number of people in the field; 0 while it is empty. */
    private int getNumber() {
        String text = numEdit.getText().toString();
        // Any non-empty text is parsed as a decimal int.
        return TextUtils.isEmpty(text) ? 0 : Integer.valueOf(text);
    }

    /**
     * 出发日期: the day picked again in the line calendar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeginTime time) {
        // The day comes from the calendar that clicktime opened, and the price is then recomputed
        // for the same package.
        setBeginTime(time.getBegin());
        refreshPrice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactInfo info) {
        // Contact data overwrites the name and phone, including any filled in from the default
        // address.
        username.setText(info.getUsername());
        userPhone.setText(info.getTel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryHolder holder) {
        callingCode = holder.getCountry().getCallingcode();
        choose_country.setText("+" + callingCode);
    }

    /** The pay page closes: so does the order form. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayPageCloseEvent event) {
        // Finishing the host activity removes this form together with it.
        getActivity().finish();
    }

    /** 产品说明与预订须知 */
    public void clickDetails(View v) {
        details_layout.setVisibility(View.VISIBLE);
    }

    public void clickDetailLayout(View v) {
        details_layout.setVisibility(View.GONE);
    }

    public void clickDetailScrollLayout(View v) {
        // a tap on the notes themselves keeps them open
    }

    public void clickDetailsLayout(View v) {
        detail_layout.setVisibility(View.GONE);
        detailedIc.setBackgroundResource(R.drawable.mingxi_arrow1);
    }

    /** 明细 */
    public void clickDetail(View v) {
        // The current visibility decides the toggle: a hidden panel opens with the mingxi_arrow
        // icon, and an open one closes with mingxi_arrow1, the same closed state
        // clickDetailsLayout sets.
        boolean show = detail_layout.getVisibility() == View.GONE;
        detail_layout.setVisibility(show ? View.VISIBLE : View.GONE);
        detailedIc.setBackgroundResource(show ? R.drawable.mingxi_arrow : R.drawable.mingxi_arrow1);
    }

    public void clicktime(View v) {
        Intent intent = new Intent(getActivity(), LineCalendarActivity.class);
        intent.putExtra("extra_id", lineId);
        intent.putExtra("position", packagePosition);
        // The current day is passed to the calendar, and the newly picked day comes back as a
        // BeginTime event.
        intent.putExtra("begin", beginTime);
        startActivity(intent);
    }

    public void clickMax(View v) {
        int number = getNumber();
        // An empty field counts as 0, so the first tap gives 1. At MAX_NUMBER a dialog shows
        // instead; for example, 8 becomes 9, and a tap at 9 leaves 9.
        if (number < MAX_NUMBER) {
            numEdit.setText("" + (number + 1));
        } else {
            new CouponDialog(getActivity(), "每单最多" + MAX_NUMBER + "人").show();
        }
        // The price is refreshed on every tap, so the total follows the field.
        refreshPrice();
    }

    public void clickMin(View v) {
        int number = getNumber();
        // This button never takes the count below 1; at 1, or when the field is empty, the count
        // stays as it is.
        if (number > 1) {
            numEdit.setText("" + (number - 1));
        }
        refreshPrice();
    }

    public void clickUseContact(View v) {
        startActivity(new Intent(getActivity(), MyContactActivity.class));
    }

    public void clickProcotol(View v) {
        startActivity(new Intent(getActivity(), ReserveProcotoActivity.class));
    }

    public void clickReserve(View v) {
        startActivity(new Intent(getActivity(), ReserveProcotoActivity.class));
    }

    public void clickChooseCountry(View v) {
        startActivity(new Intent(getActivity(), CountryActivity.class));
    }

    public void clickCouponSubmit(View v) {
        couponPanel.setVisibility(View.GONE);
    }

    public void clickSubmit(View v) {
        // Before the package reply arrives, submit does nothing.
        if (selectedPackage == null) {
            return;
        }
        // Checks run in this order: Chinese name, phone, a day that has a price, the notice
        // checkbox, then the count. Only the first failure is reported.
        if (TextUtils.isEmpty(username.getText().toString()) || !DeviceUtil.isChinese(username.getText().toString())) {
            Toast.makeText(getActivity(), "请填写正确的中文名", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(userPhone.getText().toString())) {
            Toast.makeText(getActivity(), "请填写联系人电话", Toast.LENGTH_LONG).show();
            return;
        }
        // A day without a price entry has a unitPrice of 0 and fails here with the same message as
        // when no day is picked.
        if (TextUtils.isEmpty(selectedDate) || unitPrice == 0) {
            Toast.makeText(getActivity(), "请选择时间", Toast.LENGTH_LONG).show();
            return;
        }
        if (!notice_checkbox.isChecked()) {
            Toast.makeText(getActivity(), "请阅读并同意预订须知", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(numEdit.getText())) {
            Toast.makeText(getActivity(), "请输入数量", Toast.LENGTH_LONG).show();
            return;
        }
        CreateLineOrder order = new CreateLineOrder();
        order.setPriceTypeId(selectedPackage.getId());
        order.setDate(selectedDate);
        order.setAccountId(UserSession.getCurrentAccountId());
        // The count is read straight from the text; the empty check above ensures the field is not
        // empty here.
        order.setNumber(Integer.valueOf(numEdit.getText().toString()));
        order.setLinkName(username.getText().toString());
        order.setLinkTel(userPhone.getText().toString());
        // No coupon and no traveller identities are sent, in line with the coupon and traveller
        // panels being hidden in onActivityCreated.
        order.setCouponId("");
        order.setIdentityInfo(new ArrayList<OrderidentityInfo>());
        order.setContactPhoneAreaCode(callingCode);
        order.setUserRemark(preferential_remark.getText().toString());
        order.setSource("Android");
        // The order goes out as a JSON string, and orderListener handles the reply.
        getRestMethod().createLineOrder(JsonUtils.toJSONString(order), orderListener);
    }
}
