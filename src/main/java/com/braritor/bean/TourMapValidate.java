/*
 * Combines a valid flag, a Gratis count wrapper, the price as a TourMapPrice, and a custom
 * telephone string. The count is an Integer, so it can be null as well as zero.
 */
package com.braritor.bean;

/**
 * 景区地图的验证信息：是否需要Key、免费收听次数、价格。
 */
public class TourMapValidate {

    private boolean valid;
    private Gratis gratis;
    private TourMapPrice priceInfo;
    private String customTel;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public Gratis getGratis() {
        return gratis;
    }

    public void setGratis(Gratis gratis) {
        this.gratis = gratis;
    }

    public TourMapPrice getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(TourMapPrice priceInfo) {
        this.priceInfo = priceInfo;
    }

    public String getCustomTel() {
        return customTel;
    }

    public void setCustomTel(String customTel) {
        this.customTel = customTel;
    }

    public static class Gratis {

        /**
         * An Integer, not an int: unboxing it when null throws, so check for null before a
         * comparison such as gratis > 0.
         */
        private Integer gratis;

        public Integer getGratis() {
            return gratis;
        }

        public void setGratis(Integer gratis) {
            this.gratis = gratis;
        }
    }
}
