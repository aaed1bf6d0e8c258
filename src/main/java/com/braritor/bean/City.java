/*
 * Plain name/id pair of a city. The id is a String, so compare ids with equals rather than ==.
 */
package com.braritor.bean;

/**
 * 城市：名称和id（assets/cities.xml 中的一项）
 */
public class City {

    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
