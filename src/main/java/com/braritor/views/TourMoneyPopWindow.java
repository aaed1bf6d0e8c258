/*
 * A full-screen popup that shows a tour price and lets the user pay for the tour, dial a phone
 * number or open the scanner for an item. Clicks arrive through ViewHolder, which the constructor
 * binds with ButterKnife. The pay buttons send a request through PayManager. The matching callback
 * either starts WeChat with a PayReq or passes a signed order to the a_2 instance. Results return
 * as the action_wx_pay_success broadcast or through paySuccess, and both open TourOrderActivity
 * with the orderId stored by the callback. init must run before showing, and each
 * showAtLocation(View, boolean) registers a receiver that dismiss unregisters.
 */
package com.braritor.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.g.a_2;
import com.google.gson.Gson;
import com.priralor.okrest.OnRestCompletedListener;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.braritor.activity.CaptureActivity;
import com.braritor.activity.TourOrderActivity;
import com.braritor.activity.UserActivity;
import com.braritor.UserSession;
import com.braritor.bean.AliPayOrder;
import com.braritor.bean.TourAlipay;
import com.braritor.bean.TourWeiXinPay;
import com.braritor.bean.WeiXinPay;
import com.braritor.event.MessageHolders;
import com.braritor.manager.KeyManager;
import com.braritor.manager.PayManager;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;
import com.braritor.widget.BasePopWindow;

import org.greenrobot.eventbus.EventBus;

public class TourMoneyPopWindow extends BasePopWindow implements a_2.a_3 {

    View contentView;
    View anchorView;
    Context context;
    /**
     * Passed to CaptureActivity as extra_id by both the scan and the submit button.
     */
    int itemId;
    ViewHolder holder;
    /**
     * Filled from the server response in either pay callback and read later by both result paths;
     * it stays null until a pay request succeeds.
     */
    String orderId;
    private a_2 alipay;
    private String successUrl;
    private String detailUrl;
    private int payType;
    private String tourId;
    private String telephone;
    /**
     * An error (getError() above zero) is logged and an empty MessageBox event is posted.
     * Otherwise getVal() is parsed as TourWeiXinPay, and its wechat fields are copied one by one
     * into the PayReq.
     */
    OnRestCompletedListener wxPayCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            if (restResponse.getError() > 0){
                LogUtil.d(restResponse.getMessage());
                EventBus.getDefault().post(new MessageHolders.MessageBox());
            }else {
                Gson gson = new Gson();
                TourWeiXinPay tourWeiXinPay = gson.fromJson(restResponse.getVal(),TourWeiXinPay.class);
                WeiXinPay weiXinPay = tourWeiXinPay.getPayInfo().getWechat();
                orderId = tourWeiXinPay.getOrderId();
                IWXAPI msgApi = WXAPIFactory.createWXAPI(context, weiXinPay.app_id);
                PayReq request = new PayReq();
                request.appId = weiXinPay.app_id;
                request.partnerId = weiXinPay.partner_id;
                request.prepayId = weiXinPay.prepay_id;
                request.nonceStr = weiXinPay.nonceStr;
                request.timeStamp = weiXinPay.timeStamp;
                request.packageValue = weiXinPay.packageValue;
                request.sign = weiXinPay.sign;
                // The success URL, detail URL and order type are kept for later reads through the
                // getters, even when the request below is not sent.
                successUrl = weiXinPay.paySuccessURL;
                detailUrl = weiXinPay.detailURL;
                setType(weiXinPay.orderType);
                Toast.makeText(context, "正常调起支付", Toast.LENGTH_SHORT).show();
                if (msgApi.getWXAppSupportAPI() < 0x22000001)// 判断当前版本是否支持微信支付
                {
                    Toast.makeText(context, "您的微信版本不太低，请升级到最新版微信", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Only this branch sends the request; the lower-version branch leaves the
                    // popup open with just a toast.
                    msgApi.sendReq(request);
                }
            }
        }
    };
    /**
     * Error handling matches the WeChat callback. On success only the sign field of the parsed
     * AliPayOrder goes to alipay.pay; this window was registered as its listener in the
     * constructor.
     */
    OnRestCompletedListener aliPayCallback = new OnRestCompletedListener<RestResponse>() {

        @Override
        public void onCompleted(RestResponse restResponse) {
            if (restResponse.getError() > 0) {
                LogUtil.e(restResponse.getMessage());
                EventBus.getDefault().post(new MessageHolders.MessageBox());

            } else {
                Gson gson = new Gson();
                TourAlipay payResult = gson.fromJson(restResponse.getVal(), TourAlipay.class);
                orderId = payResult.getOrderId();
                AliPayOrder aliPayOrder = payResult.getPayInfo().getAliPay();
                alipay.pay(aliPayOrder.sign);
            }
        }

    };
    /**
     * Set by showAtLocation. When false, neither the backdrop tap nor the cancel button dismisses
     * the popup.
     */
    private boolean cancelable = true;
    /**
     * On success it closes the popup, which also unregisters the receiver, before calling
     * KeyManager.BindKey.
     */
    OnRestCompletedListener bindKeyCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            if (restResponse.getError() > 0) {
                LogUtil.d(restResponse.getMessage());
            } else {
                dismiss();
                KeyManager.getInstance().BindKey();
            }
        }
    };


    public TourMoneyPopWindow(Context context) {
        this.context = context;
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.ppw_key_one, null);

        setContentView(contentView);
        // MATCH_PARENT in both directions makes the popup as large as the window it is shown in.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        holder = new ViewHolder();
        // Binding must come before init, because setPrice writes to the bound price view.
        ButterKnife.bind(holder, contentView);
        alipay = new a_2();
        alipay.setAlipayListener(this);
        update();
    }


    /**
     * tourId drives both pay requests and telephone the dial button; the constructor must have
     * bound the holder first.
     */
    public void init(int itemId, String price, String tourId, String telephone) {
        this.itemId = itemId;
        holder.setPrice(price);
        this.tourId = tourId;
        this.telephone = telephone;

    }

    /**
     * With ActorType true the popup is centred and the cancel button shown. With false it drops
     * below anchorView, cancel is hidden and dismissal by backdrop or cancel is refused, with a
     * toast asking the user to activate the attraction.
     */
    public void showAtLocation(View anchorView, boolean ActorType) {

        this.anchorView = anchorView;
        this.cancelable = ActorType;
        // Each show registers the receiver and each dismiss unregisters it, so the two calls must
        // pair one to one.
        context.registerReceiver(payResultReceiver, new IntentFilter("action_wx_pay_success"));
        holder.cancelBtn.setVisibility(ActorType?View.VISIBLE:View.GONE);
        if (ActorType) {

            showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        } else {
            showAsDropDown(anchorView);
        }
    }


    public boolean isShow() {
        return isShowing();
    }

    /**
     * Opens TourOrderActivity with type 2, the stored orderId and resultInfo; only resultInfo of
     * the three result strings is forwarded.
     */
    @Override
    public void paySuccess(String resultCode, String resultContent, String resultInfo) {
        Intent intent = new Intent(context, TourOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("resultInfo", resultInfo);
        intent.putExtra("type", 2);
        context.startActivity(intent);
    }


    @Override
    public void payFail() {

    }

    public int getType() {
        return payType;
    }

    public void setType(int type) {
        this.payType = type;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public String getDetailURL() {
        return detailUrl;
    }

    /**
     * After this, getDetailURL returns null until the next WeChat response sets the URL again.
     */
    public void clearDetailURL() {
        this.detailUrl = null;
    }


    class ViewHolder {
        @BindView(R.id.submit)
        Button submit;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.editkey)
        EditText editkey;
        @BindView(R.id.btn_cancel)
        TextView cancelBtn;

        @OnClick(R.id.packet_layout)
        public void clicklayout(View view) {
            if (cancelable)
                dismiss();
        }

        @OnClick(R.id.ppw_layout)
        public void clickpopWindow(View view) {

        }
        @OnClick(R.id.custom_tel)
        public void clickTel(View view) {
            // ACTION_DIAL opens the dialer with the number filled in without placing a call;
            // FLAG_ACTIVITY_NEW_TASK allows starting it from a context that is not an Activity.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
        @OnClick(R.id.scan)
        public void clickScan(View view) {
            Intent intent = new Intent(context, CaptureActivity.class);
            // Same intent as clickSubmit, but without any login check.
            intent.putExtra("extra_sacn_type", "scan_attraction_map");
            intent.putExtra("extra_id", itemId);
            context.startActivity(intent);
        }
        @OnClick(R.id.wechatpay)
        public void clickwx(View view) {
            // A user who is not logged in is sent to UserActivity instead; the payment is not
            // retried afterwards.
            if (UserSession.isLogin()) {
                PayManager.getInstance().wxPayTour(tourId, wxPayCallback);
            } else {
                context.startActivity(new Intent(context, UserActivity.class));
            }
        }

        @OnClick(R.id.alipay)
        public void clickali(View view) {

            if (UserSession.isLogin()) {
                PayManager.getInstance().aliPayTour(tourId, aliPayCallback);
            } else {
                context.startActivity(new Intent(context, UserActivity.class));
            }
        }

        @OnClick(R.id.btn_cancel)
        public void clickCancel(View view) {
            if (cancelable)
                dismiss();
            else
                Toast.makeText(context,"请激活景点",Toast.LENGTH_SHORT).show();
        }

        @OnClick(R.id.submit)
        public void clickSubmit(View view) {
            // A user who is not logged in gets no response here, unlike with the pay buttons.
            if (UserSession.isLogin(context)) {
                Intent intent = new Intent(context, CaptureActivity.class);
                intent.putExtra("extra_sacn_type", "scan_attraction_map");
                intent.putExtra("extra_id", itemId);
                context.startActivity(intent);
            }
        }


        public void setPrice(String num) {
            price.setText(num);
        }
    }

    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Jumps to the order screen only when a pay callback stored a non-empty orderId, with
            // type 1 and an empty result extra. It uses the window's context, because the
            // onReceive parameter of the same name shadows the field.
            if ("action_wx_pay_success".equals(intent.getAction())) {
                if (orderId != null && !orderId.equals("")) {
                    Intent jumpIntent = new Intent(TourMoneyPopWindow.this.context, TourOrderActivity.class);
                    jumpIntent.putExtra("orderId", orderId);
                    jumpIntent.putExtra("type", 1);
                    jumpIntent.putExtra("reusltInfo", "");
                    TourMoneyPopWindow.this.context.startActivity(jumpIntent);

                }

            } else if ("action_wx_pay_fail".equals(intent.getAction())) {

            }

        }
    };

    @Override
    public void dismiss() {
        // Runs for every dismissal path, including clicklayout, clickCancel and bindKeyCallback,
        // so the receiver is always unregistered after the popup closes.
        super.dismiss();
        this.context.unregisterReceiver(payResultReceiver);
    }
}
