package com.braritor.bean;

/**
 * The bank's (YeePay H5) answer on a payment: payStatus 4 is paid; payText is shown to the user.
 */
public class UnionPayConfirmInfo {
    private int payStatus;
    private String payText;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayText() {
        return payText;
    }

    public void setPayText(String payText) {
        this.payText = payText;
    }
}
