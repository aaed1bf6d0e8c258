// Stand-in for the NetEase NIM SDK, which can't be had: a recent session. Without an IM server
// there are none.
package com.netease.nimlib.sdk.msg.model;

public interface RecentContact {
}
