/*
 * Read-only wrapper around one boolean, fixed at construction and read through isPaySuccess.
 */
package com.braritor.event;

public class PaySuccessHolder {

    private boolean paySuccess;

    public PaySuccessHolder(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public boolean isPaySuccess(){
        return paySuccess;
    }
}
