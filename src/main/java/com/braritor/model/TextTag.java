/*
 * A text with a type string, used as the description entries of BookingActivity.
 */
package com.braritor.model;

public class TextTag {
    private String text;
    private String type;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
