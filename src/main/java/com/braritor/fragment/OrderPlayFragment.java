/*
 * Shows an order's product name and price and lets the user pay by one of three routes, then
 * confirms the payment with the server and opens the success screen. Order details come in through
 * the arguments bundle built by newInstance and are copied into fields in onActivityCreated. The
 * wechat route reports back through a broadcast caught by wxPayReceiver, the alipay route through
 * payListener set on the PayManager singleton, and the bank route through unionPayListener, which
 * opens a web page. The first two both end in payCallback, whose reply payCallbackListener turns
 * into either a failure toast or OrderSuccessActivity.
 */
package com.braritor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.BankPayH5Activity;
import com.braritor.activity.OrderSuccessActivity;
import com.braritor.base.BaseFragment;
import com.braritor.manager.PayManager;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.umeng.analytics.MobclickAgent;

public class OrderPlayFragment extends BaseFragment {

    @BindView(R.id.name)
    TextView tvName;

    @BindView(R.id.price)
    TextView tvPrice;

    /**
     * The order fields are filled from the arguments in onActivityCreated, and they are what the
     * payment calls and the success intent send, whatever values the callbacks themselves are
     * given.
     */
    String orderId;

    String productName;

    String productPrice;

    String orderType;

    /**
     * The four bundle keys must match the ones read back in onActivityCreated; putting the values
     * in the arguments lets them survive the system recreating the fragment.
     */
    public static OrderPlayFragment newInstance(String orderId, String name, String price, String orderType) {
        OrderPlayFragment fragment = new OrderPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", orderId);
        bundle.putString("name", name);
        bundle.putString("price", price);
        bundle.putString("type", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the bound text views exist here. The receiver registered at
        // the end is unregistered in onDestroy, and the two calls must stay paired.
        super.onActivityCreated(savedInstanceState);
        setTitle("订单支付");
        orderId = getArguments().getString("extra_id");
        productName = getArguments().getString("name");
        productPrice = getArguments().getString("price");
        orderType = getArguments().getString("type");
        tvName.setText(productName);
        tvPrice.setText(productPrice);
        // Only the success action is in this filter, so onReceive is called only for that action.
        getActivity().registerReceiver(wxPayReceiver, new IntentFilter("action_wx_pay_success"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_order_play, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both the local listener and the one held by the PayManager singleton, so a late
        // alipay result cannot reach a destroyed fragment.
        payListener = null;
        PayManager.getInstance().setPayListener(null);
        getActivity().unregisterReceiver(wxPayReceiver);
    }

    @OnClick({R.id.wechat_layout, R.id.alipay_layout, R.id.bankpay_layout})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.wechat_layout:
                // Each route ignores clicks that ClickUtils reports as a fast double click, on top
                // of the debouncing added by the binding.
                if (!ClickUtils.isFastDoubleClick()) {
                    // Switching on a String throws NullPointerException when the value is null, so
                    // newInstance must be given a type; an unknown type only skips the analytics
                    // event.
                    switch (orderType) {
                        case "Reception":
                            MobclickAgent.onEvent(getActivity(), "AHJ12");
                            break;
                        case "Escort":
                            MobclickAgent.onEvent(getActivity(), "AHY12");
                            break;
                        case "Travel":
                            MobclickAgent.onEvent(getActivity(), "AHW12");
                    }
                    // No listener is set for this route; its result arrives as the broadcast
                    // handled by wxPayReceiver.
                    PayManager.getInstance().wechatPay(orderType, orderId);
                    showToast("正在调起支付");
                }
            break;
            case R.id.alipay_layout:
                if (!ClickUtils.isFastDoubleClick()) {
                    switch (orderType) {
                        case "Reception":
                            MobclickAgent.onEvent(getActivity(), "AHJ13");
                            break;
                        case "Escort":
                            MobclickAgent.onEvent(getActivity(), "AHY13");
                            break;
                        case "Travel":
                            MobclickAgent.onEvent(getActivity(), "AHW13");
                    }
                    // The listener must be set before alipay is called so the result has somewhere
                    // to go.
                    PayManager.getInstance().setPayListener(payListener);
                    PayManager.getInstance().alipay(orderType, orderId);
                    showToast("正在调起支付");
                }
                break;
            case R.id.bankpay_layout:
                if (!ClickUtils.isFastDoubleClick()) {
                    PayManager.getInstance().setUnionPayStatusListener(unionPayListener);
                    // The result comes back to unionPayListener rather than through payCallback.
                    PayManager.getInstance().unionPayApplyForH5(orderType, orderId, null, productName, productPrice);
                }
                break;
        }
    }

    OnRestCompletedListener payCallbackListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse data) {
            // Shared by the wechat and alipay routes. requestDone runs first, so it runs on
            // failure and success alike. An error above zero shows a toast and keeps this screen;
            // otherwise the order id and type go to OrderSuccessActivity and the hosting activity
            // is finished, so back does not return to payment.
            requestDone();
            if (data.getError() > 0) {
                Toast.makeText(getActivity(), "支付失败，请联系客服", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(getActivity(), OrderSuccessActivity.class);
                intent.putExtra("extra_id", orderId);
                intent.putExtra("extra_type", orderType);
                startActivity(intent);
                getActivity().finish();
            }
        }
    };

    PayManager.PayListener payListener = new PayManager.PayListener() {
        @Override
        public void paySuccess(String orderId, String orderType, String outTradeNo) {
            // Sends the fragment's own order type and id, not the ones passed to paySuccess,
            // together with 2 and the trade number from the payment result.
            getRestMethod().payCallback(
                    OrderPlayFragment.this.orderType,
                    OrderPlayFragment.this.orderId,
                    2,
                    outTradeNo,
                    "APP",
                    payCallbackListener);
        }

        @Override
        public void payFail() {
            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_LONG).show();
        }
    };

    private BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_wx_pay_success".equals(action)) {
                // Same call as the alipay route, but with 1 in place of 2 and an empty string for
                // the trade number.
                getRestMethod().payCallback(
                        orderType,
                        orderId,
                        1,
                        "",
                        "APP",
                        payCallbackListener);
            } else if ("action_wx_pay_fail".equals(action)) {
            }
        }
    };

    private PayManager.UnionPayListener unionPayListener = new PayManager.UnionPayListener() {
        @Override
        public void paySuccess(String respCode, String respMsg, String orderId, String orderType,String url) {
            // Success here only delivers a payment page URL; the page is opened in
            // BankPayH5Activity, and this fragment makes no payCallback for it.
            BankPayH5Activity.urlController(getActivity(), url);
        }

        @Override
        public void payFail(String errInfo) {
            showToast(errInfo);
        }
    };
}
