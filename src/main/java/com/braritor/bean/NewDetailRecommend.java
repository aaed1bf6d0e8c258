package com.braritor.bean;

/**
 * One recommended play item of a place (the older recommendation list).
 */
public class NewDetailRecommend {
    private String id;
    private String title;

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
}
