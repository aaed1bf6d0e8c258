/*
 * Holds one new play's detail: its id, title, price and retail price as strings, an HTML
 * description, a phone and a list of PackageList rows. Each row carries a title, a float price, a
 * string retail price and four flags read through their accessors. Nothing validates these values
 * or links them to each other, so a caller gets back exactly what was set.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 新奇玩法详情 (GetnovelPlayDetail): the play's title, prices, description (HTML) and its packages.
 */
public class NewnessPlays {
    private String id;
    private String title;
    private String price;
    private String retailPrice;
    /**
     * Holds HTML as a plain string; nothing here parses it.
     */
    private String details;
    private String phone;
    /**
     * Null until set; to a caller that iterates it, null and an empty list are different states.
     */
    private List<PackageList> packageList;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<PackageList> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<PackageList> packageList) {
        this.packageList = packageList;
    }

    /**
     * 套餐: its name, lowest price, retail price, promotion marks and whether it is sold out.
     */
    public static class PackageList {
        private String title;
        /**
         * A float here but a string on the outer class, so the two can be compared only after a
         * conversion.
         */
        private float price;
        private String retailPrice;
        /**
         * coupon, send and discount are independent flags; more than one may be true on the same
         * package.
         */
        private boolean coupon;
        private boolean send;
        private boolean discount;
        private boolean isSoldOut;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(String retailPrice) {
            this.retailPrice = retailPrice;
        }

        public boolean isCoupon() {
            return coupon;
        }

        public void setCoupon(boolean coupon) {
            this.coupon = coupon;
        }

        public boolean isSend() {
            return send;
        }

        public void setSend(boolean send) {
            this.send = send;
        }

        public boolean isDiscount() {
            return discount;
        }

        public void setDiscount(boolean discount) {
            this.discount = discount;
        }

        /**
         * The only boolean in this class read with the get prefix; coupon, send and discount use
         * is.
         */
        public boolean getIsSoldOut() {
            return isSoldOut;
        }

        public void setIsSoldOut(boolean isSoldOut) {
            this.isSoldOut = isSoldOut;
        }
    }
}
