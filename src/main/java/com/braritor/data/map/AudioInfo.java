/*
 * A plain pair of a type string and a url; nothing here checks the type against the listed kinds.
 */
package com.braritor.data.map;

/**
 * 景点的一段讲解（type：introduce、playRecommend、line...）。
 */
public class AudioInfo {

    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
