// Stand-in for the NetEase NIM SDK, which can't be had: the login service. NIMClient.getService
// answers it; login with a token succeeds (the stand-in is the IM server).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {

    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
