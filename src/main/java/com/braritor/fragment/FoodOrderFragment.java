/*
 * Drives an order form for one package. It loads the package, shows its price, promotions and
 * quantity, lets the user choose a coupon, and submits the order before moving to payment.
 * requestServer fetches the package, and its listener stores the raw JSON and calls setData. When
 * the package allows coupons, the listener also fetches the coupon list, which then calls
 * refreshCoupons. Quantity and coupon changes go through updateTotal, which rebuilds the promotion
 * tabs, recomputes totalPrice with the full-minus rule and redraws the breakdown in deviceTab. A
 * coupon's discount is subtracted only in the displayed total, so totalPrice stays the pre-coupon
 * amount that coupon eligibility is tested against.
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
import com.braritor.activity.FoodDetailsActivity;
import com.braritor.activity.ReserveProcotoActivity;
import com.braritor.adapter.CouponAdapter2;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Coupon;
import com.braritor.bean.Order;
import com.braritor.bean.RestaurantPackageDetails;
import com.braritor.event.FinishActivityEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.CouponDialog;
import com.braritor.views.CouponListFootView;
import com.braritor.views.OrderBackDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoodOrderFragment extends BaseEventFragment {
    @BindView(R.id.submit) View submit;
    /**
     * Read from the host intent's extra_id and sent both to the package-details request and to
     * createRestaurantOrder.
     */
    String orderId;
    /**
     * Passed unchanged as the commodity-type argument of the coupon-list request.
     */
    String commodityType = "7"; // 美食
    /**
     * An empty string means no coupon and is sent as is with the order.
     */
    String couponId = "";
    int unitPrice = 0;// 单价
    int reduceAmount = 0;// 满减金额
    int provisoAmount = 0;// 达到满减金额
    int totalPrice = 0;// 总金额=单价*数量
    /**
     * Set to false when the package disallows coupons, and nothing sets it back; deviceTab then
     * omits any coupon line.
     */
    boolean couponEnabled = true;
    /**
     * updateTotal subtracts reduceAmount once for type 1 and once per unit for type 2. Any other
     * value subtracts nothing.
     */
    int reduceType = 0;// 满减为1，减满减为2
    @BindView(R.id.coupon_panel) View coupon_panel;
    /**
     * Every coupon from the server. usableCoupons is rebuilt from it by refreshCoupons and holds
     * only the coupons whose threshold the current total reaches.
     */
    List<Coupon> coupons;
    List<Coupon> usableCoupons;
    @BindView(R.id.listview) ListView listview;
    @BindView(R.id.coupon) TextView coupon;
    @BindView(R.id.coupon_layout) View coupon_layout;
    @BindView(R.id.detail_tab) LinearLayout detail_tab;
    @BindView(R.id.detail_layout) FrameLayout detail_layout;
    @BindView(R.id.activity_layout) LinearLayout activity_layout;
    @BindView(R.id.detailed_ic) ImageView detailed_ic;
    @BindView(R.id.order_text) TextView order_text;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.count_prices) TextView tv_count_price;
    @BindView(R.id.coupon_submit) TextView coupon_submit;
    @BindView(R.id.btn_max) TextView btn_max;
    @BindView(R.id.btn_min) TextView btn_min;
    @BindView(R.id.num_edit) EditText num_edit;
    @BindView(R.id.reserve_service) TextView reserve_service;
    CouponAdapter2 adapter;
    CouponListFootView footView;
    Coupon selectedCoupon;// 当前选中的优惠券
    /**
     * Lets refreshCoupons auto-apply the adapter's default coupon only once, on the first refresh
     * that has one.
     */
    boolean couponAutoApplied;
    RestaurantPackageDetails packageDetails;
    String detailJson;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.food_edit_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One id identifies both the package to load and the order to create.
        orderId = getActivity().getIntent().getStringExtra("extra_id");
        setTitle("订单填写");
        showProgress(true);
        couponAutoApplied = false;
        coupon_submit.setOnClickListener(clickListener);
        btn_max.setOnClickListener(clickListener);
        btn_min.setOnClickListener(clickListener);
        submit.setOnClickListener(clickListener);
        footView = new CouponListFootView(getActivity());
        // 添加底部视图，必须要在setApater前添加，否则会出异常
        listview.addFooterView(footView);
        coupon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel opens only when at least one coupon meets the current total.
                if (usableCoupons != null && usableCoupons.size() != 0) {
                    coupon_panel.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getActivity(), "暂无可用的优惠券", Toast.LENGTH_LONG).show();
                }
            }
        });
        coupon_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coupon_panel.setVisibility(View.GONE);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The footer follows the coupon rows, so its position equals the coupon count.
                // With 3 usable coupons, rows 0 to 2 select a coupon and position 3 means no
                // coupon.
                if (i == usableCoupons.size()) {
                    adapter.clearSelected();
                    footView.setChecked();
                } else {
                    adapter.clickItem(i);
                    footView.setUnChecked();
                }

            }
        });

        // Starts the load chain: package details first, then coupons only if the package allows
        // them.
        requestServer();

    }

    public void setData(RestaurantPackageDetails packageDetails) {
        if (packageDetails != null) {
            order_text.setText(packageDetails.getName());
            tvPrice.setText(packageDetails.getPrice());
            // The price must be an integer string: "58" works, while "58.5" or "" makes
            // Integer.valueOf throw NumberFormatException.
            unitPrice = Integer.valueOf(packageDetails.getPrice());
            updateTotal();
            // Runs after updateTotal because coupon eligibility is measured against the freshly
            // computed totalPrice.
            refreshCoupons();
        }
    }

    private void refreshActivityTabs() {
        // The tabs are cleared and rebuilt on every total update so they never pile up.
        activity_layout.removeAllViews();
        if (packageDetails.getActivityType() != null) {
            // 促销活动 赠送 优惠券
            if (packageDetails.getActivityType() != null) {
                if (!TextUtils.isEmpty(packageDetails.getActivityType().getUniversalCoupon()))
                    addDeviceTab(activity_layout, "送", "购买成功后可获得" + packageDetails.getActivityType().getUniversalCoupon());
            }

            // 促销活动 满减
            if (packageDetails.getActivityType() != null && packageDetails.getActivityType().getFullMinus() != null) {
                if (!TextUtils.isEmpty(packageDetails.getActivityType().getFullMinus().getName())) {
                    addDeviceTab(activity_layout, "满", packageDetails.getActivityType().getFullMinus().getName());
                    // The reduce fields change only when a named full-minus rule exists. Otherwise
                    // they keep their earlier values, which start at 0, so nothing is subtracted.
                    reduceAmount = (int) packageDetails.getActivityType().getFullMinus().getDecreaseAmount();
                    provisoAmount = (int) packageDetails.getActivityType().getFullMinus().getProvisoAmount();
                    reduceType = packageDetails.getActivityType().getFullMinus().getUseType();
                }
            }

            // 促销活动 可用券
            if (packageDetails.getActivityType().getIsUseCoupon()) {
                addDeviceTab(activity_layout, "券", "可用券");
            }
        }
    }

    private void updateTotal() {
        refreshActivityTabs();
        // The quantity field must parse as an integer here, because an empty field makes
        // Integer.valueOf throw.
        totalPrice = unitPrice * Integer.valueOf(num_edit.getText().toString());
        // Example: unit 30 and quantity 3 give 90. With a threshold of 80 and reduceAmount 10,
        // type 1 yields 80 and type 2 yields 90 - 3 × 10 = 60. Below the threshold nothing is
        // subtracted.
        if (totalPrice >= provisoAmount) {
            if (reduceType == 1) {
                totalPrice -= reduceAmount;
            } else if (reduceType == 2) {
                totalPrice -= Integer.valueOf(num_edit.getText().toString()) * reduceAmount;
            }
            // A reduction larger than the total is clamped, so the total never goes negative.
            if (totalPrice < 0) {
                totalPrice = 0;
            }
        }
        tv_count_price.setText(totalPrice + "");
        deviceTab();
    }

    @Override
    public void requestServer() {
        getRestMethod()
            .getRestaurantPackageDetails(orderId, packageDetailsListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishActivityEvent event) {
        // Any FinishActivityEvent closes the host activity, on the main thread.
        getActivity().finish();
    }

    OnRestCompletedListener couponListListener = new OnRestCompletedListener<RestResponse>() {

        @Override
        public void onCompleted(RestResponse baseResult) {
            requestDone();
            if (baseResult.getError() > 0) {
                LogUtil.d("code: " + baseResult.getError() + " msg: " + baseResult.getMessage());
            } else {
                // The coupons are parsed with fastjson and immediately filtered against the
                // current total.
                coupons = JSON.parseArray(baseResult.getVal(), Coupon.class);
                refreshCoupons();
            }
        }
    };
    OnRestCompletedListener packageDetailsListener = new OnRestCompletedListener<RestResponse>() {

        @Override
        public void onCompleted(RestResponse baseResult) {
            requestDone();
            if (baseResult.getError() > 0) {
                LogUtil.d("code: " + baseResult.getError() + " msg: " + baseResult.getMessage());
            } else {
                // Kept raw so the details screen receives exactly what the server sent.
                detailJson = baseResult.getVal();
                packageDetails = JsonUtils.parseObject(baseResult.getVal(),
                    RestaurantPackageDetails.class);
                setData(packageDetails);
                // Coupons are fetched, and the coupon row shown, only for packages that allow
                // them.
                if (packageDetails.isUseCoupon()) {
                    getRestMethod().getCouponlListByUseCommodity(commodityType, couponListListener);
                    coupon_layout.setVisibility(View.VISIBLE);
                } else {
                    couponEnabled = false;
                }
            }

        }
    };
    OnRestCompletedListener orderSubmitListener = new OnRestCompletedListener<RestResponse>() {

        @Override
        public void onCompleted(RestResponse baseResult) {
            requestDone();
            if (baseResult.getError() > 0) {
                Toast.makeText(getActivity(), baseResult.getMessage(), Toast.LENGTH_LONG).show();
                LogUtil.d("code: " + baseResult.getError() + " msg: " + baseResult.getMessage());
            } else {
                 // The created order's id, name and amount go to the payment fragment, with the
                 // type fixed to Delicacy.
                 Order order = JsonUtils.parseObject(baseResult.getVal(), Order.class);
                 PreferentialPayFragment fragment = new PreferentialPayFragment();
                 Bundle bundle = new Bundle();
                 bundle.putString(PreferentialPayFragment.EXTRA_ID, order.getOrderId());
                 bundle.putString(PreferentialPayFragment.EXTRA_NAME, order.getOrderName());
                 bundle.putString(PreferentialPayFragment.EXTRA_PRICE, order.getOrderAmount());
                 bundle.putString(PreferentialPayFragment.EXTRA_TYPE, "Delicacy");
                 fragment.setArguments(bundle);
                 toNewFragment(fragment);
            }
        }
    };
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.coupon_submit:
                coupon_panel.setVisibility(View.GONE);
                // A coupon chosen in the list takes precedence; otherwise the footer's no-coupon
                // state is checked.
                if (adapter != null && adapter.getResult() != null) {
                    selectedCoupon = adapter.getResult();
                    setCoupons();
                } else if (footView.getChecked()) {
                    // 点击不使用优惠券
                    updateTotal();
                    coupon.setText("不使用");
                    couponId = "";
                    selectedCoupon = null;
                    footView.setUnChecked();
                }
                break;
            case R.id.btn_max:
                // An empty field counts as 0, so the first tap gives 1. The cap is 20: at 20 the
                // dialog appears and the value stays 20.
                int max = TextUtils.isEmpty(num_edit.getText()) ? 0 : Integer.valueOf(num_edit.getText().toString());
                if (max < 20) {
                    max++;
                } else {
                    new CouponDialog(getActivity(), "该套餐最多订20份！").show();
                }
                num_edit.setText("" + max);
                updateTotal();
                // The coupon list is rebuilt for the new total, and the new adapter's coupon, if
                // any, is applied again.
                refreshCoupons();
                if (adapter != null && adapter.getCoupon() != null) {
                    selectedCoupon = adapter.getCoupon();
                    setCoupons();
                } else {
                    coupon.setText("");
                    tv_count_price.setText("" + totalPrice);
                }
                break;
            case R.id.btn_min:
                // An empty field counts as 1, and the quantity never drops below 1.
                int min = TextUtils.isEmpty(num_edit.getText()) ? 1 : Integer.valueOf(num_edit.getText().toString());
                if (min > 1) {
                    min--;
                }
                num_edit.setText("" + min);
                updateTotal();
                refreshCoupons();
                if (adapter != null && adapter.getCoupon() != null) {
                    selectedCoupon = adapter.getCoupon();
                    setCoupons();
                } else {
                    // Without an applicable coupon, the selection is dropped entirely and the
                    // breakdown is redrawn without it.
                    coupon.setText("");
                    couponId = "";
                    selectedCoupon = null;
                    deviceTab();
                    tv_count_price.setText("" + totalPrice);
                }
                break;
            case R.id.submit:
                // Only emptiness is checked before the quantity is parsed.
                if (TextUtils.isEmpty(num_edit.getText())) {
                    Toast.makeText(getActivity(), "请输入数量", Toast.LENGTH_LONG).show();
                    break;
                }
                // couponId is "" when no coupon is applied; the result arrives in
                // orderSubmitListener.
                getRestMethod().createRestaurantOrder(orderId, Integer.valueOf(num_edit.getText().toString()),
                    couponId, "Android", orderSubmitListener);
                break;
            }
        }
    };

    // 刷新优惠券信息
    private void refreshCoupons() {
        // Does nothing until the coupon list has arrived.
        if (coupons != null) { // 先从后台群总的获取可用的数据
            usableCoupons = new ArrayList<>();
            for (int i = 0; i < coupons.size(); i++) {
                // Example: with totalPrice 80, coupons with thresholds 50 and 80 qualify and 100
                // does not. totalPrice already includes the full-minus reduction but no coupon.
                if (coupons.get(i).getUseAmounts() <= totalPrice) { // 优惠券的标准金额小于总金额
                    // 从可用集合的列表中存入优惠券
                    usableCoupons.add(coupons.get(i));
                }
            }
            // Each call replaces the adapter, so a selection made in the previous list is not
            // carried over.
            adapter = new CouponAdapter2(getActivity(), usableCoupons);
            listview.setAdapter(adapter);
            // 判断优惠券是否已经对设置好值
            /** 默认取用优惠券 并且只取一次,设置取值标志为true */
            if (!couponAutoApplied && adapter.getCoupon() != null) {
                selectedCoupon = adapter.getCoupon();
                setCoupons();
                couponAutoApplied = true;
            }
        }
    }

    // TAB 最外层
    public View addDeviceTab(LinearLayout view, String type, String content) {
        // Inflated without attaching and then added to the given layout, so the returned tab is
        // already attached.
        View tab = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_grid_item, view, false);
        view.addView(tab);
        TextView textView = (TextView) tab.findViewById(R.id.type);
        TextView contentView = (TextView) tab.findViewById(R.id.detail);
        textView.setText(type);

        contentView.setText(content);

        return tab;

    }

    // 给优惠券及tv 赋值
    public void setCoupons() {
        if (selectedCoupon != null) {
            SpannableString s1 = new SpannableString(String.valueOf(selectedCoupon.getDiscountAmounts()) + "元");
            s1.setSpan(new ForegroundColorSpan(0xFFFF8400), 0, s1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            coupon.setText("抵");
            coupon.append(s1);
            coupon.append(",满" + selectedCoupon.getUseAmounts() + "可用");
            // couponId is what createRestaurantOrder later receives.
            couponId = selectedCoupon.getId(); // 将优惠券赋值给全局变量
            // The coupon text must be set before this call, because deviceTab uses it as the label
            // of the coupon line. The call also resets tv_count_price to the pre-coupon total,
            // which the next lines overwrite.
            updateTotal();
            int totalPrice2 = 0;
            // Only the displayed total changes. With totalPrice 90, a 20 coupon shows 70 and a 100
            // coupon shows 0, while totalPrice stays 90.
            totalPrice2 = totalPrice - selectedCoupon.getDiscountAmounts();
            if (totalPrice2 < 0) {
                tv_count_price.setText("0");
            } else {
                tv_count_price.setText("" + totalPrice2);
            }

        } else {
            coupon.setText("");
        }
    }

    @OnClick(2131691326)
    public void clickDetailLayout(View view) {
        // Collapses the breakdown and restores the collapsed arrow.
        detail_layout.setVisibility(View.GONE);
        detail_layout.setTag("0");
        detailed_ic.setBackgroundResource(R.drawable.mingxi_arrow1);
    }

    @OnClick(2131689904)
    public void clickDetail(View view) {
        // Tag "0" means collapsed: a click expands and sets "1", otherwise it collapses and sets
        // "0". The icon must carry a tag before the first click, because a null tag throws here.
        if ("0".equals(detailed_ic.getTag().toString())) {
            detail_layout.setVisibility(View.VISIBLE);
            detailed_ic.setTag("1");
            detailed_ic.setBackgroundResource(R.drawable.mingxi_arrow);
        } else {
            detail_layout.setVisibility(View.GONE);
            detailed_ic.setTag("0");
            detailed_ic.setBackgroundResource(R.drawable.mingxi_arrow1);
        }

    }

    public void deviceTab() {
        detail_tab.removeAllViews();
        // Same precondition as updateTotal: the quantity field must parse as an integer.
        int count = Integer.valueOf(num_edit.getText().toString());
        // 基本 信息
        if (count > 0) {
            // Base line: quantity 3 at unit 30 shows 3份 and ￥90. A quantity of 0 omits the line.
            addDeviceTab(detail_tab, packageDetails.getName(), count + "份", "￥" + unitPrice * count, 0, 0, 0, 0);
        }
        // 满减项
        if (packageDetails.getActivityType() != null && packageDetails.getActivityType().getFullMinus() != null) {
            if (!TextUtils.isEmpty(packageDetails.getActivityType().getFullMinus().getName())) {
                // The threshold is tested against the pre-reduction amount, count × unitPrice, as
                // in updateTotal.
                if (packageDetails.getActivityType().getFullMinus().getProvisoAmount() <= count * unitPrice) {
                    // Type 2 shows the per-unit reduction times the quantity; any other type shows
                    // the flat amount with no count.
                    if (packageDetails.getActivityType().getFullMinus().getUseType() == 2) {
                        addDeviceTab(detail_tab, packageDetails.getActivityType().getFullMinus().getName(), count + "份",
                            "-￥" + packageDetails.getActivityType().getFullMinus().getDecreaseAmount() * count,
                            R.drawable.jian, 0, 0, 0);
                    } else {
                        addDeviceTab(detail_tab, packageDetails.getActivityType().getFullMinus().getName(), "",
                            "-￥" + packageDetails.getActivityType().getFullMinus().getDecreaseAmount(),
                            R.drawable.jian, 0, 0, 0);
                    }

                }
            }
        }
        // 优惠券
        if (selectedCoupon != null && couponEnabled) {
            // The coupon line needs a selected coupon, coupons enabled and the no-coupon footer
            // unchecked.
            if (!footView.getChecked()) {
                addDeviceTab(detail_tab, coupon.getText().toString(), "",
                    "-￥" + selectedCoupon.getDiscountAmounts(), R.drawable.ic_coupon, 0, 0, 0);

            }
        }

    }

    public View addDeviceTab(LinearLayout view, String name, String num, String price, int dirZ, int dirS,
                             int dirY, int dirX) {
        View tab = LayoutInflater.from(getActivity()).inflate(R.layout.newness_details_item, view, false);
        view.addView(tab);
        TextView textView = (TextView) tab.findViewById(R.id.name);
        textView.setText(name);

        TextView tv_num = (TextView) tab.findViewById(R.id.num);
        tv_num.setText(num);

        TextView tv_price = (TextView) tab.findViewById(R.id.price);
        tv_price.setText(price);

        // Left, top, right and bottom drawable resource ids, where 0 means none; callers pass at
        // most a left icon.
        textView.setCompoundDrawablesWithIntrinsicBounds(dirZ, dirS, dirY, dirX);

        return tab;

    }

    @Override
    public void onHomeAsUpClick() {
        // The cancel callback finishes the host activity, while OK just returns and leaves the
        // form open.
        final OrderBackDialog dialog = new OrderBackDialog(getActivity(), "小主,订单就要完成,您确定要离开吗?", "确认", "继续填写");
        dialog.show();
        dialog.setOrderBackDialogListener(new OrderBackDialog.OrderBackDialogListener() {
            @Override
            public void cancel() {
                getActivity().finish();
            }

            @Override
            public void OK() {
                return;
            }
        });
    }

    @OnClick(2131690481)
    public void clickDetails(View view) {
        Intent intent = new Intent(getActivity(), FoodDetailsActivity.class);
        // Hands over the raw JSON saved from the package request; it is null if that request has
        // not succeeded.
        intent.putExtra("json", detailJson);
        startActivity(intent);
    }

    @OnClick(2131689813)
    public void clickProcotol(View view) {
        startActivity(new Intent(getActivity(), ReserveProcotoActivity.class));
    }

}
