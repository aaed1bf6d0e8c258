package com.braritor.bean;

/**
 * A photo of a scenic spot's album: the picture's path on the image server.
 */
public class AttractionPhoto {
    private String newPath;

    public String getNewPath() {
        return newPath;
    }

    public void setNewPath(String newPath) {
        this.newPath = newPath;
    }
}
