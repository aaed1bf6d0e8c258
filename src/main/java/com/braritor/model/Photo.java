/*
 * A photo entry with url and type strings plus an rhp value.
 */
package com.braritor.model;

public class Photo {
    private String rhp;
    private String url;
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The accessors are spelled getRHP and setRHP, so a bean mapper derives the key from that
     * spelling, not from the field.
     */
    public String getRHP() {
        return rhp;
    }

    public void setRHP(String rhp) {
        this.rhp = rhp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type){
        this.type = type;
    }
}
