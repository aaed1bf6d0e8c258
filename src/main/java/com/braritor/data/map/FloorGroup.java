/*
 * One indoor floor: an id, a floor number, a picture and the list of points placed on it. The list
 * is held by reference and is null until set.
 */
package com.braritor.data.map;

import java.util.List;

/**
 * 室内导览的一层：底图和图上的点。
 */
public class FloorGroup {

    private String id;
    /**
     * An int that reads 0 when unset, so a floor numbered 0 and one never set look the same.
     */
    private int floor;
    private String pic;
    private List<MapDataItem> childs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<MapDataItem> getChilds() {
        return childs;
    }

    public void setChilds(List<MapDataItem> childs) {
        this.childs = childs;
    }
}
