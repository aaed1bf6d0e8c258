// Stand-in for the NetEase NIM SDK, which can't be had: the callback of an InvocationFuture.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
