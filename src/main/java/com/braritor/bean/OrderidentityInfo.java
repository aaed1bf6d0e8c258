/*
 * Pairs a person's name with an identity code, two strings with no checks.
 */
package com.braritor.bean;

public class OrderidentityInfo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null until set; the setter takes any string.
     */
    private String identityCode;

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }
}
