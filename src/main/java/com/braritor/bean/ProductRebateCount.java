package com.braritor.bean;

/**
 * The number of rebate products of a type (GetProductRebateCount); type 0 is all of them.
 */
public class ProductRebateCount {

    private int rebateType;
    private int count;

    public int getRebateType() {
        return rebateType;
    }

    public void setRebateType(int rebateType) {
        this.rebateType = rebateType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
