// Stand-in for the NetEase NIM SDK, which can't be had: the friend service. NIMClient.getService
// answers it; nobody is on the block list and changes to it fail, as no IM server exists.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;

public interface FriendService {

    boolean isInBlackList(String account);

    InvocationFuture<Void> addToBlackList(String account);

    InvocationFuture<Void> removeFromBlackList(String account);
}
