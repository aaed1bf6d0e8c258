/*
 * Fastjson maps the JSON key package onto packageList through the JSONField annotation, because
 * package is a Java keyword and cannot name a field. The accessors are called getPackage and
 * setPackage to match the key. Each PackageBean holds a name plus a float price and a float
 * rebate.
 */
package com.braritor.bean;

import java.util.List;

/**
 * A product that pays a rebate (GetProductRebateList): its title, its type (1 新奇玩法, 2 门票,
 * 3 线路, 4 住宿, 5 美食) and its packages with price and rebate.
 */
public class ProductRebateList {

    private String title;
    /**
     * An int that stays 0 when the key is absent. 0 is not one of the five types listed above.
     */
    private int rebateType;
    @com.alibaba.fastjson.annotation.JSONField(name = "package")
    private List<PackageBean> packageList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRebateType() {
        return rebateType;
    }

    public void setRebateType(int rebateType) {
        this.rebateType = rebateType;
    }

    public List<PackageBean> getPackage() {
        return packageList;
    }

    public void setPackage(List<PackageBean> packageList) {
        this.packageList = packageList;
    }

    public static class PackageBean {
        private String name;
        /**
         * Price and rebate are floats, so a value such as 0.1 is stored approximately. Format them
         * before showing them as money.
         */
        private float price;
        private float rebate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getRebate() {
            return rebate;
        }

        public void setRebate(float rebate) {
            this.rebate = rebate;
        }
    }
}
