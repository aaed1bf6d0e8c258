/*
 * Gathers the fields of a line order in one bean: a price type, date, account, number, contact
 * name, phone and area code, coupon, identity info list, remark and source. Every field is set and
 * read through accessors with no checks, so nothing here enforces which fields are required.
 */
package com.braritor.bean;

import java.util.List;

public class CreateLineOrder {

    private String priceTypeId;

    public String getPriceTypeId() {
        return priceTypeId;
    }

    public void setPriceTypeId(String priceTypeId) {
        this.priceTypeId = priceTypeId;
    }

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * number is a boxed Integer, so it stays null until set. Unboxing it into an int while it is
     * null throws NullPointerException.
     */
    private Integer number;

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    private String linkName;

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    private String linkTel;

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    /**
     * couponId has no default and may stay null. Nothing here requires it or checks it against a
     * coupon.
     */
    private String couponId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Uses the fully qualified OrderidentityInfo type. The getter returns the stored list itself,
     * not a copy.
     */
    private List<com.braritor.bean.OrderidentityInfo> identityInfo;

    public List<com.braritor.bean.OrderidentityInfo> getIdentityInfo() {
        return identityInfo;
    }

    public void setIdentityInfo(List<com.braritor.bean.OrderidentityInfo> identityInfo) {
        this.identityInfo = identityInfo;
    }

    /**
     * The phone's area code is kept apart from linkTel, and nothing here joins the two.
     */
    private String contactPhoneAreaCode;

    public String getContactPhoneAreaCode() {
        return contactPhoneAreaCode;
    }

    public void setContactPhoneAreaCode(String contactPhoneAreaCode) {
        this.contactPhoneAreaCode = contactPhoneAreaCode;
    }

    private String userRemark;

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    /**
     * source is a free String, set and returned as is.
     */
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
