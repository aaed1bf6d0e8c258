/*
 * Describes a new play's booking options: an id, a title, an int booking identity type and a list
 * of PackageList entries. Each entry has a name, a stock count, a maximum number, a description,
 * an activity type and a list of daily PriceLists holding adult, child and retail prices. A day's
 * prices are reached through a package, then its price list. Every field is null or zero until
 * set, and no accessor checks or copies its argument, so a returned list is the stored one.
 */
package com.braritor.bean;

import java.util.List;

/**
 * The packages of a new play, each with its daily prices.
 */
public class NewnessPackage {
    /**
     * Exposed as getPackage and setPackage, so bean tools call the property Package, while the
     * other fields here are lower-case.
     */
    private List<PackageList> Package;
    private String id;
    private String title;
    /**
     * An int code whose meanings are not defined in this class; it reads 0 when unset.
     */
    private int bookingIdentityType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBookingIdentityType() {
        return bookingIdentityType;
    }

    public void setBookingIdentityType(int bookingIdentityType) {
        this.bookingIdentityType = bookingIdentityType;
    }

    public List<PackageList> getPackage() {
        return Package;
    }

    public void setPackage(List<PackageList> Package) {
        this.Package = Package;
    }

    public static class PackageList {
        private String pName;
        /**
         * An int that defaults to 0, so a package whose count was never set reads the same as one
         * set to 0.
         */
        private int repertory;
        private List<PriceLists> priceList;
        /**
         * All capitals, so getPID and setPID give bean tools the property PID.
         */
        private String PID;
        private String description;
        /**
         * Also defaults to 0; nothing here compares it with the order's head counts.
         */
        private int maxNumber;
        /**
         * ActivityType is another bean type; this field is null until set.
         */
        private ActivityType activityType;

        public String getPID() {
            return PID;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getMaxNumber() {
            return maxNumber;
        }

        public void setMaxNumber(int maxNumber) {
            this.maxNumber = maxNumber;
        }

        public ActivityType getActivityType() {
            return activityType;
        }

        public void setActivityType(ActivityType activityType) {
            this.activityType = activityType;
        }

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
            /**
             * Adult and child prices are floats while retailPrice is a string, so comparing them
             * means parsing retailPrice first.
             */
            private float adultPrice;
            private float childrenPrice;
            private String retailPrice;

            public float getChildrenPrice() {
                return childrenPrice;
            }

            public void setChildrenPrice(float childrenPrice) {
                this.childrenPrice = childrenPrice;
            }

            public String getRetailPrice() {
                return retailPrice;
            }

            public void setRetailPrice(String retailPrice) {
                this.retailPrice = retailPrice;
            }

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
