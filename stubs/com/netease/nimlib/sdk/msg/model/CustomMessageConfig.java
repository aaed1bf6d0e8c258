// Stand-in for the NetEase NIM SDK, which can't be had: the options of a custom message; callers
// keep the defaults.
package com.netease.nimlib.sdk.msg.model;

public class CustomMessageConfig {
}
