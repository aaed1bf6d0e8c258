/*
 * A must-play list item: title, cover, a game-package Point, a text id and type, an int sort value
 * and two flags, experience and love. Each is set and read through its accessor.
 */
package com.braritor.bean;

import com.braritor.game.bean.Point;

public class MustPlay {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    private Point point;

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    /**
     * Starts false, as does isLove further down.
     */
    private boolean isExperience;

    /**
     * Named isIsExperience, and isIsLove below likewise, so bean introspection sees the properties
     * as isExperience and isLove.
     */
    public boolean isIsExperience() {
        return isExperience;
    }

    public void setIsExperience(boolean isExperience) {
        this.isExperience = isExperience;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A plain int that reads 0 until set; nothing in this class orders items by it.
     */
    private int sort;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    private boolean isLove;

    public boolean isIsLove() {
        return isLove;
    }

    public void setIsLove(boolean isLove) {
        this.isLove = isLove;
    }
}
