// Stand-in for the old WeChat SDK's WXAPIFactory, which can't be had. There is no WeChat app here:
// the api it makes takes a request and keeps it (lastRequest), but no payment ever happens and no
// result comes back (handleIntent finds no answer of WeChat in any intent), so every order paid
// this way stays unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    /** The last request handed to WeChat; nothing answers it. */
    public static BaseReq lastRequest;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                return 0x22000001;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastRequest = req;
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
