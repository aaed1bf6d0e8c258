/*
 * A code and text pair for one scenic tag, as held in CommodityItem's scenicTags list.
 */
package com.braritor.model;

public class ScenicTag {
    private String code;
    private String text;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
