package com.braritor.bean;

/**
 * The answer to a new play order: the order id the payment page takes.
 */
public class NovelOrder {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
