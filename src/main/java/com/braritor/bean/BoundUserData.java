/*
 * One page of bound users. total is stored apart from items, so it is not derived from the list's
 * size, and it can differ from it.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 一页绑定用户和总数
 */
public class BoundUserData {

    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    private List<BoundUser> items;

    public List<BoundUser> getItems() {
        return items;
    }

    public void setItems(List<BoundUser> items) {
        this.items = items;
    }
}
