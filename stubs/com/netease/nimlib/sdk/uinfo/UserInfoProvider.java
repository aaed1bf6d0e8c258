// Stand-in for the NetEase NIM SDK, which can't be had: where the IM screens take a user's name
// and avatar.
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {

    UserInfo getUserInfo(String account);

    interface UserInfo {

        String getAccount();

        String getName();

        String getAvatar();
    }
}
