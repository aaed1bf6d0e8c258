/*
 * Wraps a list of CommodityItem one level down inside CommodityList, so the items are reached as
 * getCommodityList().getCommodityInfo().
 */
package com.braritor.bean;

import com.braritor.model.CommodityItem;

import java.util.List;

public class TicketNew {

    private CommodityList commodityList;

    public CommodityList getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(CommodityList commodityList) {
        this.commodityList = commodityList;
    }

    /**
     * Static, so it can be built without a TicketNew; if commodityList is null, that chained call
     * throws a NullPointerException.
     */
    public static class CommodityList {
        private List<CommodityItem> commodityInfo;

        public List<CommodityItem> getCommodityInfo() {
            return commodityInfo;
        }

        public void setCommodityInfo(List<CommodityItem> commodityInfo) {
            this.commodityInfo = commodityInfo;
        }
    }
}
