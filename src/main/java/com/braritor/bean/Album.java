/*
 * Pairs a title with a url, both text, through plain getters and setters with no checks.
 */
package com.braritor.bean;

public class Album {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
