// Stand-in for the Alipay payment helper (an obfuscated class of the Alipay SDK wrapper), which
// can't be had: every payment answers unpaid (payFail), nothing is charged.
package com.alipay.sdk.g;

public class a_2 {

    /** payment result listener */
    public interface a_3 {
        void paySuccess(String resultCode, String resultContent, String resultInfo);

        void payFail();
    }

    private a_3 listener;

    public void setAlipayListener(a_3 listener) {
        this.listener = listener;
    }

    public void pay(String sign) {
        if (listener != null) listener.payFail();
    }
}
