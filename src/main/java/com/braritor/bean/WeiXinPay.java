/*
 * Public fields with no accessors carry the WeChat Pay request parameters, two follow-up URLs and
 * an int order type.
 */
package com.braritor.bean;

/**
 * 微信支付参数。
 */
public class WeiXinPay {

      public String app_id;
      public String partner_id;
      public String prepay_id;
      public String nonceStr;
      public String timeStamp;
      public String packageValue;
      public String sign;
      public String paySuccessURL;
      public String detailURL;
      public int orderType;
}
