package com.braritor.bean;

/**
 * 离线包地图里的配套设施: 名称和类型(厕所、餐厅、出口…)。
 */
public class AiderByZipMap {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
