/*
 * Public-field bean; Balance stays text, and Details is null until set.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 某月的收支明细：余额、提现页地址和明细
 */
public class IncomeDetail {
    public String Balance;
    public String CashURL;
    public List<Detail> Details;
}
