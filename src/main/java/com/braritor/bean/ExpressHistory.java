package com.braritor.bean;

/**
 * A search word kept in the search history (xUtils DbUtils table ExpressHistory; id is the
 * auto-increment key).
 */
public class ExpressHistory {
    private int id;
    private String history;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }
}
