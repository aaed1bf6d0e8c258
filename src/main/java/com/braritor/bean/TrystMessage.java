/*
 * A single-field holder whose id stays null until setId stores it.
 */
package com.braritor.bean;

/**
 * 约游消息的附加信息：约游 id
 */
public class TrystMessage {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
