/*
 * Carries a single order id as a string, null until setOrderId runs.
 */
package com.braritor.bean;

public class Ticketorder {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
