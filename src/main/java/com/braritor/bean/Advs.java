/*
 * Five text fields with plain getters and setters; nothing is parsed or checked, so link and
 * newPic come back exactly as set, null included.
 */
package com.braritor.bean;

/**
 * An advert on the city home page (banner): its picture, texts and the link it opens.
 */
public class Advs {
    /**
     * Text even though it is an id, so ids compare with equals rather than ==.
     */
    private String newId;
    private String title;
    private String subTitle;
    private String newPic;
    private String link;

    public String getNewId() {
        return newId;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getNewPic() {
        return newPic;
    }

    public void setNewPic(String newPic) {
        this.newPic = newPic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
