/*
 * Plain data holder for a tour line. GuideManager matches the title against the chosen line name
 * and walks spotIds in their stored order.
 */
package com.braritor.guide.model;

import java.util.List;

/**
 * 景区的游览线路: 名称和按顺序经过的景点 id。
 */
public class MapLine {
    private String title;
    private List<String> spotIds;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getSpotIds() {
        return spotIds;
    }

    public void setSpotIds(List<String> spotIds) {
        this.spotIds = spotIds;
    }
}
