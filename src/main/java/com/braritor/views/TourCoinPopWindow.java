/*
 * Shows a full-screen popup for unlocking a tour by paying with coins ("Point"), WeChat Pay or the
 * a_2 helper, and also offers scanning and dialing a phone number. The caller builds the popup,
 * calls init, then calls showAtLocation, which also registers a receiver for the WeChat success
 * broadcast. Clicks arrive through the ViewHolder bound by Butter Knife; the WeChat and a_2
 * buttons go through PayManager, and their callbacks parse the reply with Gson, store orderId and
 * start the payment. A later success broadcast or paySuccess opens TourOrderActivity with that
 * orderId, using type 1 for the WeChat path and 2 for the a_2 path.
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
import android.widget.PopupWindow;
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
import com.braritor.UserSession;
import com.braritor.activity.CaptureActivity;
import com.braritor.activity.TourOrderActivity;
import com.braritor.bean.AliPayOrder;
import com.braritor.bean.Integration;
import com.braritor.bean.TourAlipay;
import com.braritor.bean.TourWeiXinPay;
import com.braritor.bean.WeiXinPay;
import com.braritor.event.MessageHolders;
import com.braritor.manager.KeyManager;
import com.braritor.manager.PayManager;
import com.braritor.net.RestClient;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.LogUtil;
import com.braritor.widget.BasePopWindow;

import org.greenrobot.eventbus.EventBus;

public class TourCoinPopWindow extends BasePopWindow implements a_2.a_3{

    /**
     * Used to inflate the layout, show toasts, start activities and register the payment receiver.
     */
    Context context;
    int attractionId;
    /**
     * Sent with all three payment requests. Only init sets it, so a click before init sends null.
     */
    String tourId;
    String coinAmount;
    /**
     * Written from the latest WeChat or a_2 reply and read by payResultReceiver and paySuccess. It
     * keeps the value from the most recent request.
     */
    String orderId;
    ViewHolder viewHolder;
    View contentView;
    /**
     * Filled only from the WeChat reply's orderType.
     */
    private int type;
    View anchorView;
    /**
     * Starts as true, so before showAtLocation a click on the backdrop or on cancel dismisses the
     * popup.
     */
    private boolean centered = true;
    /**
     * This URL and detailUrl come only from the WeChat reply and are exposed through getters.
     */
    private String successUrl;
    private String detailUrl;
    private String phone;

    OnRestCompletedListener wechatListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            // An error code greater than 0 means the request failed; this path only logs the
            // message.
            if (restResponse.getError() > 0) {
                LogUtil.d(restResponse.getMessage());
            } else {
                // The reply value is JSON. Its orderId is kept, and its wechat block supplies
                // every PayReq field together with the URLs and the order type.
                TourWeiXinPay tpay = (new Gson()).fromJson(restResponse.getVal(),
                        TourWeiXinPay.class);
                orderId = tpay.getOrderId();
                WeiXinPay pay = tpay.getPayInfo().getWechat();
                // The API object is created with the app id sent by the server, not a constant.
                final IWXAPI api = WXAPIFactory.createWXAPI(context, pay.app_id);
                PayReq req = new PayReq();
                req.appId = pay.app_id;
                req.partnerId = pay.partner_id;
                req.prepayId = pay.prepay_id;
                req.nonceStr = pay.nonceStr;
                req.timeStamp = pay.timeStamp;
                req.packageValue = pay.packageValue;
                req.sign = pay.sign;
                successUrl = pay.paySuccessURL;
                detailUrl = pay.detailURL;
                setType(pay.orderType);
                // This toast appears before the version check, so it is shown even when the
                // request is then refused.
                Toast.makeText(context, "正常调起支付", Toast.LENGTH_SHORT).show();
                // 低于此版本的微信不支持支付
                if(api.getWXAppSupportAPI() < 570425345){
                    Toast.makeText(context, "您的微信版本不太低，请升级到最新版微信", Toast.LENGTH_SHORT).show();
                }else {
                    // No result comes back here; this class only learns of success through the
                    // broadcast that payResultReceiver handles.
                    api.sendReq(req);
                }
            }
        }
    };


    /**
     * The constructor sets this popup as its listener, so results come back through paySuccess and
     * payFail.
     */
    private a_2 alipayHelper; // 支付宝支付类


    OnRestCompletedListener alipayListener = new OnRestCompletedListener<RestResponse>() {

        @Override
        public void onCompleted(RestResponse restResponse) {
            if (restResponse.getError() > 0) {
                LogUtil.e(restResponse.getMessage());
                // Unlike the WeChat path, a failure here also posts an empty MessageBox on the
                // default EventBus.
                EventBus.getDefault().post(new MessageHolders.MessageBox());
            } else {
                TourAlipay tpay = (new Gson()).fromJson(restResponse.getVal(),
                        TourAlipay.class);
                orderId = tpay.getOrderId();
                AliPayOrder pay = tpay.getPayInfo().getAliPay();
                // Only the sign string from the reply is passed on.
                alipayHelper.pay(pay.sign);
            }
        }
    };

    /**
     * An inner class, so its handlers can read the popup's fields and call dismiss. Its view
     * fields are filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.submit)
        View submit;
        @BindView(R.id.price) TextView price;
        @BindView(R.id.coin) TextView coinText;
        @BindView(R.id.btn_cancel) TextView cancelBtn;

        @OnClick(R.id.packet_layout)
        public void clicklayout(View view){
            // A backdrop click closes the popup only in centered mode; in drop-down mode it is
            // ignored.
            if (centered) {
                dismiss();
            }
        }

        @OnClick(R.id.ppw_layout)
        public void clickpopWindow(View view){
        }

        @OnClick(R.id.btn_scan)
        public void clickScan(View view){
            // Like the other login-checked actions, this does nothing when the user is not logged
            // in.
            if (UserSession.isLogin(context)){
                Intent intent = new Intent(context, CaptureActivity.class);
                intent.putExtra("extra_sacn_type", "scan_attraction_map");
                // The scanner receives the scan type and the attraction id that init set.
                intent.putExtra("extra_id", attractionId);
                context.startActivity(intent);
            }
        }

        @OnClick(R.id.custom_tel)
        public void clickTel(View view) {
            // ACTION_DIAL only opens the dialer with the number filled in. If init has not run,
            // the number reads "tel:null".
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // This flag is required to start an activity from a Context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @OnClick(R.id.wechatpay)
        public void clickwx(View view){
            if (UserSession.isLogin(context)) {
                // The server reply is handled by wechatListener.
                PayManager.getInstance().wxPayTour(tourId, wechatListener);
            }
        }

        @OnClick(R.id.alipay)
        public void clickali(View view){
            if (UserSession.isLogin(context)) {
                // The server reply is handled by alipayListener.
                PayManager.getInstance().aliPayTour(tourId, alipayListener);
            }
        }

        @OnClick(R.id.btn_cancel)
        public void clickCancel(View view) {
            if (centered) {
                dismiss();
            } else {
                // In drop-down mode the popup cannot be closed from here; the toast tells the user
                // to activate the attraction.
                Toast.makeText(context, "请激活景点", Toast.LENGTH_SHORT).show();
            }
        }

        @OnClick(R.id.submit)
        public void clickSubmit(View view) {

            if (UserSession.isLogin(context)) {
                Toast.makeText(context, "正在使用乐币支付", Toast.LENGTH_SHORT).show();
                // keyPayment is sent only when isFastDoubleClick(3000L) returns false. The toast
                // above shows on every logged-in tap either way.
                if (!ClickUtils.isFastDoubleClick(3000L)) {
                    RestClient.getRestMethod().keyPayment(tourId, "Point", new OnRestCompletedListener<RestResponse>() {
                        @Override
                        public void onCompleted(RestResponse restResponse) {
                            if (restResponse.getError() > 0) {
                                LogUtil.d(restResponse.getMessage());
                                Toast.makeText(context, restResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                // On success the key is bound, the popup is closed (which
                                // unregisters the receiver), and the coin deduction is announced.
                                KeyManager.getInstance().BindKey();
                                dismiss();
                                Toast.makeText(context, "恭喜你已激活该景点", Toast.LENGTH_SHORT).show();
                                deductIntegration();
                            }
                        }
                    });
                }
            }
        }

        /**
         * For example, coinAmount "50" is displayed as "-50" next to the price text.
         */
        public void setPrice(String coinAmount, String priceValue) {
            price.setText(priceValue);
            coinText.setText("-" + coinAmount);
        }
    }

    public TourCoinPopWindow(Context context) {
        this.context = context;
        // The layout is inflated without a parent, and both dimensions are set to MATCH_PARENT so
        // the window covers the screen.
        contentView = LayoutInflater.from(this.context).inflate(
                R.layout.ppw_key_two, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        viewHolder = new ViewHolder();
        // Binding must come after inflation so that the ids resolve inside contentView.
        ButterKnife.bind(viewHolder, contentView);
        alipayHelper = new a_2();
        alipayHelper.setAlipayListener(this);
        update();
    }

    /**
     * Must run before the popup is shown or clicked, because it fills the price views and sets the
     * ids and phone number the handlers use.
     */
    public void init(int attractionId, String coinAmount, String price, String tourId,String phone) {
        this.attractionId = attractionId;
        viewHolder.setPrice(coinAmount, price);
        this.tourId = tourId;
        this.coinAmount = coinAmount;
        this.phone=phone;
    }

    public void showAtLocation(View v, boolean centered) {
        this.anchorView = v;
        this.centered = centered;
        // Registered on every call; dismiss unregisters it.
        context.registerReceiver(payResultReceiver,new IntentFilter("action_wx_pay_success"));
        // The cancel button is visible only in centered mode.
        viewHolder.cancelBtn.setVisibility(centered ? View.VISIBLE : View.GONE);
        if(centered) {
            showAtLocation(v, Gravity.CENTER, 0, 0);
        } else {
            // In non-centered mode the popup hangs below the anchor view.
            showAsDropDown(v);
        }
    }

    public boolean isShow() {
        return isShowing();
    }

    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if("action_wx_pay_success".equals(intent.getAction())) {
                // With no WeChat reply yet, orderId is null and no screen is opened.
                if(orderId != null && !orderId.equals("")) {
                    Intent intent1 = new Intent(TourCoinPopWindow.this.context,TourOrderActivity.class);
                    intent1.putExtra("orderId", orderId);
                    intent1.putExtra("type", 1);
                    intent1.putExtra("reusltInfo", "");
                    TourCoinPopWindow.this.context.startActivity(intent1);
                }
            }else if("action_wx_pay_fail".equals(intent.getAction())){}
        }
    };

    @Override
    public void paySuccess(String s, String s1, String result) {
        Intent intentOrder = new Intent(context, TourOrderActivity.class);
        intentOrder.putExtra("orderId", orderId);
        intentOrder.putExtra("resultInfo", result);
        intentOrder.putExtra("type", 2);
        context.startActivity(intentOrder);
    }

    @Override
    public void payFail() {

    }

    /**
     * Posts the change for subscribers on the default EventBus, with zero bonus points and an
     * operation of "-" plus the coin amount, for example "-50".
     */
    private void deductIntegration() {
        IntegrationEvent event = new IntegrationEvent();
        Integration integration = new Integration();
        integration.setBonusPoints(0);
        integration.setOperation("-" + coinAmount);
        event.setIntegration(integration);
        EventBus.getDefault().post(event);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public String getDetailURL() {
        return detailUrl;
    }

    public void clearDetailURL() {
        detailUrl = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters the receiver that showAtLocation registered, after the window has closed.
        context.unregisterReceiver(payResultReceiver);
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        context.unregisterReceiver(payResultReceiver);
    }
}
