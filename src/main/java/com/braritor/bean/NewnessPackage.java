package com.braritor.bean;

import java.util.List;

/**
 * The packages of a new play, each with its daily prices.
 */
public class NewnessPackage {
    private List<PackageList> Package;

    public List<PackageList> getPackage() {
        return Package;
    }

    public void setPackage(List<PackageList> Package) {
        this.Package = Package;
    }

    public static class PackageList {
        private String pName;
        private int repertory;
        private List<PriceLists> priceList;

        public String getPName() {
            return pName;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public int getRepertory() {
            return repertory;
        }

        public void setRepertory(int repertory) {
            this.repertory = repertory;
        }

        public List<PriceLists> getPriceList() {
            return priceList;
        }

        public void setPriceList(List<PriceLists> priceList) {
            this.priceList = priceList;
        }

        /** The price of one day ("data" is the day, epoch millis). */
        public static class PriceLists {
            private long data;
            private float adultPrice;

            public long getData() {
                return data;
            }

            public void setData(long data) {
                this.data = data;
            }

            public float getAdultPrice() {
                return adultPrice;
            }

            public void setAdultPrice(float adultPrice) {
                this.adultPrice = adultPrice;
            }
        }
    }
}
