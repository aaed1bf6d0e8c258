package com.braritor.bean;

/**
 * A photo of a scenic spot's album: the picture's path on the image server.
 */
public class AttractionPhoto {
    private String newPath;
    private String title;
    private String provider;

    public String getNewPath() {
        return newPath;
    }

    public void setNewPath(String newPath) {
        this.newPath = newPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
