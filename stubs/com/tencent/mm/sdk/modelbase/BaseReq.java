// Stand-in for the old WeChat SDK's BaseReq (com.tencent.mm.sdk), which can't be had: the base of
// the requests the app hands to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
