// Stand-in for the NetEase NIM SDK, which can't be had: a plain bean of the status bar notification
// settings.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring;
    public boolean vibrate;
}
