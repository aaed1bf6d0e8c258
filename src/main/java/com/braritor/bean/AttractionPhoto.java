package com.braritor.bean;

/**
 * A photo of a scenic spot's album: the picture's path on the image server.
 */
public class AttractionPhoto {
    private String newPath;
    private String provider;

    public String getNewPath() {
        return newPath;
    }

    public void setNewPath(String newPath) {
        this.newPath = newPath;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
