/*
 * Payment-method screen for an order: shows the price and name passed in the fragment arguments
 * and offers three pay buttons. WeChat, Alipay and UnionPay each start through PayManager. WeChat
 * success arrives as a broadcast to wxPayReceiver, Alipay success through payListener, and
 * UnionPay through unionPayListener. WeChat and Alipay success both report back to the server via
 * aboriginalPaySuccess with payCompletedListener. On a good reply it opens OrderSuccessActivity,
 * finishes the host activity and posts OrderPayExitEvent. onDestroyView undoes the listener and
 * receiver set up in onActivityCreated.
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
import com.braritor.event.OrderPayExitEvent;
import com.braritor.event.PaySuccessHolder;
import com.braritor.base.BaseFragment;
import com.braritor.net.response.RestResponse;
import com.braritor.manager.PayManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.UrlRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付方式选择
 */

public class NewnessPayFragment extends BaseFragment {
    public static String extraIdKey = "extra_id";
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
    private String priceArg;
    private String orderName;
    String orderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_payoff, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Requires an arguments Bundle holding "price", "name" and "id"; without one, getArguments()
     * is null and this throws. orderName and priceArg are reused later for the UnionPay request.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("订单支付");
        priceArg = getArguments().getString("price");
        orderName = getArguments().getString("name");
        orderId = getArguments().getString("id");
        name.setText(orderName);
        price.setText(priceArg);
        alipay_layout.setOnClickListener(payClickListener);
        wechat_layout.setOnClickListener(payClickListener);
        bankpay_layout.setOnClickListener(payClickListener);
        // Only "action_wx_pay_success" is in the filter. The registration must be balanced by the
        // unregister in onDestroyView, on the same activity.
        getActivity().registerReceiver(wxPayReceiver, new IntentFilter("action_wx_pay_success"));
    }

    /**
     * Clears the shared PayManager callback so a late Alipay result does not reach a fragment
     * whose view is gone. Android throws if this receiver was never registered, so
     * onActivityCreated must have run first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        payListener = null;
        PayManager.getInstance().setPayListener(null);
        getActivity().unregisterReceiver(wxPayReceiver);
    }

    /**
     * Any error code above 0 counts as failure. Zero or negative goes down the success path, which
     * reads the still-bound name and price views and ends this screen.
     */
    OnRestCompletedListener payCompletedListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            requestDone();
            if (restResponse.getError() > 0) {
                Toast.makeText(getActivity(), "支付失败，请联系客服", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(getActivity(), OrderSuccessActivity.class);
                intent.putExtra("extra_id", orderId);
                intent.putExtra("extra_type", "newness");
                intent.putExtra("name", name.getText().toString());
                intent.putExtra("price", price.getText().toString());
                startActivity(intent);
                getActivity().finish();
                EventBus.getDefault().post(new OrderPayExitEvent());
            }
        }
    };

    /**
     * Registered with PayManager only on the Alipay button. The server is told payment type 2
     * along with PayManager's reported paymentType.
     */
    PayManager.PayListener payListener = new PayManager.PayListener() {
        @Override
        public void paySuccess(String paymentId, String paymentTradeId, String paymentType) {
            getRestMethod().aboriginalPaySuccess(orderId, 2, paymentType, payCompletedListener);
        }


        @Override
        public void payFail() {
            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_LONG).show();

        }
    };
    /**
     * On success it routes by the orderId that PayManager passes in, which shadows the fragment's
     * orderId field inside this method.
     */
    private PayManager.UnionPayListener unionPayListener = new PayManager.UnionPayListener() {
        @Override
        public void paySuccess(String paymentId, String paymentTradeId, String paymentType, String
                orderInfo, String orderId) {
            UrlRouter.urlController(getActivity(), orderId);
        }

        @Override
        public void payFail(String reason) {
            showToast(reason);

        }
    };
    /**
     * Each branch is skipped when ClickUtils reports a fast double click, so a quick second tap
     * does not start a second payment. The WeChat branch sets no listener because its result comes
     * back through wxPayReceiver.
     */
    public View.OnClickListener payClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wechat_layout:
                    if (!ClickUtils.isFastDoubleClick()) {
                        PayManager.getInstance().payAH(orderId);
                        showToast("正在调起支付");
                    }
                    break;
                case R.id.alipay_layout:
                    if (!ClickUtils.isFastDoubleClick()) {
                        PayManager.getInstance().setPayListener(payListener);
                        PayManager.getInstance().aliPayAH(orderId);
                        showToast("正在调起支付");
                    }
                    break;
                case R.id.bankpay_layout:
                    if (!ClickUtils.isFastDoubleClick()) {
                        PayManager.getInstance().setUnionPayStatusListener(unionPayListener);
                        PayManager.getInstance()
                                .unionPayApplyForH5("AHLine", orderId, null,
                                        orderName, priceArg);
                    }
                    break;
            }
        }
    };


    /**
     * WeChat success reports payment type 1 with an empty payment-type string to the server, then
     * continues through payCompletedListener like the Alipay path.
     */
    private BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_wx_pay_success".equals(action)) {
                getRestMethod().aboriginalPaySuccess(orderId, 1, "", payCompletedListener);
            } else if ("action_wx_pay_fail".equals(action)) {
            }
        }
    };

    /**
     * Leaving through the up button also posts OrderPayExitEvent, the same as a completed payment.
     */
    @Override
    public void onHomeAsUpClick() {
        getActivity().finish();
        EventBus.getDefault().post(new OrderPayExitEvent());
    }

    /**
     * Runs on the main thread because it finishes the activity. The exit event is posted before
     * finish(), the reverse of the order used in payCompletedListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessHolder holder) {
        EventBus.getDefault().post(new OrderPayExitEvent());
        getActivity().finish();
    }

}
