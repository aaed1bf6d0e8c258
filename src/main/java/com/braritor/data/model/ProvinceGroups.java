/*
 * Pairs a province id with a province name; both are plain Strings, unchecked and null until their
 * setters run.
 */
package com.braritor.data.model;

public class ProvinceGroups {
    private String provinceId;
    private String provinceName;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
