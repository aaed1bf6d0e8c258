/*
 * Holds an id, a name and an int scale; scale starts at 0 and both Strings at null until set.
 */
package com.braritor.data.model;

public class ScaleItem {
    private String id;
    private int scale;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
