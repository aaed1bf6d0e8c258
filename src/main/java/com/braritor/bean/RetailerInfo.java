/*
 * Holds the distributor account's money figures and order counts as strings, the review status as
 * an int, and three page addresses. Each value is reached through a getter and setter pair.
 */
package com.braritor.bean;

/**
 * 分销商信息：佣金余额、可提现金额、审核状态（0 未申请，1 审核中，2 不通过，3 通过）、订单统计和相关页面地址
 */
public class RetailerInfo {

    /**
     * Codes run from 0 to 3 as the class comment lists them. An absent key leaves 0, which reads
     * as not applied, so an answer lacking status looks like an account that never applied.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * balance, cash, pendAmount and totalAmount are money strings. Any comparison, such as
     * checking cash against a requested withdrawal amount, must parse them first.
     */
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    private String cash;

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    private String pendAmount;

    public String getPendAmount() {
        return pendAmount;
    }

    public void setPendAmount(String pendAmount) {
        this.pendAmount = pendAmount;
    }

    private String totalAmount;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * The order counts are strings too. Adding "3" and "2" gives 5 only after parsing; joined as
     * strings they give "32".
     */
    private String cashBackOrderCount;

    public String getCashBackOrderCount() {
        return cashBackOrderCount;
    }

    public void setCashBackOrderCount(String cashBackOrderCount) {
        this.cashBackOrderCount = cashBackOrderCount;
    }

    private String noCashBackOrderCount;

    public String getNoCashBackOrderCount() {
        return noCashBackOrderCount;
    }

    public void setNoCashBackOrderCount(String noCashBackOrderCount) {
        this.noCashBackOrderCount = noCashBackOrderCount;
    }

    /**
     * cashURL, applyURL and saleDetailUrl are page addresses that are null when absent, so opening
     * one needs a check.
     */
    private String cashURL;

    public String getCashURL() {
        return cashURL;
    }

    public void setCashURL(String cashURL) {
        this.cashURL = cashURL;
    }

    private String applyURL;

    public String getApplyURL() {
        return applyURL;
    }

    public void setApplyURL(String applyURL) {
        this.applyURL = applyURL;
    }

    private String saleDetailUrl;

    public String getSaleDetailUrl() {
        return saleDetailUrl;
    }

    public void setSaleDetailUrl(String saleDetailUrl) {
        this.saleDetailUrl = saleDetailUrl;
    }
}
