/*
 * Wraps a single URL string with a getter and a setter.
 */
package com.braritor.bean;

public class CardPhotosBean {

    private String URL;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
