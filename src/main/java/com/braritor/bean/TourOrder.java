package com.braritor.bean;

/**
 * The pay result of a key order (keyPaymentSuccess): code "200" paid, "201" failed, "202" still
 * being handled.
 */
public class TourOrder {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
