/*
 * Data holder for one commodity: an id, a type, a name, a description made of TextTag entries,
 * four yes/no flags and two int codes. Values are only read and written through the accessors, and
 * nothing is validated or derived.
 */
package com.braritor.data;

import com.braritor.model.TextTag;

import java.util.List;

public class CommodityInfo {
    private String commodityId;
    private String commodityType;
    private String name;
    private List<TextTag> description;
    /**
     * These four booleans stay false when never set.
     */
    private boolean email;
    private boolean pinYin;
    private boolean identityCar;
    private boolean address;
    /**
     * Both int codes default to 0 when never set, and their values are not interpreted here.
     */
    private int bookingIdentityType;
    private int needCertificateType;

    public int getBookingIdentityType() {
        return bookingIdentityType;
    }

    public void setBookingIdentityType(int bookingIdentityType) {
        this.bookingIdentityType = bookingIdentityType;
    }

    public int getNeedCertificateType() {
        return needCertificateType;
    }

    public void setNeedCertificateType(int needCertificateType) {
        this.needCertificateType = needCertificateType;
    }

    public boolean isEmail() {
        return email;
    }

    /**
     * Writes the email field; the setter carries an "Is" prefix that the getter isEmail lacks, and
     * the three flags below follow the same pattern.
     */
    public void setIsEmail(boolean isEmail) {
        this.email = isEmail;
    }

    public boolean isPinYin() {
        return pinYin;
    }

    public void setIsPinYin(boolean isPinYin) {
        this.pinYin = isPinYin;
    }

    public boolean isIdentityCar() {
        return identityCar;
    }

    public void setIsIdentityCar(boolean isIdentityCar) {
        this.identityCar = isIdentityCar;
    }

    public boolean isAddress() {
        return address;
    }

    public void setIsAddress(boolean isAddress) {
        this.address = isAddress;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TextTag> getDescription() {
        return description;
    }

    /**
     * Stores the given list reference as is, null included, so later changes to that list show
     * through getDescription.
     */
    public void setDescription(List<TextTag> description) {
        this.description = description;

    }

}
