/*
 * Wraps a list of packages for one travel line; each Package pairs an id and a name with its own
 * list of LinePrices, so a day's price is reached through the package, then its price list.
 */
package com.braritor.bean;

import java.util.List;

/**
 * The packages of a travel line, each with its daily prices.
 */
public class LinePackage {
    /**
     * The field and its accessors are named Package, like the nested type; getPackage returns the
     * stored list, not a copy.
     */
    private List<Package> Package;

    public List<Package> getPackage() {
        return Package;
    }

    public void setPackage(List<Package> Package) {
        this.Package = Package;
    }

    public static class Package {
        private String id;
        /**
         * Exposed through getPName and setPName, so bean introspection sees the property as PName,
         * not pName.
         */
        private String pName;
        private List<LinePrices> priceList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPName() {
            return pName;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public List<LinePrices> getPriceList() {
            return priceList;
        }

        public void setPriceList(List<LinePrices> priceList) {
            this.priceList = priceList;
        }
    }
}
