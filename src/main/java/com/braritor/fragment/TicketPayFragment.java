/*
 * Shows an order's name and price, taken from the fragment arguments, and starts one of three
 * PayManager payment flows for orderId when its tile is tapped. Two paths report success to the
 * server through commodityOrderPaySuccess: payListener passes pay type 2 and the returned order
 * id, and wxPayReceiver passes type 1 and an empty id. Both paths share orderPayCallback, which
 * opens OrderSuccessActivity when the call succeeds. The bankpay tile only opens the URL it
 * receives through UrlRouter. onActivityCreated sets up the listeners and registers the receiver
 * before any tap, and onDestroyView unregisters the receiver and clears the PayManager listener.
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
import com.braritor.event.OrderPayFinishEvent;
import com.braritor.event.PaySuccessHolder;
import com.braritor.manager.PayManager;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.UrlRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TicketPayFragment extends BaseFragment {
    public static String extraIdKey = "extra_id";
    public static String extraNameKey = "extra_name";
    public static String extraPriceKey = "extra_price";
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.wechat_layout)
    View wechat_layout;
    @BindView(R.id.alipay_layout)
    View alipay_layout;

    @BindView(R.id.bankpay_layout)
    RelativeLayout bankpay_layout;

    /**
     * Read from the "id" argument. It is sent with every payment request and with the success
     * report.
     */
    String orderId;
    private String nameValue, priceValue;
    /**
     * requestDone runs before the error check, so it runs on both outcomes. An error above zero
     * only shows a toast and leaves the screen open. Otherwise the order id, the type "ticket" and
     * the name and price as currently displayed go to OrderSuccessActivity, the host activity
     * finishes, and OrderPayFinishEvent is posted.
     */
    OnRestCompletedListener orderPayCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse result) {
            requestDone();
            if (result.getError() > 0) {
                Toast.makeText(getActivity(), "支付失败，请联系客服", Toast.LENGTH_SHORT).show();
            } else {
                Intent navIntent = new Intent(getActivity(), OrderSuccessActivity.class);
                navIntent.putExtra("extra_id", orderId);
                navIntent.putExtra("extra_type", "ticket");
                navIntent.putExtra("name", name.getText().toString());
                navIntent.putExtra("price", price.getText().toString());
                startActivity(navIntent);
                getActivity().finish();
                EventBus.getDefault().post(new OrderPayFinishEvent());
            }
        }
    };
    PayManager.PayListener payListener = new PayManager.PayListener() {
        @Override
        public void paySuccess(String name1, String price1, String orderId1) {
            // name1 and price1 are ignored. orderId1 from PayManager becomes the second argument,
            // and the fragment's own orderId stays the first.
            getRestMethod().commodityOrderPaySuccess(orderId, orderId1, 2, orderPayCallback);
        }

        @Override
        public void payFail() {
            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_LONG).show();
        }
    };
    private PayManager.UnionPayListener unionPayListener = new PayManager.UnionPayListener() {
        @Override
        public void paySuccess(String totalFee, String type, String country, String trxcode, String urlunionurlpayapply) {
            // Success at this step only means a payment page URL came back. This fragment opens it
            // through UrlRouter and makes no server report of its own.
            UrlRouter.urlController(getActivity(), urlunionurlpayapply);
        }

        @Override
        public void payFail(String msg) {
            showToast(msg);
        }
    };

    public TicketPayFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_payoff, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("订单支付");
        // getArguments must be non-null. A missing "price", "name" or "id" key leaves the matching
        // text empty and orderId null.
        priceValue = getArguments().getString("price");
        nameValue = getArguments().getString("name");
        orderId = getArguments().getString("id");
        name.setText(nameValue);
        price.setText(priceValue);
        alipay_layout.setOnClickListener(payClickListener);
        wechat_layout.setOnClickListener(payClickListener);
        bankpay_layout.setOnClickListener(payClickListener);
        // Registered on the host activity and paired with unregisterReceiver in onDestroyView. The
        // filter holds only the success action.
        getActivity().registerReceiver(wxPayReceiver, new IntentFilter("action_wx_pay_success"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both the field and the singleton's listener stops PayManager from calling back
        // into a fragment whose views are already gone.
        payListener = null;
        PayManager.getInstance().setPayListener(null);
        getActivity().unregisterReceiver(wxPayReceiver);
    }

    /**
     * Going back posts the same OrderPayFinishEvent that the success path posts, so listeners see
     * the flow as ended either way.
     */
    @Override
    public void onHomeAsUpClick() {
        getActivity().finish();
        EventBus.getDefault().post(new OrderPayFinishEvent());
    }

    public View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tile is chosen by view id, and each branch is gated by
            // ClickUtils.isFastDoubleClick. The wechat_layout branch sets no PayManager listener,
            // and its result arrives through wxPayReceiver. The alipay_layout branch installs
            // payListener before it starts the payment.
            switch (v.getId()){
                case R.id.wechat_layout:
                    if(!ClickUtils.isFastDoubleClick()){
                        PayManager.getInstance().payTicket(orderId);
                        showToast("正在调起支付");
                    }
                    break;
                case R.id.alipay_layout:
                    if(!ClickUtils.isFastDoubleClick()){
                        PayManager.getInstance().setPayListener(payListener);
                        PayManager.getInstance().alipayTicket(orderId);
                        showToast("正在调起支付");
                    }
                    break;
                case R.id.bankpay_layout:
                    if(!ClickUtils.isFastDoubleClick()){
                        PayManager.getInstance().setUnionPayStatusListener(unionPayListener);
                        // Passes the fixed type "Commodity", the order id, null for the third
                        // argument, and the name and price read from the arguments rather than
                        // from the views.
                        PayManager.getInstance().unionPayApplyForH5("Commodity",orderId,null,nameValue,priceValue);
                    }
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessHolder paySuccessHolder) {
        EventBus.getDefault().post(new OrderPayFinishEvent());
        getActivity().finish();
    }

    private BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again here. A matching broadcast reports the payment with pay
            // type 1 and an empty second id.
            if ("action_wx_pay_success".equals(intent.getAction())) {
                getRestMethod().commodityOrderPaySuccess(orderId, "", 1, orderPayCallback);
            } else if ("action_wx_pay_fail".equals(intent.getAction())) {

            }
        }
    };
}
