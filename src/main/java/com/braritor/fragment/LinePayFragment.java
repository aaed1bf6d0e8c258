/*
 * Shows an order's name and price and lets the user pay through one of three channels, then
 * reports a confirmed payment to the server. Taps on the Alipay, WeChat and bank layouts hand the
 * order id to the PayManager singleton. Alipay results come back through payListener, WeChat
 * success arrives as an "action_wx_pay_success" broadcast, and the bank route opens a returned
 * deeplink through UrlRouter. Alipay and WeChat success both call lineOrderPaySuccess, whose
 * payCallback opens OrderSuccessActivity, finishes the host activity and posts PayPageCloseEvent.
 * The receiver and the PayManager listener are released in onDestroyView.
 */
package com.braritor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.OrderSuccessActivity;
import com.braritor.base.BaseFragment;
import com.braritor.event.PayPageCloseEvent;
import com.braritor.event.PaySuccessHolder;
import com.braritor.manager.PayManager;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.ToastManager;
import com.braritor.util.UrlRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinePayFragment extends BaseFragment{
    public static String extraIdKey = "extra_id";
    public static String extraPriceKey = "extra_price";
    public static String extraNameKey = "extra_name";
    /**
     * Order id read from the "id" argument; it is passed to every payment call and to the success
     * report.
     */
    String orderId;


    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.wechat_layout)
    View wechat_layout;
    @BindView(R.id.alipay_layout)
    View alipay_layout;
    @BindView(R.id.bankpay_layout)
    RelativeLayout bankpay_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_payoff,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Kept from the arguments so the bank route can send them along with the order id.
     */
    private String productPrice;
    private String productName;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("订单支付");
        // The arguments must hold "price", "name" and "id"; a fragment created without arguments
        // throws here on the null bundle.
        Bundle intentBundle = getArguments();
        productPrice = intentBundle.getString("price");
        productName = intentBundle.getString("name");
        orderId = intentBundle.getString("id");
        name.setText(productName);
        price.setText(productPrice);

        alipay_layout.setOnClickListener(payClickListener);
        wechat_layout.setOnClickListener(payClickListener);
        bankpay_layout.setOnClickListener(payClickListener);

        // Registered on the host activity, and only the success action is in the filter;
        // onDestroyView must unregister it.
        getActivity().registerReceiver(wxReceiver, new IntentFilter("action_wx_pay_success"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the listener from the PayManager singleton so the singleton no longer holds this
        // fragment's listener.
        payListener = null;
        PayManager.getInstance().setPayListener(null);
        // Pairs with the registerReceiver in onActivityCreated; Android throws if the receiver is
        // not registered at this point.
        getActivity().unregisterReceiver(wxReceiver);
    }

    OnRestCompletedListener payCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse data) {
            // Called before the error check, so it runs on both outcomes.
            requestDone();
            // A positive error code shows the server message for 3000 ms and leaves the user on
            // this page.
            if (data.getError() > 0) {
                ToastManager.getInstance().show(data.getMessage(), 3000L);
                return;
            }
            Intent intent = new Intent(getActivity(), OrderSuccessActivity.class);
            intent.putExtra("extra_id",orderId);
            intent.putExtra("extra_type","line");
            // Name and price are taken from the displayed text, which onActivityCreated filled
            // from the arguments.
            intent.putExtra("name",name.getText().toString());
            intent.putExtra("price",price.getText().toString());
            startActivity(intent);
            getActivity().finish();
            // Sent after finishing, so any subscriber to PayPageCloseEvent can close as well.
            EventBus.getDefault().post(new PayPageCloseEvent());
        }
    };

    @Override
    public void onHomeAsUpClick() {
        getActivity().finish();
        EventBus.getDefault().post(new PayPageCloseEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessHolder holder) {
        EventBus.getDefault().post(new PayPageCloseEvent());
        getActivity().finish();
    }

    PayManager.PayListener payListener = new PayManager.PayListener() {
        @Override
        public void paySuccess(String money, String orderNo, String tradeNo) {
            // The Alipay route reports type 2, together with the trade number from the payment
            // result.
            getRestMethod().lineOrderPaySuccess(orderId, 2,tradeNo,payCallback);
        }

        @Override
        public void payFail() {
            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_LONG).show();
        }
    };

    private OnRestCompletedListener queryCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse data) {
            requestDone();
            if (data.getError() > 0) {
                ToastManager.getInstance().show(data.getMessage(), 3000L);
            }
        }
    };

    private BroadcastReceiver wxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_wx_pay_success".equals(intent.getAction())) {
                // The WeChat route reports type 1 with an empty trade number.
                getRestMethod().lineOrderPaySuccess(orderId, 1,"",payCallback);
                //微信支付成功
            } else if ("action_wx_pay_fail".equals(intent.getAction())) {
                //微信支付失败
            }
        }
    };

    private PayManager.UnionPayListener unionPayListener = new PayManager.UnionPayListener() {
        @Override
        public void paySuccess(String receiveDate, String merchantNo, String orderNo, String orderAmount, String deeplink) {
            //银联H5支付成功
            UrlRouter.urlController(getActivity(), deeplink);
        }

        @Override
        public void payFail(String message) {
            //银联H5支付失败
            showToast(message);
        }
    };

    public View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.alipay_layout:
                    // Each branch is guarded by isFastDoubleClick, so a quick second tap does not
                    // start a second payment.
                    if (!ClickUtils.isFastDoubleClick()) {
                        // The listener is set before the call, so the Alipay result reaches this
                        // fragment.
                        PayManager.getInstance().setPayListener(payListener);
                        PayManager.getInstance().aliPayLine(orderId);
                        showToast("正在调起支付");
                    }

                    break;
                case R.id.wechat_layout:
                    if (!ClickUtils.isFastDoubleClick()) {
                        // No PayManager listener is set for WeChat; its result arrives through
                        // wxReceiver.
                        PayManager.getInstance().payWX(orderId);
                        showToast("正在调起支付");
                    }
                    break;
                case R.id.bankpay_layout:
                    if (!ClickUtils.isFastDoubleClick()) {
                        PayManager.getInstance().setUnionPayStatusListener(unionPayListener);
                        // Passes the literal "Line", the order id, null, and the name and price
                        // kept from the arguments.
                        PayManager.getInstance().unionPayApplyForH5("Line", orderId, null, productName, productPrice);
                    }
                    break;
            }
        }
    };
}
