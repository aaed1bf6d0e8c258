// Stand-in for the Umeng share SDK's (old API) QQ share content, which can't be had.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
