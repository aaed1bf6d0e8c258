/*
 * Public-field record with no behaviour; the amount stays text and is never parsed here.
 */
package com.braritor.bean;

/**
 * 收支明细的一条：日期、时间戳（毫秒）、名目和金额（支出带负号）
 */
public class Detail {
    public String Date;
    public long TimeStamp;
    public String Title;
    public String Commission;
}
