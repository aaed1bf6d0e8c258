package com.priralor.okrest.model;

/**
 * A request header: the key of the @Header annotation and the argument given for it.
 */
public class HeaderValuePair {
    private String key;
    private Object value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
