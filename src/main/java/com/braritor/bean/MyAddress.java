/*
 * Holds one address entry as strings plus a default flag. The id, area code and ID card number are
 * kept apart from the phone number and the address text.
 */
package com.braritor.bean;

/**
 * A shipping address / contact of the user; "default" marks the one filled in by default.
 */
public class MyAddress {
    private String id;
    private String name;
    private String tel;
    private String areaCode;
    private String address;
    private String idCardNo;
    /**
     * Named defaultAddress because default is a Java keyword; the accessors are isDefault and
     * setDefault, so bean tools see the property as default.
     */
    private boolean defaultAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    /**
     * Starts false, so a new entry is not the default until setDefault(true) is called.
     */
    public boolean isDefault() {
        return defaultAddress;
    }

    public void setDefault(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
}
