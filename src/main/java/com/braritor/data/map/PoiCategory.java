/*
 * A route with an id, title, summary and a list of OrderedLocation entries. The list keeps
 * whatever order it was set in; nothing here sorts it by orderIndex, so callers that need route
 * order must sort it themselves.
 */
package com.braritor.data.map;

import java.util.List;

/**
 * 一条游览路线：其中的景点按顺序排列。
 */
public class PoiCategory {

    private String id;
    private String title;
    private String summary;
    /**
     * Held by reference and null until set.
     */
    private List<OrderedLocation> childs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<OrderedLocation> getChilds() {
        return childs;
    }

    public void setChilds(List<OrderedLocation> childs) {
        this.childs = childs;
    }
}
