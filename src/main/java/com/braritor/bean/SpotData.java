package com.braritor.bean;

/**
 * The scenic spot whose detail page (SpotDetailFragment) is shown: its id and name.
 */
public class SpotData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
