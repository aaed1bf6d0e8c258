// Stand-in for the old WeChat SDK's BaseResp, which can't be had: the answer WeChat hands back to
// the app's entry activity (errCode 0 is success).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
}
