// Stand-in for the old WeChat SDK, which can't be had: WeChat is not installed, so no payment request is ever sent (support level 0, sendReq answers false).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
