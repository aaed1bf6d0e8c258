/*
 * Three order counts, for awaiting payment, awaiting travel and refund applications, each exposed
 * by a getter and a setter.
 */
package com.braritor.model;

public class OrderStatusCount {
    /**
     * Primitive ints default to 0, so a count missing from the response cannot be told apart from
     * zero.
     */
    private int waitPaymentQuantity;
    private int waitTravelQuantity;
    private int applyRefundQuantity;

    public int getApplyRefundQuantity() {
        return applyRefundQuantity;
    }

    public void setApplyRefundQuantity(int applyRefundQuantity) {
        this.applyRefundQuantity = applyRefundQuantity;
    }

    public int getWaitPaymentQuantity() {
        return waitPaymentQuantity;
    }

    public void setWaitPaymentQuantity(int waitPaymentQuantity) {
        this.waitPaymentQuantity = waitPaymentQuantity;
    }

    public int getWaitTravelQuantity() {
        return waitTravelQuantity;
    }

    public void setWaitTravelQuantity(int waitTravelQuantity) {
        this.waitTravelQuantity = waitTravelQuantity;
    }
}
