/*
 * One row of the commission list. dataType separates an order rebate from a withdrawal, status and
 * the two time strings record its progress, and the nested Commission holds the money amounts.
 * Product, package, quantity and nick name describe the order the row belongs to. Every field goes
 * through a getter and setter pair.
 */
package com.braritor.bean;

/**
 * 一条佣金明细：订单返佣（dataType 1）或提现
 */
public class Rebate {

    /**
     * Only 1 is named, as an order rebate, and every other value reads as a withdrawal. A check
     * should therefore test for 1, not for some withdrawal code.
     */
    private int dataType;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * An int whose codes are not set out here. It reads 0 when the key is absent.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private String orderType;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Both times are kept as strings, so sorting rows by them compares text unless they are parsed
     * first.
     */
    private String createtime;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    private String finishTime;

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    private String productName;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * A string even though it counts items, so multiplying by unitPrice needs both parsed. For
     * example, "3" and "12.50" give 37.50 only after parsing.
     */
    private String quantity;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Null until set, so reading any amount through getCommission needs a null check first.
     */
    private Commission commission;

    public Commission getCommission() {
        return commission;
    }

    public void setCommission(Commission commission) {
        this.commission = commission;
    }

    /**
     * 佣金金额
     */
    public static class Commission {
        /**
         * The amounts stay strings, so sums and formatting need an explicit parse, and a blank
         * value fails that parse.
         */
        private String unitPrice;
        private String totalPrice;
        private String withdrawAmount;

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getWithdrawAmount() {
            return withdrawAmount;
        }

        public void setWithdrawAmount(String withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }
    }
}
