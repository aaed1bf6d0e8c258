// Stand-in for the NetEase NIM SDK, which can't be had: the login service. NIMClient.getService
// answers it; login's callback gets onFailed, as no IM server exists.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {

    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
