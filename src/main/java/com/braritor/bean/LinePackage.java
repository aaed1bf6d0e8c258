package com.braritor.bean;

import java.util.List;

/**
 * The packages of a travel line, each with its daily prices.
 */
public class LinePackage {
    private List<PackageInfo> Package;

    public List<PackageInfo> getPackage() {
        return Package;
    }

    public void setPackage(List<PackageInfo> Package) {
        this.Package = Package;
    }

    public static class PackageInfo {
        private List<LinePrices> priceList;

        public List<LinePrices> getPriceList() {
            return priceList;
        }

        public void setPriceList(List<LinePrices> priceList) {
            this.priceList = priceList;
        }
    }
}
