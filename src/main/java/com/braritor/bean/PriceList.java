/*
 * Date is a long in milliseconds, while Price stays a string.
 */
package com.braritor.bean;

/**
 * 一天的价格：日期（毫秒）和价格
 */
public class PriceList {
    public long Date;
    public String Price;
}
