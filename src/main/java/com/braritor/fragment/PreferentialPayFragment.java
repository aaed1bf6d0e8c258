/*
 * Order payment screen: reads the order id, type, price and name from its arguments, shows the
 * name and price, and offers WeChat, Alipay and bank-card payment. Alipay reports back through
 * payListener, and WeChat through a broadcast caught by wxPayReceiver. Both then call payCallback
 * on the server with orderSuccessListener, which on success opens OrderSuccessActivity, finishes
 * this screen and posts PayFinishEvent. Bank card hands its result from unionPayListener to
 * BankPayH5Activity. A successful PaySuccessHolder event also posts PayFinishEvent and finishes
 * the screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.ARoadTourismAppLike;
import com.braritor.activity.BankPayH5Activity;
import com.braritor.activity.OrderSuccessActivity;
import com.braritor.event.PayFinishEvent;
import com.braritor.event.PaySuccessHolder;
import com.braritor.base.BaseEventFragment;
import com.braritor.net.response.RestResponse;
import com.braritor.net.RestClient;
import com.braritor.manager.PayManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.ToastManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreferentialPayFragment extends BaseEventFragment {
    /**
     * Public argument keys, also used as extras when OrderSuccessActivity is started.
     */
    public static String EXTRA_ID = "extra_id";
    public static String EXTRA_TYPE = "extra_type";
    public static String EXTRA_PRICE = "extra_price";
    public static String EXTRA_NAME = "extra_name";
    String orderId;
    String orderType;
    @BindView(R.id.wechat_layout)
    View wechat_layout;
    @BindView(R.id.alipay_layout)
    View alipay_layout;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.bankpay_layout)
    RelativeLayout bankpay_layout;
    private String priceText;
    private String nameText;
    /**
     * On a server error, shows the message for 3000 ms and stays on this screen. Otherwise it
     * forwards the order id and type, plus the name and price as currently displayed.
     */
    OnRestCompletedListener orderSuccessListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
                if (restResponse.getError() > 0) {
                    ToastManager.getInstance().show(restResponse.getMessage(), 3000L);
                    return;
                }
                Intent intent = new Intent(getActivity(), OrderSuccessActivity.class);
                intent.putExtra(EXTRA_ID, orderId);
                intent.putExtra(EXTRA_TYPE, orderType);
                intent.putExtra("name", name.getText().toString());
                intent.putExtra("price", price.getText().toString());
                startActivity(intent);
                getActivity().finish();
                EventBus.getDefault().post(new PayFinishEvent());
        }
    };
    PayManager.PayListener payListener = new PayManager.PayListener() {

        @Override
        public void paySuccess(String payWay, String amount, String appId) {
            // Reports Alipay success to the server with 2 and the appId from the pay result, where
            // the WeChat receiver passes 1 and an empty string.
            RestClient.getRestMethod().payCallback(orderType, orderId, 2, appId, "APP", orderSuccessListener);
        }

        @Override
        public void payFail() {
            // Uses the application context rather than getActivity().
            Toast.makeText(ARoadTourismAppLike.getInstance().getApplication(), "支付失败", Toast.LENGTH_LONG).show();

        }
    };
    /**
     * Hides the progress indicator, and shows the server message only when the response has an
     * error.
     */
    private OnRestCompletedListener errorListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            showProgress(false);
            if (restResponse.getError() > 0) {
                ToastManager.getInstance().show(restResponse.getMessage(), 3000L);
            }
        }
    };

    /**
     * Registered with a filter for the success action only.
     */
    private BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_wx_pay_success".equals(intent.getAction())) {
                RestClient.getRestMethod().payCallback(orderType, orderId, 1, "", "APP", orderSuccessListener);
            } else if ("action_wx_pay_fail".equals(intent.getAction())) {

            }
        }
    };

    private PayManager.UnionPayListener unionPayListener = new PayManager.UnionPayListener() {
        @Override
        public void paySuccess(String payWay, String amount, String appId, String bankCard, String Error) {
            // Passes the Error string from PayManager, together with this fragment's activity, to
            // BankPayH5Activity.urlController.
            BankPayH5Activity.urlController(getActivity(), Error);
        }

        @Override
        public void payFail(String msg) {
            showToast(msg);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_payoff, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("订单支付");
        // The fragment must be created with arguments, because getArguments() is used here without
        // a null check.
        priceText = getArguments().getString(EXTRA_PRICE);
        nameText = getArguments().getString(EXTRA_NAME);
        orderId = getArguments().getString(EXTRA_ID);
        orderType = getArguments().getString(EXTRA_TYPE);
        name.setText(nameText);
        price.setText(priceText);
        alipay_layout.setOnClickListener(clickListener);
        wechat_layout.setOnClickListener(clickListener);
        bankpay_layout.setOnClickListener(clickListener);
        // Must stay paired with the unregisterReceiver in onDestroyView, since unregistering a
        // receiver that isn't registered throws IllegalArgumentException.
        getActivity().registerReceiver(wxPayReceiver, new IntentFilter("action_wx_pay_success"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the Alipay listener, both here and in PayManager, so a late result no longer
        // calls into this fragment.
        payListener = null;
        PayManager.getInstance().setPayListener(null);
        getActivity().unregisterReceiver(wxPayReceiver);

    }

    @Override
    public void onHomeAsUpClick() {
        // Up navigation also posts PayFinishEvent after finishing.
        getActivity().finish();
        EventBus.getDefault().post(new PayFinishEvent());
    }


    /**
     * Each option is guarded by ClickUtils.isFastDoubleClick, so a quick second tap does not start
     * a second payment.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wechat_layout:
                    if (!ClickUtils.isFastDoubleClick()) {
                        // No listener is set for WeChat, because its result arrives as a broadcast
                        // to wxPayReceiver.
                        PayManager.getInstance().wechatPay(orderType, orderId);
                        showToast("正在调起支付");
                    }
                    break;
                case R.id.alipay_layout:
                    if (!ClickUtils.isFastDoubleClick()) {
                        // The listener is set before alipay starts, so a result is never missed.
                        PayManager.getInstance().setPayListener(payListener);
                        PayManager.getInstance().alipay(orderType, orderId);
                        showToast("正在调起支付");
                    }
                    break;
                case R.id.bankpay_layout:
                    if (!ClickUtils.isFastDoubleClick()) {
                        PayManager.getInstance().setUnionPayStatusListener(unionPayListener);
                        // Passes null as the third argument, along with the displayed name and
                        // price text.
                        PayManager.getInstance().unionPayApplyForH5(orderType, orderId, null, nameText, priceText);
                    }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessHolder paySuccessHolder) {
        // Only a holder that reports success closes the screen.
        if (paySuccessHolder.isPaySuccess()) {
            EventBus.getDefault().post(new PayFinishEvent());
            getActivity().finish();

        }
    }


}
