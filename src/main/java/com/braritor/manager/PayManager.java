/*
 * Holds one shared payment object that asks the server, through RestClient, for payment data for
 * each kind of order and then starts the matching payment. WeChat requests all report to
 * wechatPayListener, which builds a PayReq and keeps the order type and result URLs for screens to
 * read later. Alipay requests report to aliPayListener, which passes the server value to
 * alipayClient. The H5 request reports to unionPayListener, which hands the parsed result to
 * unionPayStatusListener. Callers set payListener and unionPayStatusListener before starting a
 * payment, since the responses read them when they arrive.
 */
package com.braritor.manager;

import com.google.gson.Gson;
import com.priralor.okrest.OnRestCompletedListener;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.braritor.ARoadTourismAppLike;
import com.braritor.event.MessageHolders;
import com.braritor.bean.UnionPayInfo;
import com.braritor.bean.WeiXinPay;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;

import org.greenrobot.eventbus.EventBus;

public class PayManager implements com.alipay.sdk.g.a_2.a_3 {

    private static PayManager instance;
    /*用于支付宝支付的监听*/
    public interface PayListener {
        public void paySuccess(String resultCode, String resultMessage, String aliPayOutTradeNo);
        public void payFail();
    }

    public interface UnionPayListener {
        void paySuccess(String json, String orderId, String orderCode, String payUrl, String operator);
        void payFail(String failMessage);
    }

    /*用于接收H5支付申请的结果*/
    public UnionPayListener unionPayStatusListener;
    public PayListener payListener;
    private String successUrl;
    private String detailUrl;
    /**
     * 支付订单类型
     */
    private int type;


    /**
     * Every WeChat order method shares this listener; an error count above zero logs the message
     * and posts a MessageBox event instead of paying, while zero or less is read as success.
     */
    OnRestCompletedListener wechatPayListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse t) {
            if (t.getError() > 0) {
                LogUtil.d(t.getMessage());
                EventBus.getDefault().post(new MessageHolders.MessageBox());
            }
            else {
                // The response value is JSON for WeiXinPay; its fields are copied one for one into
                // the PayReq, and the API object is created for the current activity with the
                // returned app id.
                WeiXinPay weiXinPay = new Gson().fromJson(t.getVal(), WeiXinPay.class);
                IWXAPI api = WXAPIFactory.createWXAPI(ARoadTourismAppLike.getInstance().currentActivity(), weiXinPay.app_id);
                PayReq payReq = new PayReq();
                payReq.appId = weiXinPay.app_id;
                payReq.partnerId = weiXinPay.partner_id;
                payReq.prepayId = weiXinPay.prepay_id;
                payReq.nonceStr = weiXinPay.nonceStr;
                payReq.timeStamp = weiXinPay.timeStamp;
                payReq.packageValue = weiXinPay.packageValue;
                payReq.sign = weiXinPay.sign;
                // successUrl, detailUrl and type are set only here, so after an Alipay or H5
                // payment they still hold the last WeChat order's values.
                successUrl = weiXinPay.paySuccessURL;
                detailUrl = weiXinPay.detailURL;
                setType(weiXinPay.orderType);

                ToastManager.getInstance().show("正常调起支付", 3000);
                // Below the threshold only a toast is shown and sendReq is skipped; the toast
                // before this check has already been shown either way.
                if (api.getWXAppSupportAPI() < 0x22000001) {
                    ToastManager.getInstance().show("您的微信版本不太低，请升级到最新版微信", 4000);
                } else {
                    api.sendReq(payReq);
                }
            }
        }
    };

    /**
     * Uses the same error rule as the WeChat listener; on success the whole value string goes to
     * alipayClient.pay unparsed.
     */
    OnRestCompletedListener aliPayListener=new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse t) {

            if (t.getError() > 0) {
                LogUtil.e(t.getMessage());
                EventBus.getDefault().post(new MessageHolders.MessageBox());
            }
            else {
                alipayClient.pay(t.getVal());
            }

        }
    };

    private OnRestCompletedListener unionPayListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {

            // On error only the status listener hears about it, through payFail with the server
            // message; no event is posted here.
            if (restResponse.getError() > 0) {
                LogUtil.e(restResponse.getMessage());
                if (unionPayStatusListener != null) {
                    unionPayStatusListener.payFail(restResponse.getMessage());
                }
            }
            else {
                UnionPayInfo unionPayInfo = JsonUtils.parseObject(restResponse.getVal(), UnionPayInfo.class);
                if (unionPayInfo != null) {
                    // Only a result code equal to 200 reaches paySuccess; any other code shows its
                    // message as a toast and the listener gets no call, and a null parse result is
                    // dropped silently.
                    if (Integer.parseInt(unionPayInfo.getResultCode()) == 200) {
                        if (unionPayStatusListener != null) {
                            unionPayStatusListener.paySuccess(unionPayInfo.getResultCode(), unionPayInfo.getResultMessage(), unionPayInfo.getOrderId(), unionPayInfo.getOrderCode(), unionPayInfo.getPaymentLink());
                        }
                    }
                    else {
                        ToastManager.getInstance().show(unionPayInfo.getResultMessage(), 3000);
                    }
                }
            }

         }
    };


    private  com.alipay.sdk.g.a_2 alipayClient;

    /**
     * Private so that getInstance is the only way in; the Alipay client is made once here and
     * keeps this object as its listener for as long as the singleton lives.
     */
    private PayManager() {
        alipayClient = new com.alipay.sdk.g.a_2();
        alipayClient.setAlipayListener(this);
    }

    /** The same manager, as the older screens ask for it. */
    public static PayManager getInstance(android.content.Context context) {
        // The context is not used; this returns the same object as the no-argument form.
        return getInstance();
    }

    public static PayManager getInstance() {
        // The instance is created on the first call and reused afterwards, so listeners and stored
        // URLs carry over between screens.
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /*微信支付费用*/
    public void wechatPay(String otherParameter,String id) {
        RestClient.getRestMethod().wechatPay(otherParameter,id,"APP", wechatPayListener);
    }
    /*支付宝支付费用*/
    public void alipay(String otherParameter, String id) {
        RestClient.getRestMethod().aliPay(otherParameter, id, aliPayListener);
    }
    //路线订单
    /*微信支付费用*/
    public void payWX(String orderNumber) {
        RestClient.getRestMethod().weixinPayLineOrder(orderNumber, wechatPayListener);
    }

    //门票商品订单
    /*微信支付费用*/
    public void payTicketOrGood(String orderNumber) {
        RestClient.getRestMethod().weixinPayTicketOrGood(orderNumber, wechatPayListener);
    }

    //AH订单 微信支付费用
    public void payAH(String activity_input_id) {
        RestClient.getRestMethod().weixinPayAHOrder(activity_input_id, wechatPayListener);
    }

    public void payHotel(String orderId) {
        RestClient.getRestMethod().hotelOrderWeixinPay(orderId, wechatPayListener);
    }

    public void payRestaurant(String orderNumber) {
        RestClient.getRestMethod().restaurantOrderWeixinPay(orderNumber, wechatPayListener);
    }

    public void payTicket(String orderNumber) {
        RestClient.getRestMethod().commodityOrderWeixinPay(orderNumber, wechatPayListener);
    }

    //门票商品订单 支付宝支付
    public void aliPayTicketOrGood(String orderNumber) {
        RestClient.getRestMethod().alipayTicketOrGood(orderNumber, aliPayListener);
    }
    //路线订单 支付宝支付
    public void aliPayLine(String orderNumber) {
        RestClient.getRestMethod().alipayLine(orderNumber, aliPayListener);
    }

    //AH订单 支付宝支付
    public void aliPayAH(String activity_input_id) {
        RestClient.getRestMethod().aliPayAHOrder(activity_input_id, aliPayListener);
    }

    public void aliPayHotel(String orderId) {
        RestClient.getRestMethod().hotelOrderAliPay(orderId, aliPayListener);
    }

    public void aliPayRestaurant(String orderNumber) {
        RestClient.getRestMethod().restaurantOrderAliPay(orderNumber, aliPayListener);
    }

    public void alipayTicket(String orderNumber) {
        RestClient.getRestMethod().commodityOrderAliPay(orderNumber, aliPayListener);
    }

    public void wxPayTour(String orderId, OnRestCompletedListener onRestCompletedListener) {
        // Unlike the other methods, the tour payment hands the response to the caller's own
        // listener, so none of the WeChat or Alipay handling above runs for it.
        RestClient.getRestMethod().keyPayment(orderId, "Wechat" , onRestCompletedListener);
    }

    public void aliPayTour(String orderId, OnRestCompletedListener onRestCompletedListener) {
        RestClient.getRestMethod().keyPayment(orderId, "AliPay", onRestCompletedListener);
    }

    /**
     * H5 支付申请
     *
     * @param merOrderNum 商户订单号
     * @param payAmount   支付金额
     * @param platType    平台类型
     * @param payChannel  支付渠道
     * @param option      选填参数
     */
    public void unionPayApplyForH5(String merOrderNum, String payAmount, String platType, String payChannel, String option) {
        RestClient.getRestMethod().yeePayApplyForH5(merOrderNum, payAmount, platType, payChannel, option, unionPayListener);
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    /**
     * paySuccess and payFail override the interface this class implements; each is forwarded to
     * payListener only when one is set, and otherwise the result is dropped.
     */
    @Override
    public void paySuccess(String resultCode, String resultMessage, String aliPayOutTradeNo) {
        if(payListener!=null){
            payListener.paySuccess(resultCode, resultMessage, aliPayOutTradeNo);
        }
    }

    @Override
    public void payFail() {
        if(payListener!=null){
            payListener.payFail();
        }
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

    /**
     * Only detailUrl is reset; successUrl keeps its value until the next WeChat response.
     */
    public void clearDetailURL() {
        detailUrl = null;
    }

    public void setUnionPayStatusListener(UnionPayListener unionPayListener) {
        this.unionPayStatusListener = unionPayListener;
    }
}
