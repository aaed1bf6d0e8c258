/*
 * Holds only the sign string, as a public field with no accessors.
 */
package com.braritor.bean;

/**
 * 支付宝支付参数。
 */
public class AliPayOrder {

      public String sign;
}
