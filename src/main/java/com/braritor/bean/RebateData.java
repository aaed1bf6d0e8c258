/*
 * Wraps one page of Rebate rows under the items key. items stays null until it is set.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 一页佣金明细
 */
public class RebateData {

    private List<Rebate> items;

    public List<Rebate> getItems() {
        return items;
    }

    public void setItems(List<Rebate> items) {
        this.items = items;
    }
}
