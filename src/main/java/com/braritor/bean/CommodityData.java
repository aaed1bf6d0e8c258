/*
 * Wraps a list of Commodity. The getter returns the stored list, which is null until setList is
 * called.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 商品列表一页 (GetMainGoodList, GetChlidGoodList).
 */
public class CommodityData {

    private List<Commodity> list;

    public List<Commodity> getList() {
        return list;
    }

    public void setList(List<Commodity> list) {
        this.list = list;
    }
}
