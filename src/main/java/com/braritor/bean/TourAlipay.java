/*
 * Returns an order id with its payment payload nested one level down. The AliPayOrder is read as
 * getPayInfo().getAliPay(), which throws a NullPointerException if payInfo was never set.
 */
package com.braritor.bean;

/**
 * 景区Key支付宝下单结果。
 */
public class TourAlipay {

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

    public static class PayInfo {

        private AliPayOrder aliPay;

        public AliPayOrder getAliPay() {
            return aliPay;
        }

        public void setAliPay(AliPayOrder aliPay) {
            this.aliPay = aliPay;
        }
    }
}
