// Stand-in for the NetEase NIM SDK, which can't be had: the result of a service call. The services
// of NIMClient's stand-in answer through it with onFailed, as no IM server exists.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
