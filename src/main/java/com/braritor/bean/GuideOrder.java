/*
 * Mutable holder for one order: the service and package, title and price, flight and car details,
 * dates, traveller counts, contact, coupon choice, identity list and a remark. Every member is a
 * private field with a plain getter and setter; nothing validates, links or computes the fields,
 * so a caller must fill the ones the chosen type needs before handing the object on. Times are
 * kept as long and counts as int, so unset numbers read as 0 and unset references as null.
 */
package com.braritor.bean;

import java.util.List;

/**
 * A guide or airport transfer order as createGuideOder takes it (JSON): the service, package,
 * dates, people, contact, coupon and the travellers named.
 */
public class GuideOrder {

    /**
     * type is an int code stored as given; nothing limits its range, and it is 0 until set.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * accId, lineId and packageId are String ids kept as given; nothing checks that they belong
     * together.
     */
    private String accId;

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    private String lineId;

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    private String packageId;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * price is held as a float and stored exactly as passed; no rounding or currency handling
     * happens here.
     */
    private float price;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String packageTitle;

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    private String airport;

    public String getAirport() {
        return airport;
    }

    public void setAirport(String airport) {
        this.airport = airport;
    }

    private String flightNO;

    public String getFlightNO() {
        return flightNO;
    }

    public void setFlightNO(String flightNO) {
        this.flightNO = flightNO;
    }

    /**
     * useCarTime, startDate and endDate are plain long values; the class neither checks that
     * endDate follows startDate nor requires any of them to be set.
     */
    private long useCarTime;

    public long getUseCarTime() {
        return useCarTime;
    }

    public void setUseCarTime(long useCarTime) {
        this.useCarTime = useCarTime;
    }

    private long startDate;

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    private long endDate;

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The adult and child counts are independent ints with no bound enforced; each is 0 until set.
     */
    private int adultsNumber;

    public int getAdultsNumber() {
        return adultsNumber;
    }

    public void setAdultsNumber(int adultsNumber) {
        this.adultsNumber = adultsNumber;
    }

    private int childrenNumber;

    public int getChildrenNumber() {
        return childrenNumber;
    }

    public void setChildrenNumber(int childrenNumber) {
        this.childrenNumber = childrenNumber;
    }

    private String contactName;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * The area code is kept apart from contactPhone, so a caller that needs the full number must
     * join the two itself.
     */
    private String contactPhoneAreaCode;

    public String getContactPhoneAreaCode() {
        return contactPhoneAreaCode;
    }

    public void setContactPhoneAreaCode(String contactPhoneAreaCode) {
        this.contactPhoneAreaCode = contactPhoneAreaCode;
    }

    private String contactPhone;

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * The getter is getIsUseCoupon, not isUseCoupon; the flag is not tied to myCouponId, so
     * setting one neither clears nor fills the other.
     */
    private boolean isUseCoupon;

    public boolean getIsUseCoupon() {
        return isUseCoupon;
    }

    public void setIsUseCoupon(boolean isUseCoupon) {
        this.isUseCoupon = isUseCoupon;
    }

    private String myCouponId;

    public String getMyCouponId() {
        return myCouponId;
    }

    public void setMyCouponId(String myCouponId) {
        this.myCouponId = myCouponId;
    }

    private String myCouponDescription;

    public String getMyCouponDescription() {
        return myCouponDescription;
    }

    public void setMyCouponDescription(String myCouponDescription) {
        this.myCouponDescription = myCouponDescription;
    }

    /**
     * identityInfoList is stored by reference and returned without copying; it is null until set,
     * so callers must check before iterating.
     */
    private List<com.braritor.bean.OrderidentityInfo> identityInfoList;

    public List<com.braritor.bean.OrderidentityInfo> getIdentityInfoList() {
        return identityInfoList;
    }

    public void setIdentityInfoList(List<com.braritor.bean.OrderidentityInfo> identityInfoList) {
        this.identityInfoList = identityInfoList;
    }

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
