// Stand-in for the Alipay SDK's pay helper (obfuscated com.alipay.sdk.g.a), which can't be had.
// There is no Alipay here: every payment answers as failed (unpaid), on the main thread, as the
// SDK's callback would.
package com.alipay.sdk.g;

import android.os.Handler;
import android.os.Looper;

public class a_2 {

    /** Result callback of a payment. */
    public interface a_3 {
        void paySuccess(String resultCode, String resultMessage, String aliPayOutTradeNo);

        void payFail();
    }

    private a_3 listener;

    public void setAlipayListener(a_3 listener) {
        this.listener = listener;
    }

    public void pay(String orderInfo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.payFail();
                }
            }
        });
    }
}
