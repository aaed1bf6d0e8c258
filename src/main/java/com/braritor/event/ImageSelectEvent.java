package com.braritor.event;

import java.util.List;

/**
 * The pictures the user picked (their local paths).
 */
public class ImageSelectEvent {
    private final List<String> images;

    public ImageSelectEvent(List<String> images) {
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }
}
