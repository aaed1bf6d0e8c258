/*
 * Holds a product id and a list of Validate entries, each pairing a code string with a double
 * price, so one product can carry several prices.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 景区讲解的价格：商品id和各种支付方式的价格（code 1 金币，2 现金）。
 */
public class TourMapPrice {

    private String productId;
    private List<Validate> validates;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public List<Validate> getValidates() {
        return validates;
    }

    public void setValidates(List<Validate> validates) {
        this.validates = validates;
    }

    public static class Validate {

        /**
         * The code stays a string, so a lookup compares it as text, e.g. "1" rather than 1.
         */
        private String code;
        private double price;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
