/*
 * Gathers everything one new play order carries: the buyer's account, a coupon id, a contact and
 * an emergency contact (each with name, phone and area code), an id and a package id, the date,
 * adult and child counts, a list of identities, a remark and a source. Every field is a plain
 * value behind a getter and setter with no checks, so the object carries whatever the caller set
 * and keeps the counts, the identity list and the package consistent only if the caller does.
 */
package com.braritor.bean;

import java.util.List;

/**
 * A new play order as it is posted (JSON body of savenovelPlayorder).
 */
public class NovelPlayorder {
    /**
     * All fields start null or 0 and stay that way unless set.
     */
    private String accountId;
    private String couponId;
    private String contactName;
    private String contactTel;
    /**
     * Area codes are kept apart from the phone numbers, for the contact here and for the emergency
     * contact below.
     */
    private String contactAreaCode;
    private String emergencyContactName;
    private String emergencyContactTel;
    private String emergencyContactAreaCode;
    private String id;
    private String packageId;
    /**
     * The date is a String, unlike the long day values of the price beans.
     */
    private String date;
    /**
     * Both counts are ints that default to 0; nothing checks that they are non-negative or that
     * they match the identity list's size.
     */
    private int numOfAdult;
    private int numOfChildren;
    /**
     * Null until set; each entry is an OrderidentityInfo with a name and an identity code.
     */
    private List<OrderidentityInfo> identityInfoList;
    private String remark;
    /**
     * remark and source are free strings with no fixed values in this class.
     */
    private String source;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getContactAreaCode() {
        return contactAreaCode;
    }

    public void setContactAreaCode(String contactAreaCode) {
        this.contactAreaCode = contactAreaCode;
    }

    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
    }

    public String getEmergencyContactTel() {
        return emergencyContactTel;
    }

    public void setEmergencyContactTel(String emergencyContactTel) {
        this.emergencyContactTel = emergencyContactTel;
    }

    public String getEmergencyContactAreaCode() {
        return emergencyContactAreaCode;
    }

    public void setEmergencyContactAreaCode(String emergencyContactAreaCode) {
        this.emergencyContactAreaCode = emergencyContactAreaCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getNumOfAdult() {
        return numOfAdult;
    }

    public void setNumOfAdult(int numOfAdult) {
        this.numOfAdult = numOfAdult;
    }

    public int getNumOfChildren() {
        return numOfChildren;
    }

    public void setNumOfChildren(int numOfChildren) {
        this.numOfChildren = numOfChildren;
    }

    public List<OrderidentityInfo> getIdentityInfoList() {
        return identityInfoList;
    }

    public void setIdentityInfoList(List<OrderidentityInfo> identityInfoList) {
        this.identityInfoList = identityInfoList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
