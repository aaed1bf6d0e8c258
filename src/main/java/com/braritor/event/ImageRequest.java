/*
 * Mutable pair of an int request code and a list of image strings. The list is stored and returned
 * as the same reference, so changes made through either side show on the other.
 */
package com.braritor.event;

import java.util.ArrayList;

public class ImageRequest {
    //request code
    private int requestCode;
    //images
    private ArrayList<String> images;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
