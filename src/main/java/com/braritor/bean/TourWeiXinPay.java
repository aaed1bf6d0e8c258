/*
 * Returns an order id with its WeiXinPay payload nested in PayInfo, read as
 * getPayInfo().getWechat(), which throws if payInfo was never set.
 */
package com.braritor.bean;

/**
 * 景区Key微信支付下单结果。
 */
public class TourWeiXinPay {

    private String orderId;
    private PayInfo payInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * Has the same shape as PayInfo in TourAlipay, but holds a wechat field.
     */
    public static class PayInfo {

        private WeiXinPay wechat;

        public WeiXinPay getWechat() {
            return wechat;
        }

        public void setWechat(WeiXinPay wechat) {
            this.wechat = wechat;
        }
    }
}
