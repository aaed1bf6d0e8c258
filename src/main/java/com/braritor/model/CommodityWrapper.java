/*
 * Envelope that nests a CommodityQuery under the key commodity when serialized.
 */
package com.braritor.model;

public class CommodityWrapper {
    private CommodityQuery commodity;

    public CommodityQuery getCommodity() {
        return commodity;
    }

    public void setCommodity(CommodityQuery commodity) {
        this.commodity = commodity;
    }
}
