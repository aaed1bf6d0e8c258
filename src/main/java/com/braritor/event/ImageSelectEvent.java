/*
 * Keeps the list passed in by reference; getImages returns that same list.
 */
package com.braritor.event;

import java.util.List;

/**
 * 选好的图片（本地路径）
 */
public class ImageSelectEvent {
    private List<String> images;

    public ImageSelectEvent(List<String> images) {
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }
}
